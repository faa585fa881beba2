package cn.belvovan.zssdk;

import android.content.Context;

/**
 * Stand-in for the ad SDK's entry class (not served by any registry). It only keeps the context
 * it is attached to and whether init ran; the ad classes need nothing more.
 */
public class Main {

    public static Context context;
    public static boolean initialized;

    public static void attach(Context base) {
        context = base;
    }

    public static void init(Context appContext) {
        context = appContext;
        initialized = true;
    }
}
