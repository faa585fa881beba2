package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import a.b.a.l;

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
        l.a_2 builder = new l.a_2(activity);
        // use the inflated layout as the dialog content
        AlertController.a_2 p = builder.a_4;
        p.z = content;
        p.y = 0;
        p.E = false;
        // Both buttons close the dialog through dismissShortcutDialog. Only the second one may
        // also open a settings screen.
        builder.a(2131689500, new ConfirmDismissListener(this));
        builder.b(2131689569, new PermissionSettingsListener(this));
        return builder.a();
    }
}
