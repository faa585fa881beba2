/*
 * Reports whether the app currently holds a given runtime permission, using ContextCompat's
 * self-permission check.
 */
package cn.belvovan.zssdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionUtils {

    public static boolean hasPermission(Context context, String perm) {
        return ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED;
    }
}
