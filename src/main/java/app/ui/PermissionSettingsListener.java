/*
 * Settings button of the permission dialog. It closes the dialog, which also records the
 * permission flag, then opens a system settings screen chosen by the RomDetector flags.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.util.RomDetector;

public class PermissionSettingsListener implements DialogInterface.OnClickListener {
    public final PermissionDialogFactory host;

    public PermissionSettingsListener(PermissionDialogFactory permissionDialogFactory) {
        this.host = permissionDialogFactory;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.host.host.dismissShortcutDialog();
        // isOppo or isVivo opens the general settings screen and isMiui opens this app's details
        // page. With no flag set, nothing opens after the dismiss.
        if (RomDetector.isOppo || RomDetector.isVivo) {
            Context activity = this.host.host.getActivity();
            Intent intent = new Intent();
            intent.setAction("android.settings.SETTINGS");
            intent.addCategory("android.intent.category.DEFAULT");
            // The NEW_TASK flag starts the settings screen in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else if (RomDetector.isMiui) {
            Context activity = this.host.host.getActivity();
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory("android.intent.category.DEFAULT");
            // The package: scheme with this app's package name selects which app's details page
            // opens.
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }
}
