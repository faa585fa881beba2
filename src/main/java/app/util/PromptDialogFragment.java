/*
 * Non-cancelable dialog fragment backed by a DialogProvider, which builds each dialog it shows.
 * Retaining the instance keeps the fragment across configuration changes. Clearing the dismiss
 * message in onDestroyView stops the retained dialog's teardown from dismissing the fragment.
 */
package app.util;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class PromptDialogFragment extends DialogFragment {

    /**
     * Assign before onCreateDialog runs; a null provider makes onCreateDialog throw NullPointerException.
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
