/*
 * Names the two analytics events and sends each of them through ActionTracker with the given
 * Context.
 */
package app.icon2;

import android.content.Context;

/**
 * 启动与图标点击的统计事件
 */
public class IconEvents {

    public static final String EVENT_START_UP = "event_start_up";
    public static final String EVENT_ICON_CLICK = "event_icon_click";

    public static void trackStartUp(Context context) {
        ActionTracker.trackAction(context, EVENT_START_UP);
    }

    public static void trackIconClick(Context context) {
        ActionTracker.trackAction(context, EVENT_ICON_CLICK);
    }
}
