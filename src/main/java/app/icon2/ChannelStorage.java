/*
 * Reads the channel name bundled in the channel asset; ApiClient sends it as a query parameter
 * with every request.
 */
package app.icon2;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import app.util.FileUtils;

/**
 * 读取 assets/channel 中的渠道名
 */
public class ChannelStorage {

    public static final String TAG = "ChannelStorage";
    public static final String CHANNEL_FILE = "channel";

    /**
     * The first line of the channel file, trimmed; "" when the file cannot be read.
     */
    public static String readChannelFromAssets(Context context) {
        BufferedReader reader = null;
        try {
            // The file is decoded as UTF-8, whatever the device charset.
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(CHANNEL_FILE), "UTF-8"));
            String line = reader.readLine();
            // Only the first line counts, and an empty file makes readLine return null and so
            // gives an empty string.
            return line == null ? "" : line.trim();
        } catch (IOException e) {
            IconLog.error(TAG, "read channel error", e);
            return "";
        } finally {
            // reader stays null when open throws, and the close runs on both the success and the
            // error path.
            FileUtils.closeQuietly(reader);
        }
    }
}
