/*
 * Coordinates third-party icon packs. Each pack's drawable.xml is extracted from its APK into an
 * app file named after the pack's label, then parsed by the shared parser on a single "tpip"
 * thread. The icons field holds the packs found by IconPackScanner and is set on the main thread
 * through the handler; parse tasks read it to locate a pack's APK. The static accessors give those
 * tasks and runnables access to the fields.
 */
package app.iconpack;

import shared.support.util.StringUtils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import app.icon2.IconLog;
import app.model.IconInfo;
import app.ui.Holder;
import app.ui.ListCallback;
import app.util.ZipUtils;
import app.util.xml.parser.XmlIconPackParser;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IconPackManager {
    public static final String TAG = "q";

    public ExecutorService executor = Executors.newSingleThreadExecutor(new TpipThreadFactory(this));
    public Handler handler = new Handler(Looper.getMainLooper());
    public XmlIconPackParser parser = new XmlIconPackParser();
    public Holder<IconInfo[]> parseCallback;
    public IconInfo[] icons;

    public static File getIconPackFile(Context context, String name) {
        // The label is trimmed, so a label of " Foo " maps to "Foo.xml" under the "iconPkg"
        // folder.
        return StringUtils.getAppFile(context, "iconPkg", name.trim() + ".xml");
    }

    public IconPackManager() {
    }

    public void loadIconPacks(Context context, String name, ListCallback callback) {
        File file = getIconPackFile(context, name);
        // Parsing runs off the caller's thread, and tasks queue on the one executor thread in the
        // order they are submitted.
        executor.execute(new IconPackParseTask(this, callback, file));
    }

    public final void unzipFile(String from, File to) {
        try {
            // Only the res/xml/drawable.xml entry of the APK is written to the target file.
            ZipUtils.extractEntry(from, "res/xml/drawable.xml", to);
        } catch (IOException e) {
            // A failure is only logged. The target may then be missing or empty, and
            // IconPackScanner extracts it again on its next run.
            IconLog.warn(TAG, "unzip error", e);
        }

    }

    public static void extractPack(IconPackManager manager, String from, File to) {
        manager.unzipFile(from, to);
    }

    public static String getSourceDir(Context context, String pkg) {
        try {
            return context.getPackageManager().getApplicationInfo(pkg, 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            IconLog.warn(TAG, "get icon pack file", e);
            // Null is returned when the package is not installed.
            return null;
        }
    }

    public static IconInfo[] getIcons(IconPackManager outer) {
        return outer.icons;
    }

    public static IconInfo[] setIcons(IconPackManager outer, IconInfo[] icons) {
        outer.icons = icons;
        return icons;
    }

    public static Handler getHandler(IconPackManager outer) {
        return outer.handler;
    }

    public static XmlIconPackParser getParser(IconPackManager outer) {
        return outer.parser;
    }

    public static Holder<IconInfo[]> getParseCallback(IconPackManager outer) {
        return outer.parseCallback;
    }
}
