/*
 * Loads the native bag library once and exposes its signature check.
 */
package com.galvivo.gorilla.box;

import android.content.Context;

public final class BagJni {

    static {
        System.loadLibrary("bag");
    }

    public static native boolean signCheck(Context context);
}
