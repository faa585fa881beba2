package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.util.DialogProvider;
import app.util.RomDetector;

/**
 * Builds the shortcut permission dialog. Its description text depends on the ROM.
 */
public class PermissionDialogFactory implements DialogProvider {
    public final BaseSettingsActivity host;

    public PermissionDialogFactory(BaseSettingsActivity baseSettingsActivity) {
        this.host = baseSettingsActivity;
    }

    public Dialog createDialog() {
        View content = this.host.inflateLayout(2131492920);
        ((TextView) content.findViewById(2131296340)).setText(this.host.getString(2131689558));
        TextView descView = (TextView) content.findViewById(2131296609);
        // The checks run in order, so Oppo wins if several flags are set. Other ROMs keep the text
        // from the layout.
        if (RomDetector.isOppo) {
            descView.setText(2131689566);
        } else if (RomDetector.isMiui) {
            descView.setText(2131689568);
        } else if (RomDetector.isVivo) {
            descView.setText(2131689567);
        }
        Activity activity = this.host.getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // use the inflated layout as the dialog content
        builder.setView(content);
        // Both buttons close the dialog through dismissShortcutDialog. Only the second one may
        // also open a settings screen.
        builder.setNegativeButton(2131689500, new ConfirmDismissListener(this));
        builder.setPositiveButton(2131689569, new PermissionSettingsListener(this));
        return builder.create();
    }
}
