package app.util;

import android.app.Dialog;
import android.os.Bundle;

import a.k.a.e_2;

public class ConfirmDialogFragment extends e_2 {

  /**
   * Must be set before g runs; g calls it with no null check.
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

  @Override public Dialog g(Bundle savedInstanceState) {
    e(false);
    // Each call to g asks the provider for a new dialog.
    return dialogProvider.createDialog();
  }
}
