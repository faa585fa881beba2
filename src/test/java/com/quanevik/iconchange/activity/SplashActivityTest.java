/*
 * Robolectric tests that drive SplashActivity through its startup paths: the permission hint
 * dialog and the permission request, the MainActivity hand-off, the Honor guide pager, the
 * settings dialog and its entries, the description dialog and the shortcut-permission dialog. Each
 * test sets the static RomDetector flags it needs before start() builds the activity, and resetRom
 * clears them afterwards. start() and the dialog lookups advance the paused main looper by one
 * second, so posted and delayed work has run before anything is checked. Dialogs are found through
 * their DialogFragment tags.
 */
package com.quanevik.iconchange.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import app.icon2.AppConfigStorage;
import app.icon2.DeviceIdStorage;
import app.util.RomDetector;

import com.quanevik.iconchange.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The splash jobs. Robolectric runs SDK 35 only, so the privacy dialog (Oppo up to 7.1, Vivo up to
 * 7.0) cannot be reached; MIUI, Oppo and Vivo always go on to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Permission names and result codes shared by the tests; the grant or deny arrays passed to
     * onRequestPermissionsResult are built from GRANTED and DENIED.
     */
    public static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    public static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    public static final int DENIED = PackageManager.PERMISSION_DENIED;

    /**
     * RomDetector's flags are static, so a flag set by one test would carry into every later test
     * in the same run unless it is cleared here.
     */
    @After
    public void resetRom() {
        RomDetector.isMiui = false;
        RomDetector.isOppo = false;
        RomDetector.isVivo = false;
        RomDetector.isHonor = false;
    }

    /**
     * idleFor moves the paused looper clock forward one second and runs everything due by then,
     * including delayed posts within that second; plain idle() would run only what is due now.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Permissions must be granted before setup(), because the activity checks them while it is
     * being created. With granted false, the hint dialog path is taken instead.
     */
    public static SplashActivity start(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE, STORAGE);
        }
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Idles first so that a dialog shown through a fragment transaction has been committed. A
     * missing tag makes the cast expression throw, and a dialog that is not showing fails with the
     * tag as the message.
     */
    public static AlertDialog dialog(SplashActivity activity, String tag) {
        idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        assertTrue(tag, dialog.isShowing());
        return dialog;
    }

    /** Without the permissions: the hint dialog, then its button. */
    public static SplashActivity throughHintDialog() {
        SplashActivity activity = start(false);
        AlertDialog hint = dialog(activity, "permissionHint");
        // The hint text must contain the expected phrase before its negative button is pressed;
        // that press leads to the hint screen and the permission request.
        assertTrue(((TextView) hint.findViewById(R.id.permission_text)).getText().toString().contains("设备信息"));
        hint.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(hint.isShowing());
        return activity;
    }

    public static AlertDialog openSettings(SplashActivity activity) {
        idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Fires the toolbar menu item whose id is 0, which opens the "iconSelect" dialog used as
        // the settings dialog here.
        assertTrue(toolbar.getMenu().performIdentifierAction(0, 0));
        return dialog(activity, "iconSelect");
    }

    @Test
    public void hintDialogButtonOpensHintScreenAndRequestsPermissions() {
        SplashActivity activity = throughHintDialog();
        assertEquals(activity.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Joining the names with no separator checks both the set and the order of the request:
        // phone state, storage, then coarse location.
        assertEquals(PHONE + STORAGE + Manifest.permission.ACCESS_COARSE_LOCATION, String.join("", request.requestedPermissions));
        // On the hint screen the guide link stays hidden, and privacy_close finishes the activity.
        assertEquals(View.GONE, activity.findViewById(R.id.go_guide_detail).getVisibility());
        activity.findViewById(R.id.privacy_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void denyingPhoneStateOrStorageClosesHintScreen() {
        SplashActivity activity = throughHintDialog();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The results follow the order of the request. Denying only the third entry, coarse
        // location, leaves the activity running; denying the second, storage, finishes it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{GRANTED, GRANTED, DENIED});
        assertFalse(activity.isFinishing());
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{GRANTED, DENIED, GRANTED});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainFlowOpensMainActivityOnVivo() {
        // With the Vivo flag and both permissions granted, start() ends with MainActivity started
        // and the splash finishing.
        RomDetector.isVivo = true;
        SplashActivity activity = start(true);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void honorGuideShowsJsonPagesAndBackHidesItFirst() {
        RomDetector.isHonor = true;
        SplashActivity activity = start(true);
        TextView link = activity.findViewById(R.id.go_guide_detail);
        assertEquals(activity.getString(R.string.hw_guide_btn), link.getText().toString());
        // getPaintFlags is a bit mask, so the underline is tested with a bitwise AND rather than
        // by equality.
        assertTrue((link.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        View area = activity.findViewById(R.id.guide_area);
        link.performClick();
        idle();
        assertEquals(View.VISIBLE, area.getVisibility());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // While the guide area is visible, back is consumed (onKeyDown returns true) and only
        // hides the area; the activity keeps running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        idle();
        assertEquals(View.GONE, area.getVisibility());
        assertFalse(activity.isFinishing());

        link.performClick();
        idle();
        ViewPager pager = activity.findViewById(R.id.guide_pager);
        // The adapter has three pages, but the loop below walks only the page views the pager has
        // attached. It keeps the exit button from whichever of those pages shows it.
        assertEquals(3, pager.getAdapter().getCount());
        List<String> texts = new ArrayList<>();
        View exit = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) pager.getChildAt(i);
            texts.add(((TextView) page.findViewById(R.id.guide_text_tv)).getText().toString());
            if (page.findViewById(R.id.guide_exit_bt).getVisibility() == View.VISIBLE) {
                exit = page.findViewById(R.id.guide_exit_bt);
            }
        }
        assertTrue(texts.toString(), texts.contains("第一步：选择要更换图标的应用，挑选喜欢的图标并填写名称。"));
        // If no attached page showed its exit button, exit is still null here and the test fails
        // with a NullPointerException.
        exit.performClick();
        idle();
        assertEquals(View.GONE, area.getVisibility());
        // Once the guide is hidden, back is no longer taken by the guide and finishes the
        // activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsDialogEntries() {
        SplashActivity activity = start(true);
        AlertDialog settings = openSettings(activity);
        assertEquals("1.0.0", ((TextView) settings.findViewById(R.id.about_version)).getText().toString());
        View hidden = settings.findViewById(R.id.about_share);
        // The hidden entry counts taps: four taps show no toast, and the fifth shows "sid: "
        // followed by the stored device id.
        for (int i = 0; i < 4; i++) {
            hidden.performClick();
        }
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        hidden.performClick();
        assertEquals("sid: " + DeviceIdStorage.getDeviceId(activity), ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.about_close).performClick();
        idle();
        assertFalse(settings.isShowing());

        settings = openSettings(activity);
        // The check-update entry shows the checking toast at once and closes the settings dialog
        // after the looper runs.
        settings.findViewById(R.id.about_check_update).performClick();
        assertEquals(activity.getString(R.string.checking_update), ShadowToast.getTextOfLatestToast());
        idle();
        assertFalse(settings.isShowing());

        settings = openSettings(activity);
        settings.findViewById(R.id.about_feedback).performClick();
        // The feedback entry opens the "feedback" dialog and closes the settings dialog.
        dialog(activity, "feedback");
        assertFalse(settings.isShowing());
    }

    @Test
    public void aboutOpensDescriptionWhoseTickedCheckboxRecordsIt() {
        SplashActivity activity = start(true);
        AlertDialog settings = openSettings(activity);
        settings.findViewById(R.id.about_about).performClick();
        AlertDialog desc = dialog(activity, "firstDesc");
        assertFalse(settings.isShowing());
        // Closing with the checkbox unticked leaves shouldShowFirstDesc true; only a ticked box,
        // as in the second half of this test, makes it false.
        desc.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(desc.isShowing());
        assertTrue(AppConfigStorage.shouldShowFirstDesc(activity));

        // showFirstDesc is called directly, so the dialog reopens without going through settings
        // again.
        activity.showFirstDesc();
        desc = dialog(activity, "firstDesc");
        ((CheckBox) desc.findViewById(R.id.desc_checkbox)).setChecked(true);
        desc.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(AppConfigStorage.shouldShowFirstDesc(activity));
    }

    /** Reached from the splash only through showShortcutPermission: its callers' ROMs leave for MainActivity. */
    @Test
    public void shortcutPermissionDialogTextAndButtonsByRom() {
        SplashActivity activity = start(true);
        // Clears the MainActivity start that start(true) queued, so later getNextStartedActivity
        // calls see only what the shortcut dialog starts.
        shadowOf(activity).clearNextStartedActivities();
        activity.showShortcutPermission();
        AlertDialog general = dialog(activity, "shortcutPermission");
        assertEquals(activity.getString(R.string.shortcut_permission_general),
                ((TextView) general.findViewById(R.id.permission_text)).getText().toString());
        general.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative button records that the permission should not be asked again and starts
        // nothing.
        assertFalse(AppConfigStorage.shouldRequestScPermission(activity));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Clears the stored config that the negative button just wrote, so the next dialog is
        // tested from empty preferences.
        AppConfigStorage.prefs(activity).edit().clear().commit();
        RomDetector.isMiui = true;
        Intent intent = pressSettings(activity, R.string.shortcut_permission_miui);
        assertFalse(AppConfigStorage.shouldRequestScPermission(activity));
        // On MIUI the positive button opens this app's details settings page, addressed by a
        // "package:" URI.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());

        RomDetector.isMiui = false;
        RomDetector.isVivo = true;
        // On Vivo the dialog shows its own text and the positive button opens the general settings
        // screen.
        assertEquals("android.settings.SETTINGS", pressSettings(activity, R.string.shortcut_permission_vivo).getAction());
    }

    /**
     * Shows the shortcut dialog, checks that its text matches the given string resource, presses
     * the positive button and returns the activity it started, or null if none.
     */
    public static Intent pressSettings(SplashActivity activity, int text) {
        activity.showShortcutPermission();
        AlertDialog dialog = dialog(activity, "shortcutPermission");
        assertEquals(activity.getString(text), ((TextView) dialog.findViewById(R.id.permission_text)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
