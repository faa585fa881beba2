/*
 * Resizes a root view to the visible window area whenever the layout changes, and separately tells
 * whether a navigation bar takes screen space. The constructor registers the instance itself, so
 * creating one is all a screen needs to do.
 */
package com.quanevik.iconchange.util.screen;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 全屏（透明状态栏）时软键盘弹出，adjustResize 不生效的问题（Android bug 5497）：
 * 根布局的高度随可见区域变化，软键盘不再挡住输入框
 */
public class AndroidBug5497Workaround implements ViewTreeObserver.OnGlobalLayoutListener {

    public View root;
    public int usableHeightPrevious;

    public AndroidBug5497Workaround(View root) {
        this.root = root;
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // bottom is used rather than height, so the area above the visible frame, such as the
        // status bar, stays part of the root's height. A keyboard leaving rows 0 to 1120 visible
        // sets the height to 1120.
        int usableHeight = visible.bottom;
        // The first layout always differs from the starting 0. The check also keeps the
        // requestLayout below from looping through further layout passes.
        if (usableHeight == usableHeightPrevious) {
            return;
        }
        ViewGroup.LayoutParams params = root.getLayoutParams();
        if (params != null) {
            params.height = usableHeight;
            root.requestLayout();
        }
        usableHeightPrevious = usableHeight;
    }

    /**
     * True when the screen is larger than the area given to the app, that is a navigation bar
     * takes part of it.
     */
    public static boolean checkDeviceHasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        return realSize.y != size.y || realSize.x != size.x;
    }
}
