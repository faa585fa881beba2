package app.util;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class WarningDialogFragment extends DialogFragment {

    /**
     * Must be non-null before onCreateDialog runs, because onCreateDialog calls it directly.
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
        // onCreateDialog hands back the provider's dialog on every call.
        return dialogProvider.createDialog();
    }
}
