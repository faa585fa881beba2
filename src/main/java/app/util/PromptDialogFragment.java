package app.util;

import android.app.Dialog;
import android.os.Bundle;

import a.k.a.e_2;

public class PromptDialogFragment extends e_2 {

    /**
     * Assign before g runs; a null provider makes g throw NullPointerException.
     */
    public DialogProvider dialogProvider;

    @Override public void A() {
        if (this.da != null && this.A) {
            this.da.setDismissMessage(null);
        }
        super.A();
    }

    @Override public void b(Bundle savedInstanceState) {
        d(true);
        super.b(savedInstanceState);
    }

    @Override public Dialog g(final Bundle savedInstanceState) {
        e(false);
        // The dialog shown is exactly what the provider returns.
        return dialogProvider.createDialog();
    }
}
