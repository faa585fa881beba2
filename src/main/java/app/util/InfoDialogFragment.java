/*
 * Non-cancelable dialog fragment whose dialog is built by the assigned DialogProvider. It is
 * retained across configuration changes from onCreate. onDestroyView removes the dismiss message,
 * so destroying the retained dialog's view does not dismiss the fragment.
 */
package app.util;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class InfoDialogFragment extends DialogFragment {

    /**
     * Needs a value before onCreateDialog runs, since onCreateDialog uses it without checking for null.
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
