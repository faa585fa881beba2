/*
 * Writes alternating key/value pairs into a named private SharedPreferences file, all through one
 * editor.
 */
package cn.belvovan.zssdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceUtils {

    public static void savePreferences(Context ctx, String prefName, Object[] kvs) {
        SharedPreferences preferences = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < kvs.length; i += 2) {
            String key = (String) kvs[i];
            Object value = kvs[i + 1];
            // Each value is stored by its runtime type; null or any other type, such as Double, is
            // skipped without error.
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            }
        }
        // apply updates memory at once and writes to disk in the background, so it reports no
        // write failure.
        editor.apply();
    }
}
