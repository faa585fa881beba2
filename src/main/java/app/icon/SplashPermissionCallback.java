/*
 * Drives the splash permission step. Whether everything is granted or the request ends with some
 * denials, it moves on to the storage permission request. A denial of phone state or external
 * storage write finishes the activity.
 */
package app.icon;

import com.quanevik.iconchange.activity.SplashActivity;

import app.util.PermissionHelper;

import java.util.Set;

public class SplashPermissionCallback extends PermissionHelper.PermissionCallback {

    public final SplashActivity activity;

    public SplashPermissionCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        activity.requestStoragePermission();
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
     * After a partial denial the flow continues the same way as onAllGranted(): on to the storage
     * request.
     */
    @Override
    public void onResult(Set<String> permissions) {
        activity.requestStoragePermission();
    }
}
