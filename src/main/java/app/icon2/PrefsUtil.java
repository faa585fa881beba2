/*
 * Stores string values in files that StringUtils.getAppFile returns for "icCache" and a key,
 * reading and writing them through FileUtils. getCache returns "" when the read fails, a missing
 * file included. Line breaks are dropped on read. putCache only logs a failed write, so neither
 * method throws IOException.
 */
package app.icon2;

import shared.support.util.StringUtils;

import android.content.Context;

import java.io.IOException;

import app.util.FileUtils;

/**
 * 读写 icCache 中的缓存
 */
public class PrefsUtil {

    public static final String TAG = "p";

    public static String getCache(Context context, final String key) {
        String result;
        try {
            result = FileUtils.readFile(StringUtils.getAppFile(context, "icCache", key));
        } catch (IOException e) {
            IconLog.error(TAG, "get error", e);
            result = "";
        }
        return result;
    }

    public static void putCache(Context context, final String key, String value) {
        try {
            FileUtils.writeFile(StringUtils.getAppFile(context, "icCache", key), value);
        } catch (IOException e) {
            IconLog.error(TAG, "put error", e);
        }
    }
}
