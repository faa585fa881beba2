/*
 * Forwards a named event to the Umeng MobclickAgent analytics call.
 */
package app.icon2;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 统计用户操作事件
 */
public class ActionTracker {

    public static void trackAction(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }
}
