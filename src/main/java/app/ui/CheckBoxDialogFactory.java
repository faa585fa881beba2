package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import app.util.DialogProvider;

/**
 * Builds the first-description dialog. The checkbox from the inflated layout goes to the confirm
 * listener, which reads its state at click time.
 */
public class CheckBoxDialogFactory implements DialogProvider {
    public final BaseSettingsActivity host;

    public CheckBoxDialogFactory(BaseSettingsActivity baseSettingsActivity) {
        this.host = baseSettingsActivity;
    }

    public Dialog createDialog() {
        View content = this.host.inflateLayout(2131492918);
        CheckBox checkBox = (CheckBox) this.host.findView(content, 2131296336);
        Activity activity = this.host.getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(content);
        builder.setNegativeButton(2131689545, new CheckBoxConfirmListener(this, checkBox));
        return builder.create();
    }
}
