/*
 * Handles the main screen's permission request. SDKs are initialized both when everything is
 * granted and when the request ends with some permissions denied. A denial of phone state or
 * external storage write finishes the activity instead.
 */
package app.icon;

import com.quanevik.iconchange.activity.MainActivity;

import app.util.PermissionHelper;

import java.util.Set;

public class MainPermissionCallback extends PermissionHelper.PermissionCallback {

    public final MainActivity activity;

    public MainPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        activity.initSdks();
    }

    @Override
    public void onDenied(String permission) {
        if (
            "android.permission.READ_PHONE_STATE".equals(permission) ||
            "android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)
        ) {
            this.activity.finish();
        }
    }

    /**
     * Called when some permission was denied; it continues exactly like onAllGranted().
     */
    @Override
    public void onResult(Set<String> permissions) {
        activity.initSdks();
    }
}
