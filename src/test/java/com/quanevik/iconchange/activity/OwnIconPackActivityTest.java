package com.quanevik.iconchange.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.icon2.AppConfigStorage;
import app.icon2.PrefsUtil;
import app.model.IconItem;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.service.CoreService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OwnIconPackActivityTest {

    public Application app;
    public CoreService service;

    @Before
    public void bindCoreService() {
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(CoreService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, CoreService.class), service.onBind(null));
    }

    /** Opens the screen, waits for the loader's worker and lays the grid out. */
    public OwnIconPackActivity open() throws Exception {
        OwnIconPackActivity activity = Robolectric.buildActivity(OwnIconPackActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        service.iconManager.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.icon_grid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20000);
        return activity;
    }

    public static List<String> entries(OwnIconPackActivity activity) {
        List<String> entries = new ArrayList<>();
        for (IconItem item : activity.items) {
            entries.add(item.type + ":" + item.data);
        }
        return entries;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void withNothingCachedListsTheBundledIconsUnderSixHeaders() throws Exception {
        OwnIconPackActivity activity = open();
        List<String> expected = new ArrayList<>();
        int icons = 0;
        String[][] groups = {{"general", "常用 app"}, {"header", "明星动漫头像"}, {"team", "队徽"},
                {"text", "文字"}, {"moba", "王者荣耀"}, {"sdq", "苏大强"}};
        for (String[] group : groups) {
            expected.add("1:" + group[1]);
            for (String file : app.getAssets().list("iconpkg/" + group[0])) {
                expected.add("2:iconpkg/" + group[0] + "/" + file);
                icons++;
            }
        }
        expected.add("4:null");
        assertEquals(expected, entries(activity));
        assertTrue(icons >= 12);

        // The count sits between the two labels, only the number coloured.
        Spanned count = (Spanned) ((TextView) activity.findViewById(R.id.icon_count)).getText();
        assertEquals("共有 " + icons + " 个图标", count.toString());
        ForegroundColorSpan span = count.getSpans(0, count.length(), ForegroundColorSpan.class)[0];
        assertEquals(" " + icons + " ", count.subSequence(count.getSpanStart(span), count.getSpanEnd(span)).toString());
        assertEquals(app.getColor(R.color.icon_count), span.getForegroundColor());
    }

    @Test
    public void withACachedServerListShowsItsCategoriesAndTheUpdateDate() throws Exception {
        String a = "file:///android_asset/iconpkg/team/icon_1.png";
        String b = "file:///android_asset/iconpkg/moba/icon_1.png";
        PrefsUtil.putCache(app, "iconPkg", "[{\"category\":{\"id\":1,\"name\":\"Cats\"},\"iconList\":"
                + "[{\"id\":1,\"iconUrl\":\"" + a + "\"},{\"id\":2,\"iconUrl\":\"" + b + "\"}]},"
                + "{\"category\":{\"id\":2,\"name\":\"Dogs\"},\"iconList\":[{\"id\":3,\"iconUrl\":\"" + b + "\"}]}]");
        OwnIconPackActivity first = open();
        assertEquals(Arrays.asList("1:Cats", "3:" + a, "3:" + b, "1:Dogs", "3:" + b, "4:null"), entries(first));
        assertEquals("共有 3 个图标", text(first, R.id.icon_count));

        // Using the server list stamps the date, which the screen shows from then on.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(AppConfigStorage.getIconUpdateDate(app).startsWith(today));
        assertEquals(AppConfigStorage.getIconUpdateDate(app) + "款式更新", text(open(), R.id.icon_updated));
    }

    @Test
    public void anUnreadableCachedListFallsBackToTheBundledIcons() throws Exception {
        PrefsUtil.putCache(app, "iconPkg", "<html>busy</html>");
        OwnIconPackActivity activity = open();
        assertEquals("1:常用 app", entries(activity).get(0));
        assertEquals("", AppConfigStorage.getIconUpdateDate(app));
    }

    @Test
    public void screenShowsTitleHeadersRowsAndTheAdInTheLastCell() throws Exception {
        OwnIconPackActivity activity = open();
        assertEquals(app.getString(R.string.icon_pack), text(activity, R.id.toolbar_title));
        assertEquals("款式更新", text(activity, R.id.icon_updated));

        RecyclerView grid = activity.findViewById(R.id.icon_grid);
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        int last = activity.items.size() - 1;
        assertEquals("常用 app", ((TextView) layout.findViewByPosition(0)).getText().toString());
        assertEquals(Arrays.asList(4, 1, 4), Arrays.asList(layout.getSpanSizeLookup().getSpanSize(0),
                layout.getSpanSizeLookup().getSpanSize(1), layout.getSpanSizeLookup().getSpanSize(last)));
        // The native ad is loaded into headerView, which the last cell holds.
        assertTrue(activity.headerView != null);
        assertSame(activity.headerView, ((ViewGroup) layout.findViewByPosition(last)).getChildAt(0));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void pickingAnIconHandsItToTheServiceAndReturnsOk() throws Exception {
        OwnIconPackActivity activity = open();
        GridLayoutManager layout = (GridLayoutManager) ((RecyclerView) activity.findViewById(R.id.icon_grid)).getLayoutManager();
        // A header is no pick.
        layout.findViewByPosition(0).performClick();
        assertFalse(activity.isFinishing());
        assertNull(service.getShareCallback());

        layout.findViewByPosition(2).performClick();
        assertSame(activity.items.get(2), service.getShareCallback());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
