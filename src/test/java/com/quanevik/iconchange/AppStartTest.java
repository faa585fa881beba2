package com.quanevik.iconchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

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
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import shared.support.util.StringUtils;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsInTheMainProcessWithTheChannelFromAssetsAndTheCrashHandler() {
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
        AsyncTask.SERIAL_EXECUTOR.execute(after);
        after.get(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new SignCheckTask(activity).execute().get(20, TimeUnit.SECONDS));
        // A failed doInBackground would have reached the crash handler and left a record.
        assertNull(new File(activity.getFilesDir(), CrashHandler.CRASH_DIR).list());
    }
}
