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
    public void proceed() {
        SplashActivity.requestStoragePermissionOf(activity);
    }

    /**
     * Only a denied phone-state or storage-write permission closes the splash. Any other denial is
     * ignored.
     */
    @Override
    public void onPermissionDenied(String permission) {
        if (
            "android.permission.READ_PHONE_STATE".equals(permission) ||
            "android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)
        ) {
            this.activity.finish();
        }
    }

    /**
     * A grant continues the same way as proceed(): on to the storage request.
     */
    @Override
    public void onPermissionsGranted(Set<String> permissions) {
        SplashActivity.requestStoragePermissionOf(activity);
    }
}
