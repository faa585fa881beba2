/*
 * setLogEnabled ignores its flag, and init keeps only channelName.
 */
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for the Umeng common SDK's UMConfigure (not served by any registry). It keeps the
 * channel it is given; nothing is sent anywhere.
 */
public class UMConfigure {

    public static String channel;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String key, String channelName, int type, String secret) {
        channel = channelName;
    }
}
