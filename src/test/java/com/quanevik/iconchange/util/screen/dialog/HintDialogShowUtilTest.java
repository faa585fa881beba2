/*
 * Checks that HintDialogShowUtil's singleton fills its title, content and button texts from
 * show(), hides the title when it is turned off, and dismisses the dialog before it calls the
 * confirm or cancel listener.
 */
package com.quanevik.iconchange.util.screen.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quanevik.iconchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HintDialogShowUtilTest {

    @Test
    public void buttonsCloseTheDialogThenCallTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // getInstance hands out the same object for both show() calls, so the single listener set
        // here receives both button presses.
        final HintDialogShowUtil util = HintDialogShowUtil.getInstance();
        final List<String> calls = new ArrayList<>();
        util.setHintDialogShowListener(new HintDialogShowListener() {
            @Override public void confirm() { calls.add("confirm " + util.dialog.isShowing()); }
            @Override public void cancel() { calls.add("cancel " + util.dialog.isShowing()); }
        });

        util.show(activity, true, "提示", "确定删除吗？", "确定", "取消", Gravity.CENTER, R.layout.dialog_hint);
        TextView title = util.dialog.findViewById(R.id.dialog_title_tv);
        // Visibility 0 is View.VISIBLE, so with the title turned on it shows the given text.
        assertEquals("提示 0", title.getText() + " " + title.getVisibility());
        assertEquals("确定删除吗？", ((TextView) util.dialog.findViewById(R.id.dialog_content_tv)).getText().toString());
        util.dialog.findViewById(R.id.dialog_content_confirm_tv).performClick();

        util.show(activity, false, "提示", "内容", "好", "算了", Gravity.START, R.layout.dialog_hint);
        assertEquals(View.GONE, util.dialog.findViewById(R.id.dialog_title_tv).getVisibility());
        TextView cancel = util.dialog.findViewById(R.id.dialog_content_cancel_tv);
        assertEquals("算了", cancel.getText().toString());
        cancel.performClick();
        // Both entries record isShowing() as false, which proves each button dismissed the dialog
        // before it called the listener.
        assertEquals("[confirm false, cancel false]", calls.toString());
    }
}
