/*
 * Neither attach nor init keeps the context it is given.
 */
package cn.belvovan.zssdk;

import android.content.Context;

/**
 * Stand-in for the ad SDK's entry class (not served by any registry). It does nothing; the ad
 * classes need nothing from it.
 */
public class Main {

    public static void attach(Context base) {
    }

    public static void init(Context appContext) {
    }
}
