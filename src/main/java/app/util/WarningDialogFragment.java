package app.util;

import android.app.Dialog;
import android.os.Bundle;

import a.k.a.e_2;

public class WarningDialogFragment extends e_2 {

    /**
     * Must be non-null before g runs, because g calls it directly.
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
        // g hands back the provider's dialog on every call.
        return dialogProvider.createDialog();
    }
}
