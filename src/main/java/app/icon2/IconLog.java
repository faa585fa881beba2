/*
 * Thin wrappers over android.util.Log that concatenate their string parts; a null part prints as
 * the text null.
 */
package app.icon2;

import android.util.Log;

/**
 * Log helpers over android.util.Log; the string parts are joined into one message.
 */
public class IconLog {

    /**
     * Longest text written as one log line; longer text is split.
     */
    public static final int CHUNK = 4000;

    public static void debug(String tag, String a, String b, String c, String d) {
        Log.d(tag, a + b + c + d);
    }

    public static void info(String tag, String a, String b, String c, String d) {
        Log.i(tag, a + b + c + d);
    }

    public static void warn(String tag, String msg, Throwable e) {
        Log.w(tag, msg, e);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    /**
     * Example: a 9000-character message is logged as pieces of 4000, 4000 and 1000 characters, and
     * an empty message logs nothing.
     */
    public static void debugChunked(String tag, String text, String a, String b, String c) {
        String message = text + a + b + c;
        for (int start = 0; start < message.length(); start += CHUNK) {
            // Math.min keeps the end of the last piece inside the string.
            Log.d(tag, message.substring(start, Math.min(message.length(), start + CHUNK)));
        }
    }
}
