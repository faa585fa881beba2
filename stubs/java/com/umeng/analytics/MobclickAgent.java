package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Umeng analytics SDK's MobclickAgent (not served by any registry). Nothing is
 * sent anywhere: page pauses/resumes and events are kept in memory, so they can be read back.
 */
public class MobclickAgent {

    /**
     * Every event id passed to onEvent, in order.
     */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    /**
     * The context most recently resumed, or null after its pause.
     */
    public static Context resumed;

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static void onResume(Context context) {
        resumed = context;
    }

    public static void onPause(Context context) {
        if (resumed == context) {
            resumed = null;
        }
    }
}
