/*
 * Keeps two one-way flags and a date string in the private app_config preferences file. Each
 * setter writes with apply, and each getter falls back to a default when its key is absent.
 */
package app.icon2;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 应用配置（SharedPreferences）：快捷方式权限提示、首次说明、图标更新日期
 */
public class AppConfigStorage {

    public static final String PREFS_NAME = "app_config";
    public static final String KEY_SC_PERMISSION = "sc_permission_granted";
    public static final String KEY_FIRST_DESC = "first_desc_shown";
    public static final String KEY_ICON_UPDATE_DATE = "icon_update_date";

    public static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file to this app, and the same SharedPreferences instance is
        // returned for the same name within the process.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * True until the shortcut permission prompt has been answered.
     */
    public static boolean shouldRequestScPermission(Context context) {
        return !prefs(context).getBoolean(KEY_SC_PERMISSION, false);
    }

    public static void setScPermissionGranted(Context context) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following read already sees true.
        prefs(context).edit().putBoolean(KEY_SC_PERMISSION, true).apply();
    }

    /**
     * True until the first-run description has been shown.
     */
    public static boolean shouldShowFirstDesc(Context context) {
        return !prefs(context).getBoolean(KEY_FIRST_DESC, false);
    }

    public static void setFirstDescShown(Context context) {
        // Flags only ever go from false to true here, so nothing in this class shows a prompt
        // again once it has been marked.
        prefs(context).edit().putBoolean(KEY_FIRST_DESC, true).apply();
    }

    public static void setIconUpdateDate(Context context, long millis) {
        // The millis become a day string in the default time zone and locale, and the time of day
        // is dropped.
        String date = new SimpleDateFormat("yyyy-MM-dd ", Locale.getDefault()).format(new Date(millis));
        prefs(context).edit().putString(KEY_ICON_UPDATE_DATE, date).apply();
    }

    /**
     * The date of the last icon update, "" before any.
     */
    public static String getIconUpdateDate(Context context) {
        return prefs(context).getString(KEY_ICON_UPDATE_DATE, "");
    }
}
