/*
 * Lists every launchable activity on the device, running on the AppScanExecutor worker thread.
 * Each app is posted to the executor's handler as soon as it is built, and the whole list follows
 * in a final post. Both runnables reach the service through the callback cast to
 * IconServiceCallback.
 */
package app.iconpack;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.model.IconInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LauncherAppScanner implements Runnable {
    public final AppScanExecutor executor;
    public final Context context;
    public final AppScanExecutor.AppScanCallback callback;

    public LauncherAppScanner(AppScanExecutor executor, Context context, AppScanExecutor.AppScanCallback callback) {
        this.executor = executor;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        List list = new ArrayList();
        PackageManager pm = this.context.getPackageManager();
        // Querying MAIN with the LAUNCHER category matches the activities that appear as launcher
        // entries.
        Intent mainIntent = new Intent("android.intent.action.MAIN", null);
        mainIntent.addCategory("android.intent.category.LAUNCHER");
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        Iterator iterator = pm.queryIntentActivities(mainIntent, 0).iterator();

        while (iterator.hasNext()) {
            ResolveInfo resolveInfo = (ResolveInfo) iterator.next();
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            PackageManager appPm = this.context.getPackageManager();
            IconInfo app = new IconInfo();
            app.icon = activityInfo.loadIcon(appPm);
            app.name = String.valueOf(activityInfo.loadLabel(appPm));
            app.packageName = activityInfo.packageName;
            app.sourceDir = activityInfo.applicationInfo.sourceDir;
            list.add(app);
            // The per-app post carries the same IconInfo object that was added to the list.
            executor.handler.post(new AppIconPostRunnable(this, app));
            // Thread.interrupted also clears the flag. An interrupt ends the loop early, and the
            // partial list is still posted below.
            if (Thread.interrupted()) {
                break;
            }
        }

        // This post comes after every per-app post, so the handler runs it last.
        executor.handler.post(new AppListPostRunnable(this, list));
    }
}
