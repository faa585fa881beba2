/*
 * getInstance builds one agent from the first caller's application context, and onAppStart does
 * nothing.
 */
package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the Umeng push SDK's PushAgent (not served by any registry). There is no push
 * service here: every registration is answered with a failure.
 */
public class PushAgent {

    public static final String NO_PUSH_SERVICE = "no push service";

    public static PushAgent instance;

    public Context context;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", NO_PUSH_SERVICE);
    }

    public void onAppStart() {
    }
}
