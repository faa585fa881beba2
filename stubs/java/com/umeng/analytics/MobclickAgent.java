/*
 * onResume and onPause do nothing here, whereas Umeng uses them to track sessions.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Umeng analytics SDK's MobclickAgent (not served by any registry). Nothing is
 * sent anywhere: events are kept in memory, so they can be read back.
 */
public class MobclickAgent {

    /**
     * Every event id passed to onEvent, in order.
     */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
