package app.util;

import android.app.Dialog;
import android.os.Bundle;

import a.k.a.e_2;

public class MessageDialogFragment extends e_2 {

    /**
     * Needs a value before g runs, or g throws NullPointerException.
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
        // The returned dialog comes straight from the provider.
        return dialogProvider.createDialog();
    }
}
