/*
 * Handles the description dialog's button. It stores the first-description flag only if the check
 * box is ticked, then dismisses the description dialog either way.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.CheckBox;

public class CheckBoxConfirmListener implements DialogInterface.OnClickListener {
    public final CheckBox checkBox;
    public final CheckBoxDialogFactory owner;

    public CheckBoxConfirmListener(CheckBoxDialogFactory checkBoxDialogFactory, CheckBox box) {
        this.owner = checkBoxDialogFactory;
        this.checkBox = box;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (this.checkBox.isChecked()) {
            BaseSettingsActivity.markFirstDescShownFor(this.owner.host);
        }
        BaseSettingsActivity.dismissDescDialog(this.owner.host);
    }
}
