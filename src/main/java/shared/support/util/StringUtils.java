/*
 * Static helpers with no state of their own except the application used for toasts, which must be
 * set before showToast.
 */
package shared.support.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.io.File;

/**
 * Small helpers shared by the screens: text checks, toasts on the application, the version name
 * and files under the app's own files folder.
 */
public class StringUtils {

    /**
     * Set by App.onCreate in the main process; toasts are shown on it.
     */
    public static Application application;

    public static boolean isEmpty(CharSequence text) {
        // Only null and zero length count as empty; whitespace does not.
        return text == null || text.length() == 0;
    }

    /**
     * The one-space label that replaceIcon puts in place of an empty name.
     */
    public static boolean isDirectLabel(String label) {
        // Only exactly one space matches; an empty string or two spaces do not.
        return " ".equals(label);
    }

    public static void showToast(int resId) {
        Toast.makeText(application, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * This app's version name, or "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The file name in the folder dir of the app's files; the folder is made when missing.
     */
    public static File getAppFile(Context context, String dir, String name) {
        File folder = new File(context.getFilesDir(), dir);
        // Also makes missing parent folders and changes nothing when the folder exists. For
        // example, dir "a/b" and name "c.png" give files/a/b/c.png.
        folder.mkdirs();
        return new File(folder, name);
    }
}
