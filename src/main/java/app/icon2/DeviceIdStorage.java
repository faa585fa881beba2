/*
 * Returns a random UUID that is created on the first call and read back from the device_id
 * preferences afterwards.
 */
package app.icon2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备标识：首次取用时生成并保存，之后一直不变
 */
public class DeviceIdStorage {

    public static final String PREFS_NAME = "device_id";
    public static final String KEY_DEVICE_ID = "device_id";

    /**
     * synchronized on the class keeps two first calls in this process from each creating a
     * different id.
     */
    public static synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String deviceId = prefs.getString(KEY_DEVICE_ID, "");
        // A missing key comes back as the default, so both a missing and an empty stored value
        // lead to a new UUID.
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            // apply makes the id visible to the next read at once, even before it reaches disk.
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }
}
