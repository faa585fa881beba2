/*
 * Later button of the update dialog. For a forced update it finishes the host activity; otherwise
 * it only dismisses the dialog.
 */
package app.ui;

import android.content.DialogInterface;

public class UpdateCancelListener implements DialogInterface.OnClickListener {
    public final UpdateDialogFactory owner;

    public UpdateCancelListener(UpdateDialogFactory updateDialogFactory) {
        this.owner = updateDialogFactory;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (this.owner.forced) {
            this.owner.host.finish();
        } else {
            this.owner.host.dismissUpdateDialog();
        }
    }
}
