/*
 * Builds the description dialog from dialog_description with one negative button labelled desc_ok.
 * The check box is found here and handed to CheckBoxConfirmListener, which reads its state only
 * when the button is pressed. The tick at that moment is what counts.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import app.util.DialogProvider;

import com.quanevik.iconchange.R;

public class CheckBoxDialogFactory implements DialogProvider {
    public final BaseSettingsActivity host;

    public CheckBoxDialogFactory(BaseSettingsActivity baseSettingsActivity) {
        this.host = baseSettingsActivity;
    }

    public Dialog createDialog() {
        View content = this.host.inflateLayout(R.layout.dialog_description);
        CheckBox checkBox = this.host.findView(content, R.id.desc_checkbox);
        Activity activity = this.host.getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(content);
        builder.setNegativeButton(R.string.desc_ok, new CheckBoxConfirmListener(this, checkBox));
        return builder.create();
    }
}
