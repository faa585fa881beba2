/*
 * Finds installed icon packs by querying activities that answer the ADW pick-icon action. Each
 * distinct package becomes an IconInfo with its label and APK path, and the array is posted to the
 * main thread. Still on the worker thread, the scanner then extracts drawable.xml for each pack
 * whose cached file is missing or empty.
 */
package app.iconpack;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.icon2.IconLog;
import app.model.IconInfo;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class IconPackScanner implements Runnable {
    public final IconPackManager manager;
    public final Context context;

    public IconPackScanner(IconPackManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        // The set removes duplicates when one package has several matching activities.
        Set packNames = new HashSet();
        Intent pickIntent = new Intent();
        pickIntent.setAction("org.adw.launcher.icons.ACTION_PICK_ICON");
        pickIntent.addCategory("android.intent.category.DEFAULT");
        PackageManager pm = this.context.getPackageManager();
        Iterator resInfo = pm.queryIntentActivities(pickIntent, 0).iterator();

        while (resInfo.hasNext()) {
            ResolveInfo resolveInfo = (ResolveInfo) resInfo.next();
            packNames.add(resolveInfo.activityInfo.packageName);
        }

        // The array is sized to the number of distinct packages. For example, with 3 packages of
        // which one is not found, found ends at 2 and the array is cut to 2.
        IconInfo[] packs = new IconInfo[packNames.size()];
        int found = 0;
        Iterator iterator = packNames.iterator();
        for (int i = 0; i < packs.length; ++i) {
            try {
                String pkg = (String) iterator.next();
                PackageInfo info = pm.getPackageInfo(pkg, 0);
                String name = info.applicationInfo.loadLabel(pm).toString();
                String path = info.applicationInfo.sourceDir;
                IconLog.debug(IconPackManager.TAG, "icon pack apk: ", path, "", "");

                IconInfo icon = new IconInfo();
                icon.packageName = pkg;
                icon.name = name;
                icon.sourceDir = path;
                // found advances only on success, so the filled entries stay packed at the front.
                packs[found++] = icon;
                IconLog.debug(IconPackManager.TAG, "pkg: ", pkg, " name: ", name);
            } catch (PackageManager.NameNotFoundException e) {
                IconLog.warn(IconPackManager.TAG, "not found pkg", e);
            }
        }
        // A package that no longer resolves is left out.
        packs = Arrays.copyOf(packs, found);
        // The result is posted before extraction, so the main thread may receive packs whose xml
        // file is not written yet.
        IconPackManager.getHandler(manager).post(new IconPackPostRunnable(this, packs));
        for (IconInfo info : packs) {
            IconLog.debug(IconPackManager.TAG, "icon pkg: ", info.name, "", "");
            File file = IconPackManager.getIconPackFile(context, info.name);
            // An existing non-empty file is reused, while a missing or empty file is extracted
            // again.
            if (!file.exists() || file.length() == 0) {
                IconPackManager.extractPack(manager, info.sourceDir, file);
            }

        }
    }
}
