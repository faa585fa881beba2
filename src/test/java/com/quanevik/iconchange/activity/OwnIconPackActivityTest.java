/*
 * Opens OwnIconPackActivity over a bound CoreService and checks what its grid lists and how a pick
 * leaves it. open waits for the service's icon-manager executor, where the list is loaded, then
 * lays the grid out so cells exist. The list is read as type:data strings: in these tests 1 is a
 * category header, 2 a bundled asset icon path, 3 a server icon URL and 4 the closing ad cell with
 * null data. The list comes from the cached server list under the iconPkg key when that parses,
 * and from the asset folders otherwise.
 */
package com.quanevik.iconchange.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.icon2.AppConfigStorage;
import app.icon2.PrefsUtil;
import app.model.IconInfo;
import app.model.IconItem;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.TestHost;
import com.quanevik.iconchange.service.CoreService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OwnIconPackActivityTest {

    public Application app;
    public CoreService service;

    @Before
    public void bindCoreService() {
        app = RuntimeEnvironment.getApplication();
        service = TestHost.bindCoreService();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen, waits for the loader's worker and lays the grid out. */
    public OwnIconPackActivity open(Intent intent) throws Exception {
        OwnIconPackActivity activity = Robolectric.buildActivity(OwnIconPackActivity.class, intent).setup().get();
        idle();
        // Waits for a no-op behind the loader's work on the icon manager's executor; the idles
        // around it run main-thread posts made before and after that work.
        service.iconManager.executor.submit(() -> { }).get();
        idle();
        TestHost.laidOut(activity.findViewById(R.id.icon_grid));
        return activity;
    }

    public static List<String> entries(OwnIconPackActivity activity) {
        List<String> entries = new ArrayList<>();
        // Prints type and data as stored, so the ad cell shows as 4:null.
        activity.items.forEach(item -> entries.add(item.type + ":" + item.data));
        return entries;
    }

    public static View cell(Activity activity, int position) {
        // findViewByPosition returns null for a position that is not laid out, which open's layout
        // pass prevents for the positions used here.
        return ((RecyclerView) activity.findViewById(R.id.icon_grid)).getLayoutManager().findViewByPosition(position);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void nothingCachedListsTheBundledIconsUnderSixHeaders() throws Exception {
        OwnIconPackActivity activity = open(null);
        List<String> expected = new ArrayList<>();
        int icons = 0;
        // Each group pairs an asset folder with its header label, in the order the screen lists
        // them.
        String[][] groups = {{"general", "常用 app"}, {"header", "明星动漫头像"}, {"team", "队徽"},
                {"text", "文字"}, {"moba", "王者荣耀"}, {"sdq", "苏大强"}};
        for (String[] group : groups) {
            expected.add("1:" + group[1]);
            // Each header is followed by its folder's files in AssetManager.list order, and every
            // file adds to icons.
            for (String file : app.getAssets().list("iconpkg/" + group[0])) {
                expected.add("2:iconpkg/" + group[0] + "/" + file);
                icons++;
            }
        }
        // The ad cell always closes the list.
        expected.add("4:null");
        assertEquals(expected, entries(activity));
        // The count sits between the two labels, only the number coloured.
        Spanned count = (Spanned) ((TextView) activity.findViewById(R.id.icon_count)).getText();
        // The number is padded with a space on each side, and only that padded number carries the
        // icon_count colour, for example " 12 " for 12 icons.
        assertEquals("共有 " + icons + " 个图标", count.toString());
        ForegroundColorSpan span = count.getSpans(0, count.length(), ForegroundColorSpan.class)[0];
        assertEquals(" " + icons + " ", count.subSequence(count.getSpanStart(span), count.getSpanEnd(span)).toString());
        assertEquals(app.getColor(R.color.icon_count), span.getForegroundColor());
    }

    @Test
    public void cachedServerListShowsItsCategoriesAndTheUpdateDate() throws Exception {
        String a = "file:///android_asset/iconpkg/team/icon_1.png";
        String b = "file:///android_asset/iconpkg/moba/icon_1.png";
        // The JSON is built with single quotes and then switched to double quotes, giving two
        // categories: Cats with a and b, and Dogs with b again.
        PrefsUtil.putCache(app, "iconPkg", ("[{'category':{'id':1,'name':'Cats'},'iconList':[{'iconUrl':'" + a
                + "'},{'iconUrl':'" + b + "'}]},{'category':{'id':2,'name':'Dogs'},'iconList':[{'iconUrl':'" + b
                + "'}]}]").replace('\'', '"'));
        OwnIconPackActivity first = open(null);
        // Server icons are type 3 with their URL. b appears under both categories, and the count
        // is 3 because repeats are counted.
        assertEquals(Arrays.asList("1:Cats", "3:" + a, "3:" + b, "1:Dogs", "3:" + b, "4:null"), entries(first));
        assertEquals("共有 3 个图标", text(first, R.id.icon_count));
        // Using the server list stamps the date, which the screen shows from then on.
        String date = AppConfigStorage.getIconUpdateDate(app);
        assertFalse(date.isEmpty());
        assertEquals(date + "款式更新", text(open(null), R.id.icon_updated));
    }

    @Test
    public void anUnreadableCachedListFallsBackToTheBundledIcons() throws Exception {
        // A cached value that is not the expected JSON makes the loader fall back to the bundled
        // icons, starting with the first group's header.
        PrefsUtil.putCache(app, "iconPkg", "<html>busy</html>");
        assertEquals("1:常用 app", entries(open(null)).get(0));
    }

    @Test
    public void screenShowsTitleHeadersRowsAndTheAdInTheLastCell() throws Exception {
        OwnIconPackActivity activity = open(null);
        assertEquals(app.getString(R.string.icon_pack), text(activity, R.id.toolbar_title));
        // With no update stamped, the label has no date before it.
        assertEquals("款式更新", text(activity, R.id.icon_updated));

        int last = activity.items.size() - 1;
        assertEquals("常用 app", ((TextView) cell(activity, 0)).getText().toString());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) ((RecyclerView) activity
                .findViewById(R.id.icon_grid)).getLayoutManager()).getSpanSizeLookup();
        // Headers and the ad cell span 4 columns and icons span 1: cell 0 is a header, cell 1 an
        // icon.
        assertEquals(Arrays.asList(4, 1, 4), Arrays.asList(spans.getSpanSize(0), spans.getSpanSize(1), spans.getSpanSize(last)));
        // The native ad is loaded into headerView, which the last cell holds.
        assertTrue(activity.headerView != null);
        assertSame(activity.headerView, ((ViewGroup) cell(activity, last)).getChildAt(0));

        // The close icon's callback is the navigation button that shows it.
        ((View) ((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon().getCallback()).performClick();
        // The close button finishes with RESULT_CANCELED, so no pick is returned.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void pickedIconReturnsToTheMainScreenAndBecomesTheShortcutIcon() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The target app is set directly, skipping the app picker.
        main.selectedApp = new IconInfo();
        main.selectedApp.packageName = "com.example.beta";
        ((EditText) main.findViewById(R.id.text_app_name)).setText("Beta");
        main.findViewById(R.id.button_settings).performClick();
        idle();
        main.settingsDialog.getDialog().findViewById(R.id.icon_source_pack).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Choosing the icon-pack source opens this screen with request code 4.
        assertEquals(4, started.requestCode);

        OwnIconPackActivity pack = open(started.intent);
        // A header is no pick.
        cell(pack, 0).performClick();
        assertFalse(pack.isFinishing());
        // Position 2 is an icon cell: clicking it hands that exact item to the service and
        // finishes the screen with RESULT_OK.
        cell(pack, 2).performClick();
        IconItem picked = service.getPickedIcon();
        assertSame(pack.items.get(2), picked);
        assertEquals(Activity.RESULT_OK, shadowOf(pack).getResultCode());
        assertTrue(pack.isFinishing());

        // Only the result code goes back to the main screen.
        shadowOf(main).receiveResult(started.intent, shadowOf(pack).getResultCode(), null);
        idle();
        main.findViewById(R.id.button_load_image).performClick();
        main.executor.submit(() -> { }).get();
        idle();
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals("Beta", pinned.get(0).getShortLabel().toString());
        Bitmap icon = pinned.get(0).getIcon().getBitmap();
        // A bundled item's data is its asset path, which AssetManager opens.
        Bitmap asset = BitmapFactory.decodeStream(app.getAssets().open((String) picked.data));
        // The pinned icon's centre matches the picked asset's pixel at (48, 48), which ties the
        // shortcut to that asset.
        assertEquals(asset.getPixel(48, 48), icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
    }
}
