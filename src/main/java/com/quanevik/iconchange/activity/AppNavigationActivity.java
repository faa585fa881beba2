/*
 * Trampoline target for shortcuts built by MainActivity. It records the icon click, finishes
 * itself, and starts the launch intent of the package named in the "pkg" extra. The pause and
 * resume hooks keep the analytics session in step.
 */
package com.quanevik.iconchange.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PersistableBundle;

import app.icon2.ActionTracker;
import app.icon2.IconEvents;
import app.icon2.IconLog;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class AppNavigationActivity extends Activity {

    public static final String LOG_TAG = "AppNavigationActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IconEvents.trackIconClick(this);

        // Close this activity
        finish();
        // Extract the target package name
        String packageName = getIntent().getStringExtra("pkg");
        // finish() only marks the activity to close, so this code still runs. A missing extra, or
        // a package with no launch intent, ends here with only the click recorded.
        if (packageName != null) {
            IconLog.info(LOG_TAG, "launch: ", packageName, "", "");
            PackageManager pm = getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                ActionTracker.trackAction(this, "event_icon_use");
                try {
                    // A failed launch is logged and never rethrown, because the activity is
                    // already closing.
                    startActivity(intent);
                } catch (Throwable t) {
                    IconLog.error(LOG_TAG, "launch " + packageName + " error", t);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // Reports the app start to the push agent when this persistable-state form of onCreate is
        // called.
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
