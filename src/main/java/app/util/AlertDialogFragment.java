/*
 * Non-cancelable dialog fragment that shows the dialog returned by its DialogProvider. onCreate
 * retains the instance across configuration changes. onDestroyView clears the dialog's dismiss
 * message so that tearing down the retained dialog's view does not dismiss the fragment.
 */
package app.util;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class AlertDialogFragment extends DialogFragment {

  /**
   * Must be assigned before onCreateDialog runs, or onCreateDialog throws NullPointerException.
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

  @Override public Dialog onCreateDialog(final Bundle savedInstanceState) {
    setCancelable(false);
    return dialogProvider.createDialog();
  }
}
