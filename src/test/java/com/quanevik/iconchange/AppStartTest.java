/*
 * Starts the app under Robolectric and checks what launching it sets up. The launcher test
 * resolves whichever activity the manifest marks MAIN/LAUNCHER for this package. It starts that
 * activity with permissions granted and CoreService bound through grantPermissions, then walks the
 * visible view tree to print and check its texts. The other tests read what the Application set at
 * start, and wait for the splash screen's background sign check before running one of their own.
 */
package com.quanevik.iconchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.icon2.CrashHandler;
import app.icon2.SignCheckTask;

import com.quanevik.iconchange.activity.SplashActivity;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import shared.support.util.StringUtils;

/**
 * The app starts in its host: the Application, the launcher activity the manifest declares (whose
 * screen launcherScreenShowsItsTitle prints: the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherScreenShowsItsTitle() throws Exception {
        Application app = grantPermissions();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        // asSubclass throws ClassCastException if the resolved class is not an Activity, which
        // fails the test before launch.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        // Runs the work the activity posted to the main looper during setup, so texts set there
        // are already in the tree.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Launcher: " + type.getSimpleName() + "\n  " + String.join("\n  ", texts));
        assertEquals(app.getString(R.string.app_name), title(activity));
        // The title must be among the visible texts exactly once.
        assertEquals(1, Collections.frequency(texts, title(activity)));
    }

    /** The permissions granted, and CoreService bound as the host binds it. */
    public static Application grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        // Binding first means any bindService call the launched screen makes connects to a created
        // CoreService.
        TestHost.bindCoreService();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        return app;
    }

    public static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    /**
     * Walks the tree depth-first in child order. isShown is false for a view that is hidden or has
     * a hidden ancestor, so a hidden group's whole subtree is skipped. Whitespace-only texts are
     * skipped; other texts are added untrimmed.
     */
    public static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void appStartsInTheMainProcessWithTheChannelFromAssetsAndTheCrashHandler() {
        // The cast fails if the manifest's Application class is not App.
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, StringUtils.application);
        assertEquals("official", UMConfigure.channel);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }

    @Test
    public void signCheckOnActivityStartLoadsBagAndRefuses() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The start's SignCheckTask runs on AsyncTask's serial executor: a task queued after it ends after it.
        FutureTask<Void> after = new FutureTask<Void>(new Runnable() {
            @Override
            public void run() {
            }
        }, null);
        // Waiting on this no-op means every task the serial executor took before it has finished,
        // including the start's SignCheckTask; the 20-second bound turns a hang into a
        // TimeoutException.
        AsyncTask.SERIAL_EXECUTOR.execute(after);
        after.get(20, TimeUnit.SECONDS);
        // Delivers the finished task's main-thread result before a fresh check runs.
        shadowOf(Looper.getMainLooper()).idle();
        // A second check on the same activity also returns false.
        assertFalse(new SignCheckTask(activity).execute().get(20, TimeUnit.SECONDS));
        // A failed doInBackground would have reached the crash handler and left a record.
        assertNull(new File(activity.getFilesDir(), CrashHandler.CRASH_DIR).list());
    }
}
