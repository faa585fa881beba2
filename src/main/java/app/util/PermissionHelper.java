/*
 * Requests runtime permissions and reports the outcome to a callback. requestPermissions reports
 * permissions already granted and asks the system for the rest under one request code. The
 * activity must forward its result to onRequestPermissionsResult. A PermissionListener callback
 * has every given permission handled, while any other DenialCallback has only the first. undoList
 * and permissions are per-instance state cleared at the start of each request.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import androidx.core.app.ActivityCompat;

/**
 * 动态权限帮助类
 */
public final class PermissionHelper {

  public interface DenialCallback {

    /** 权限被拒绝时调用 */
    void onDenied(String permission);
  }

  /**
   * 接收全部的申请结果：所有的权限被同意 or 部分权限被拒绝
   */
  public interface PermissionListener extends DenialCallback {

    /** 申请的所有权限均已授予时调用 */
    void onAllGranted();

    /** 有权限被拒绝时调用 */
    void onResult(Set<String> permissions);
  }

  public static boolean hasPermission(final Context context, final String permission) {
    return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
  }

  public void requestPermissions(final Activity activity, final boolean needShowRom, final String... permissions) {
    // Calling with no permissions throws AssertionError.
    if (permissions.length == 0) throw new AssertionError("no permissions");
    undoList.clear();
    this.permissions.clear();
    if (callback instanceof PermissionListener) {
      for (String permission : permissions) {
        boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
          // When needShowRom is true, shouldShowRequestPermissionRationale is not consulted and the permission is queued
          // directly.
          if (needShowRom || !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            undoList.add(permission);
          } else {
            ((PermissionCallback) callback).onRationaleNeeded(permission);
            // When a rationale is needed, the permission is recorded and the method returns at
            // once. Later permissions are not checked and no system request is made, even for
            // permissions already queued.
            this.permissions.add(permission);
            return;
          }
        } else {
          ((PermissionCallback) callback).onGranted(permission);
        }
      }
      // Example: with A granted and B not granted and needing no rationale, onGranted(A) runs and
      // the system is asked for B only. If nothing is queued, onAllGranted runs without a system
      // dialog.
      if (!undoList.isEmpty()) {
        ActivityCompat.requestPermissions(activity, undoList.toArray(new String[0]), REQUEST_PERMISSION_ALL_CODE);
      } else {
        ((PermissionListener) callback).onAllGranted();
      }
    } else {
      // 只申请第一条权限
      String permission = permissions[0];
      boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
      if (!granted) {
        if (needShowRom || !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
          undoList.add(permission);
        } else {
          ((PermissionCallback) callback).onRationaleNeeded(permission);
          return;
        }
      } else {
        ((PermissionCallback) callback).onGranted(permission);

      }
      // Only the single queued permission is requested in this mode.
      if (!undoList.isEmpty()) {
        ActivityCompat.requestPermissions(activity, new String[]{ undoList.get(0) }, REQUEST_PERMISSION_ALL_CODE);
      }
    }
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] result) {
    // Results for other request codes are ignored, as are empty arrays and results whose lengths
    // differ from the permission list.
    if (requestCode != REQUEST_PERMISSION_ALL_CODE) return;
    if (permissions.length == 0) return;
    if (result.length != permissions.length) return;

    if (callback instanceof PermissionListener) {
      boolean allGranted = true;
      PermissionListener listener = (PermissionListener) callback;
      for (int i = 0; i < permissions.length; i++) {
        if (result[i] == PackageManager.PERMISSION_GRANTED) {
          String permission = permissions[i];
          ((PermissionCallback) listener).onGranted(permission);
        } else {
          listener.onDenied(permissions[i]);
          // Denied permissions collect in this.permissions, and that set is what onResult
          // receives.
          this.permissions.add(permissions[i]);
          allGranted = false;
        }
      }

      if (allGranted) {
        listener.onAllGranted();
      } else {
        listener.onResult(this.permissions);
      }
    } else {
      // 只处理第一条权限
      String permission = permissions[0];
      if (result[0] == PackageManager.PERMISSION_GRANTED) {
        ((PermissionCallback) callback).onGranted(permission);
        this.permissions.add(permission);
      } else {
        callback.onDenied(permission);
      }

    }
  }

  public PermissionHelper(DenialCallback callback) {
    this.callback = callback;
  }

  /**
   * The request code is 32767, the largest 15-bit value, which keeps it non-negative.
   */
  private final static int REQUEST_PERMISSION_ALL_CODE = (1 << 15) - 1;

  public final DenialCallback callback;

  /**
   * Permissions queued for the system request during the current requestPermissions call.
   */
  public List<String> undoList = new ArrayList<>();

  /**
   * Permissions that needed a rationale or were denied, and in single-permission mode the granted
   * one as well.
   */
  public Set<String> permissions = new HashSet<>();

  /**
   * Supplies empty defaults for the rationale and granted hooks. Subclasses still implement
   * onDenied, onAllGranted and onResult.
   */
  public static abstract class PermissionCallback implements PermissionListener {

    /**
     * 需要向用户说明申请理由时调用
     */
    public void onRationaleNeeded(String permission) {
    }

    /**
     * 权限已授予时调用
     */
    public void onGranted(String permission) {
    }
  }
}
