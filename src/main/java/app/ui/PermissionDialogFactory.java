/*
 * Builds the shortcut permission dialog from dialog_permission. It sets the title, picks the
 * explanation text from the RomDetector flags, and adds a cancel button and a go-to-settings
 * button.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.util.DialogProvider;
import app.util.RomDetector;

import com.quanevik.iconchange.R;

public class PermissionDialogFactory implements DialogProvider {
    public final BaseSettingsActivity host;

    public PermissionDialogFactory(BaseSettingsActivity baseSettingsActivity) {
        this.host = baseSettingsActivity;
    }

    public Dialog createDialog() {
        View content = this.host.inflateLayout(R.layout.dialog_permission);
        ((TextView) content.findViewById(R.id.permission_title)).setText(this.host.getString(R.string.permission_title));
        TextView descView = content.findViewById(R.id.permission_text);
        // Flags are tested in the order isOppo, isMiui, isVivo, and the first one set wins. If
        // none is set, the text from the layout stays unchanged.
        if (RomDetector.isOppo) {
            descView.setText(R.string.shortcut_permission_oppo);
        } else if (RomDetector.isMiui) {
            descView.setText(R.string.shortcut_permission_miui);
        } else if (RomDetector.isVivo) {
            descView.setText(R.string.shortcut_permission_vivo);
        }
        Activity activity = this.host.getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // use the inflated layout as the dialog content
        builder.setView(content);
        // Both buttons go through dismissShortcutDialog, so either one records the permission
        // flag.
        builder.setNegativeButton(R.string.cancel, new ConfirmDismissListener(this));
        builder.setPositiveButton(R.string.go_settings, new PermissionSettingsListener(this));
        return builder.create();
    }
}
