package app.icon2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.IconCompat;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;

import a.g.b.a.a_2;

/**
 * Helpers for pinning launcher shortcuts and for building launch intents aimed at a given package.
 */
public class IntentFactory {

    /**
     * 创建快捷方式
     */
    public static boolean createPinnedShortcut(Context context, Bitmap bitmap, Intent shortcutIntent, String shortcutName) {
        boolean pinned = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            // shortcutName is both the shortcut id and its label, so pinning twice with one name
            // reuses the same id.
            ShortcutInfo pinShortcutInfo =
                    new ShortcutInfo.Builder(context, shortcutName)
                            .setIntent(shortcutIntent)
                            .setShortLabel(shortcutName)
                            .setIcon(Icon.createWithBitmap(bitmap))
                            .build();

            pinned = shortcutManager.requestPinShortcut(pinShortcutInfo, null);
        } else {
            a_2 shortcutInfo = new a_2();
            shortcutInfo.a = context;
            shortcutInfo.b = shortcutName;
            shortcutInfo.c = new Intent[]{shortcutIntent};
            shortcutInfo.e = shortcutName;
            shortcutInfo.h = IconCompat.a(bitmap);
            // An empty or null shortcutName throws here, before any launcher is contacted.
            if (TextUtils.isEmpty(shortcutInfo.e)) {
                throw new IllegalArgumentException("Shortcut must have a non-empty label");
            }
            if (shortcutInfo.c == null || shortcutInfo.c.length == 0) {
                throw new IllegalArgumentException("Shortcut must have an intent");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                pinned = context.getSystemService(ShortcutManager.class).requestPinShortcut(shortcutInfo.a(), null);
            } else {
                // 判断启动器是否支持固定快捷方式
                boolean supported = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    supported = context.getSystemService(ShortcutManager.class).isRequestPinShortcutSupported();
                } else if (ContextCompat.checkSelfPermission(context, "com.android.launcher.permission.INSTALL_SHORTCUT")
                        == PackageManager.PERMISSION_GRANTED) {
                    // Before O, a launcher shows support by having a receiver for the install
                    // action whose permission is empty or is the install permission. Without our
                    // own INSTALL_SHORTCUT grant, supported stays false.
                    for (ResolveInfo info : context.getPackageManager()
                            .queryBroadcastReceivers(new Intent("com.android.launcher.action.INSTALL_SHORTCUT"), 0)) {
                        String permission = info.activityInfo.permission;
                        if (TextUtils.isEmpty(permission)
                                || "com.android.launcher.permission.INSTALL_SHORTCUT".equals(permission)) {
                            supported = true;
                            break;
                        }
                    }
                }
                if (!supported) {
                    pinned = false;
                } else {
                    Intent installShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                    Intent[] intents = shortcutInfo.c;
                    // Only the last intent in the array is sent as the shortcut target.
                    installShortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", intents[intents.length - 1])
                            .putExtra("android.intent.extra.shortcut.NAME", shortcutInfo.e.toString());
                    if (shortcutInfo.h != null) {
                        Drawable badge = null;
                        // When i is true, the badge comes from activity d. If d is null or its
                        // activity is not found, this app's icon is used.
                        if (shortcutInfo.i) {
                            PackageManager pm = shortcutInfo.a.getPackageManager();
                            ComponentName activity = shortcutInfo.d;
                            if (activity != null) {
                                try {
                                    badge = pm.getActivityIcon(activity);
                                } catch (PackageManager.NameNotFoundException ignore) {
                                }
                            }
                            if (badge == null) {
                                badge = shortcutInfo.a.getApplicationInfo().loadIcon(pm);
                            }
                        }
                        shortcutInfo.h.a(installShortcutIntent, badge, shortcutInfo.a);
                    }
                    // pinned becomes true as soon as this is sent, whatever the receiver then
                    // does.
                    context.sendBroadcast(installShortcutIntent);
                    pinned = true;
                }
            }
        }


        return pinned;
    }

    /**
     * Fills the same fields as the pre-O path, then reflectively calls a(Intent) on a_2 with a
     * fresh install intent. Returns null on any exception, including an empty shortcutName.
     */
    public static Intent createShortcutIntent(Context context, Bitmap bitmap, Intent shortcutIntent, String shortcutName) {
        try {
            a_2 shortcutInfo = new a_2();
            shortcutInfo.a = context;
            shortcutInfo.b = shortcutName;
            shortcutInfo.c = new Intent[]{shortcutIntent};
            shortcutInfo.e = shortcutName;
            shortcutInfo.h = IconCompat.a(bitmap);
            if (TextUtils.isEmpty(shortcutInfo.e)) {
                throw new IllegalArgumentException("Shortcut must have a non-empty label");
            }
            if (shortcutInfo.c == null || shortcutInfo.c.length == 0) {
                throw new IllegalArgumentException("Shortcut must have an intent");
            }
            Method method = a_2.class.getDeclaredMethod("a", new Class[]{Intent.class});
            // Allows the call even when a(Intent) is not public.
            method.setAccessible(true);

            Intent installShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            Intent result = (Intent) method.invoke(shortcutInfo, installShortcutIntent);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public final static char[] LETTERS = new char[]{
            'a', 'b', 'c', 'd', 'e', 'f', 'g',
            'h', 'i', 'j', 'k', 'l', 'm', 'n',
            'o', 'p', 'q', 'r', 's', 't', 'u',
            'v', 'w', 'x', 'y', 'z'
    };


    /**
     * Picks one of the 26 lowercase letters, using a new Random on each call.
     */
    public static char randomLetter() {
        Random r = new Random();
        return LETTERS[r.nextInt(LETTERS.length)];
    }

    /**
     * Returns an explicit intent to the first launcher activity of packageName, or null when the
     * query finds none.
     */
    public static Intent createLaunchIntent(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN, null);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // These flags are set only on the query intent; the returned intent carries none of them.
        launcher.setFlags(0x200000);
        launcher.addFlags(0x100000);
        List<ResolveInfo> activities = pm.queryIntentActivities(launcher, 0);
        String className = null;
        for (int i = 0; i < activities.size(); i++) {
            ResolveInfo ri = activities.get(i);
            if (ri.activityInfo.packageName.equals(packageName)) {
                className = ri.activityInfo.name;
                break;
            }
        }
        if (className == null) {
            return null;
        }
        char firstLetter = randomLetter();
        char secondLetter = randomLetter();
        // The action is two random letters plus the package name, e.g. "qx" + "com.example.app"
        // gives "qxcom.example.app". The component alone picks the target, and the prefix makes
        // actions usually differ between calls.
        String action = firstLetter + "" + secondLetter + packageName;
        ComponentName name = new ComponentName(packageName, className);
        Intent result = new Intent(action)
                .setComponent(name);
        return result;
    }

}
