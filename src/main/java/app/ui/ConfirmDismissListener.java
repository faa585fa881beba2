/*
 * Cancel button of the permission dialog. dismissShortcutDialog also stores the permission flag,
 * so cancelling records it as the settings button does.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmDismissListener implements DialogInterface.OnClickListener {
    public final PermissionDialogFactory host;

    public ConfirmDismissListener(PermissionDialogFactory permissionDialogFactory) {
        this.host = permissionDialogFactory;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.host.host.dismissShortcutDialog();
    }
}
