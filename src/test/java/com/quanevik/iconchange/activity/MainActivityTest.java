/*
 * Drives MainActivity end to end against two launcher apps registered on the shadow package
 * manager and a CoreService that is created and bound. Each picker the main screen opens is taken
 * from the shadow's started-for-result list, built as its own activity with the same intent, and
 * tapped as a user would. Its result code is then handed back with receiveResult. Replacing pins a
 * shortcut through ShortcutManager, or in create-shortcut mode returns it as the activity result.
 * Other tests cover the missing-choice toasts, permissions, the guide pager and
 * AppNavigationActivity.
 */
package com.quanevik.iconchange.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.icon2.IconEvents;
import app.iconpack.LauncherAppScanner;
import app.service.IconServiceCallback;
import app.util.RomDetector;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.TestHost;
import com.quanevik.iconchange.service.CoreService;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set afresh by setUp before each test.
     */
    public Application app;
    public CoreService service;

    /** Two launcher apps (Alpha red, Beta blue), then the real service, its scan finished. */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        install("com.example.alpha", "Alpha", Color.RED);
        install("com.example.beta", "Beta", Color.BLUE);
        service = TestHost.bindCoreService();
        // Blocks until the service's worker reaches a no-op queued after its startup work; idle
        // then runs what that work posted to the main thread.
        service.workers.executor.submit(() -> { }).get();
        idle();
    }

    @After
    public void resetRom() {
        // The ROM flags are static, so a test that sets one would otherwise carry it into the
        // next.
        RomDetector.isHonor = false;
        RomDetector.isVivo = false;
    }

    public void install(String pkg, String label, int color) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        // Only this label is given, and the picker grid later finds the cell by it.
        pm.addActivityIfNotPresent(component).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter makes the app count as a launcher app for the scan.
        pm.addIntentFilterForActivity(component, filter);
        // A solid-colour icon lets a test tell which app's icon it sees from one pixel or from the
        // drawable's colour.
        pm.setUnbadgedApplicationIcon(pkg, new ColorDrawable(color));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public MainActivity start(String action) {
        // A null action gives the normal entry; the create-shortcut action makes the screen return
        // its shortcut as a result.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(action)).setup().get();
        idle();
        return activity;
    }

    /** Answers the picker that the main screen just opened with the app of that label, as a user taps it. */
    public void pick(MainActivity main, String action, int requestCode, String label) {
        // Takes the next pending started-for-result entry, so each pick consumes the request the
        // last click made.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        assertEquals(requestCode, started.requestCode);
        // The picker is built with the exact intent the main screen sent, so it sees the same
        // action and extras.
        AppPickActivity picker = Robolectric.buildActivity(AppPickActivity.class, started.intent).setup().get();
        idle();
        RecyclerView grid = TestHost.laidOut(picker.findViewById(R.id.common_recycler));
        // A cell for each launcher app: the two and this app itself.
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (label.equals(((TextView) cell.findViewById(R.id.item_label)).getText().toString())) {
                // Every cell whose label matches is clicked; the labels differ, so that is one
                // cell.
                cell.performClick();
            }
        }
        assertTrue(picker.isFinishing());
        // Only the result code goes back, with no data intent, so the choice cannot reach the main
        // screen through result extras.
        shadowOf(main).receiveResult(started.intent, shadowOf(picker).getResultCode(), null);
        idle();
    }

    /** Picks Beta as the target and opens the icon-source dialog. */
    public MainActivity pickBeta(String action) {
        MainActivity main = start(action);
        main.findViewById(R.id.button_icon).performClick();
        // The app picker uses action app and request code 1.
        pick(main, "app", 1, "Beta");
        assertEquals("Beta", ((EditText) main.findViewById(R.id.text_app_name)).getText().toString());
        assertEquals(Color.BLUE, ((ColorDrawable) ((ImageView) main.findViewById(R.id.app_icon)).getDrawable()).getColor());
        // Settings opens the icon-source dialog, and idle lets it show.
        main.findViewById(R.id.button_settings).performClick();
        idle();
        return main;
    }

    public static void choose(MainActivity main, int choiceId) {
        // Clicks a choice inside the dialog fragment's own dialog.
        main.settingsDialog.getDialog().findViewById(choiceId).performClick();
    }

    /** Beta as the target under a new name, with Alpha's icon taken through the icon-source dialog. */
    public MainActivity prepare(String action, String name) {
        MainActivity main = pickBeta(action);
        ((EditText) main.findViewById(R.id.text_app_name)).setText(name);
        choose(main, R.id.icon_source_app);
        // Taking another app's icon opens the picker with action shortcut and request code 3, and
        // the dialog is closed after the pick.
        pick(main, "shortcut", 3, "Alpha");
        assertFalse(main.settingsDialog.isAdded());
        // Replace runs here, and idle delivers what it posts back.
        main.findViewById(R.id.button_load_image).performClick();
        idle();
        return main;
    }

    public List<ShortcutInfo> pinned() {
        return app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
    }

    public static void assertRed(Bitmap icon) {
        // A 120 px wide icon whose centre, (60, 60), is red means Alpha's red icon was drawn onto
        // the shortcut instead of Beta's blue one.
        assertEquals(120, icon.getWidth());
        assertEquals(Color.RED, icon.getPixel(60, 60));
    }

    @Test
    public void shortcutIsPinnedWithTheNameAndChosenIcon() {
        prepare(null, "My Beta");
        List<ShortcutInfo> pinned = pinned();
        assertEquals(1, pinned.size());
        assertEquals("My Beta", pinned.get(0).getShortLabel().toString());
        Intent target = pinned.get(0).getIntent();
        // A named shortcut goes through AppNavigationActivity and carries the target package as
        // the pkg extra.
        assertEquals(AppNavigationActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("com.example.beta", target.getStringExtra("pkg"));
        assertRed(pinned.get(0).getIcon().getBitmap());
        assertEquals(app.getString(R.string.replace_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createShortcutModeReturnsTheShortcutAsResult() {
        MainActivity main = prepare("android.intent.action.CREATE_SHORTCUT", "My Beta");
        assertTrue(main.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
        Intent result = shadowOf(main).getResultIntent();
        // Create-shortcut mode answers with the legacy name, intent and icon extras, and pins
        // nothing.
        assertEquals("My Beta", result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent target = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals("com.example.beta", target.getStringExtra("pkg"));
        assertRed(result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON));
        assertTrue(pinned().isEmpty());
    }

    @Test
    public void appsScannedAfterThePickerBoundStillReachItsGrid() throws Exception {
        // Clearing the loaded list makes the picker bind with nothing to show.
        CoreService.setLoadedItems(service, null);
        AppPickActivity picker = Robolectric.buildActivity(AppPickActivity.class, new Intent("app")).setup().get();
        idle();
        assertEquals(0, TestHost.laidOut(picker.findViewById(R.id.common_recycler)).getChildCount());
        // A scan that runs after the picker bound must still update its grid: empty before, the
        // three launcher apps after.
        service.workers.executor.execute(new LauncherAppScanner(service.workers, service, new IconServiceCallback(service)));
        service.workers.executor.submit(() -> { }).get();
        idle();
        assertEquals(3, TestHost.laidOut(picker.findViewById(R.id.common_recycler)).getChildCount());
    }

    @Test
    public void emptyNameBecomesOneSpaceAndLaunchesTheAppDirectly() throws Exception {
        MainActivity main = start(null);
        main.findViewById(R.id.button_icon).performClick();
        pick(main, "app", 1, "Beta");
        View clear = main.findViewById(R.id.button_text_clear);
        assertTrue(clear.isEnabled());
        clear.performClick();
        // The clear button empties the name, then disables itself while there is nothing to clear.
        assertEquals("", ((EditText) main.findViewById(R.id.text_app_name)).getText().toString());
        assertFalse(clear.isEnabled());

        // The icon is set directly here instead of through the icon-source dialog.
        main.iconBitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        main.iconBitmap.eraseColor(Color.RED);
        main.findViewById(R.id.button_load_image).performClick();
        // The pin happens on the screen's executor: the test waits for a no-op behind it, then
        // idles for the main-thread follow-up.
        main.executor.submit(() -> { }).get();
        idle();
        ShortcutInfo pinned = pinned().get(0);
        // An empty name is pinned as one space.
        assertEquals(" ", pinned.getShortLabel().toString());
        assertEquals(new ComponentName("com.example.beta", "com.example.beta.Main"), pinned.getIntent().getComponent());
        // Without a name, the shortcut starts Beta's launcher activity directly with no pkg extra,
        // unlike the named case.
        assertNull(pinned.getIntent().getStringExtra("pkg"));
    }

    @Test
    public void replaceToastsWhenNoAppOrNoIconWasChosen() {
        MainActivity main = start(null);
        View load = main.findViewById(R.id.button_load_image);
        load.performClick();
        idle();
        // With no app chosen, Replace only toasts app_not_selected.
        assertEquals(app.getString(R.string.app_not_selected), ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.button_icon).performClick();
        pick(main, "app", 1, "Alpha");
        load.performClick();
        idle();
        // With an app but no icon, it toasts icon_not_ready, and neither case pins anything.
        assertEquals(app.getString(R.string.icon_not_ready), ShadowToast.getTextOfLatestToast());
        assertTrue(pinned().isEmpty());
        // Not an Honor or Vivo ROM: no guide.
        assertEquals(View.GONE, main.findViewById(R.id.guide_ad_button).getVisibility());
    }

    @Test
    public void grantedPermissionsStartTheSdksAndShowTheNativeAd() {
        // With all three permissions granted before start, the screen shows the ad container,
        // whose first child reads AD.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = start(null);
        ViewGroup container = main.findViewById(R.id.ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("AD", ((TextView) container.getChildAt(0)).getText().toString());
    }

    @Test
    public void deniedPhoneStateClosesTheScreen() {
        MainActivity main = start(null);
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        // -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED: only the first permission asked is
        // denied, and that alone closes the screen.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, asked,
                new int[] {-1, 0, 0});
        assertTrue(main.isFinishing());
    }

    @Test
    public void honorGuideShowsAndItsExitAndBackHideIt() {
        // Set before start, so the screen starts as it would on that ROM.
        RomDetector.isHonor = true;
        MainActivity main = start(null);
        View guide = main.findViewById(R.id.guide_area);
        main.findViewById(R.id.guide_ad_button).performClick();
        assertEquals(View.VISIBLE, guide.getVisibility());
        ViewPager pager = main.findViewById(R.id.main_guide);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        idle();
        View exit = null;
        // More than one page can be attached as a child at once, so the exit button is taken from
        // the page where it is visible.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.guide_exit_bt);
            if (button.getVisibility() == View.VISIBLE) {
                exit = button;
            }
        }
        exit.performClick();
        // Moving the clock on 500 ms runs delayed hide work before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, guide.getVisibility());

        main.findViewById(R.id.guide_ad_button).performClick();
        // The first Back closes an open guide without finishing the screen; the second Back
        // finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, guide.getVisibility());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void navigationLaunchesPkgAndEndsQuietlyWithoutOne() {
        // pkg names the app to launch.
        Intent shortcut = new Intent("ab").putExtra("pkg", "com.example.alpha");
        AppNavigationActivity nav = Robolectric.buildActivity(AppNavigationActivity.class, shortcut).setup().get();
        assertTrue(nav.isFinishing());
        assertEquals("com.example.alpha", shadowOf(nav).getNextStartedActivity().getComponent().getPackageName());

        // Both a missing pkg and a package that is not installed end the activity without starting
        // anything, and each still logs the icon-click event.
        for (Intent intent : new Intent[] {new Intent("ab"), new Intent("ab").putExtra("pkg", "com.example.gone")}) {
            // The event list is static; clearing it each round makes contains check this launch
            // only.
            MobclickAgent.events.clear();
            nav = Robolectric.buildActivity(AppNavigationActivity.class, intent).setup().get();
            assertTrue(nav.isFinishing());
            assertTrue(MobclickAgent.events.contains(IconEvents.EVENT_ICON_CLICK));
            assertNull(shadowOf(nav).getNextStartedActivity());
        }
    }
}
