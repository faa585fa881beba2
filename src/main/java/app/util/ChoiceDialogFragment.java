package app.util;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ChoiceDialogFragment extends DialogFragment {

  /**
   * Must be set before onCreateDialog runs; onCreateDialog does not check it for null.
   */
  public DialogProvider dialogProvider;

  @Override public void onDestroyView() {
    if (getDialog() != null && getRetainInstance()) {
      getDialog().setDismissMessage(null);
    }
    super.onDestroyView();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    setRetainInstance(true);
    super.onCreate(savedInstanceState);
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    setCancelable(false);
    // Each call to onCreateDialog asks the provider for a new dialog.
    return dialogProvider.createDialog();
  }
}
