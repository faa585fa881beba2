/*
 * Builds launcher shortcuts and the intents they start. createPinnedShortcut asks the launcher to
 * pin a shortcut. On Android O and later it calls ShortcutManager. On older releases it first
 * looks for a receiver of the legacy install-shortcut broadcast, and if one is found it sends that
 * broadcast with the target intent, label and icon. createShortcutIntent fills the same broadcast
 * intent by calling ShortcutInfoCompat's addToIntent through reflection. createLaunchIntent finds
 * a package's launcher activity and returns an explicit intent for it.
 */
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
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.graphics.drawable.IconCompat;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;

import org.joor.Reflect;

public class IntentFactory {

    /**
     * 创建快捷方式
     */
    public static boolean createPinnedShortcut(Context context, Bitmap bitmap, Intent shortcutIntent, String shortcutName) {
        // The result stays false unless a branch below sets it.
        boolean pinned = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            // shortcutName is both the shortcut ID and its short label, so two calls with the same
            // name describe the same shortcut ID.
            ShortcutInfo pinShortcutInfo =
                    new ShortcutInfo.Builder(context, shortcutName)
                            .setIntent(shortcutIntent)
                            .setShortLabel(shortcutName)
                            .setIcon(Icon.createWithBitmap(bitmap))
                            .build();

            // The result is whatever the launcher reports for the request. Passing null instead of
            // an IntentSender means the app gets no callback when the user confirms the pin.
            pinned = shortcutManager.requestPinShortcut(pinShortcutInfo, null);
        } else {
            ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(context, shortcutName)
                    .setIntents(new Intent[]{shortcutIntent})
                    .setShortLabel(shortcutName)
                    .setIcon(IconCompat.createWithBitmap(bitmap))
                    .build();
            // An empty or null shortcutName throws in build(), before any launcher is contacted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                pinned = context.getSystemService(ShortcutManager.class).requestPinShortcut(shortcutInfo.toShortcutInfo(), null);
            } else {
                // 判断启动器是否支持固定快捷方式
                boolean supported = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    supported = context.getSystemService(ShortcutManager.class).isRequestPinShortcutSupported();
                } else if (ContextCompat.checkSelfPermission(context, "com.android.launcher.permission.INSTALL_SHORTCUT")
                        == PackageManager.PERMISSION_GRANTED) {
                    // Support is assumed as soon as any install-shortcut receiver either requires
                    // no permission or requires exactly the install-shortcut permission. The first
                    // such receiver ends the search.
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
                // When no receiver qualifies, nothing is sent and false is returned.
                if (!supported) {
                    pinned = false;
                } else {
                    // The legacy broadcast carries the last intent of the shortcut, which here is
                    // the single shortcutIntent, and the label as a plain String.
                    Intent installShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                    Intent[] intents = shortcutInfo.getIntents();
                    installShortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", intents[intents.length - 1])
                            .putExtra("android.intent.extra.shortcut.NAME", shortcutInfo.getShortLabel().toString());
                    if (shortcutInfo.getIcon() != null) {
                        Drawable badge = null;
                        // When the shortcut is always badged, the badge comes from its activity. If
                        // that is null or not found, this app's icon is used. The flag has no
                        // getter, so it is read from its field.
                        if (Reflect.on(shortcutInfo).<Boolean>get("mIsAlwaysBadged")) {
                            PackageManager pm = context.getPackageManager();
                            ComponentName activity = shortcutInfo.getActivity();
                            if (activity != null) {
                                try {
                                    badge = pm.getActivityIcon(activity);
                                } catch (PackageManager.NameNotFoundException ignore) {
                                }
                            }
                            if (badge == null) {
                                badge = context.getApplicationInfo().loadIcon(pm);
                            }
                        }
                        // addToShortcutIntent puts the icon into the broadcast extras, together
                        // with the badge when one was found above.
                        shortcutInfo.getIcon().addToShortcutIntent(installShortcutIntent, badge, context);
                    }
                    // On this path the launcher sends no answer, so true means only that the
                    // broadcast was sent.
                    context.sendBroadcast(installShortcutIntent);
                    pinned = true;
                }
            }
        }


        return pinned;
    }

    /**
     * Builds the same shortcut as the pre-O path, then reflectively calls ShortcutInfoCompat's
     * package-private addToIntent(Intent) with a fresh install intent. Returns null on any
     * exception, including an empty shortcutName.
     */
    public static Intent createShortcutIntent(Context context, Bitmap bitmap, Intent shortcutIntent, String shortcutName) {
        try {
            ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(context, shortcutName)
                    .setIntents(new Intent[]{shortcutIntent})
                    .setShortLabel(shortcutName)
                    .setIcon(IconCompat.createWithBitmap(bitmap))
                    .build();
            // getDeclaredMethod finds only a method declared on ShortcutInfoCompat itself with one
            // Intent parameter. If it is absent, the NoSuchMethodException is caught below and
            // null is returned.
            Method method = ShortcutInfoCompat.class.getDeclaredMethod("addToIntent", new Class[]{Intent.class});
            // Allows the call although addToIntent(Intent) is not public.
            method.setAccessible(true);

            Intent installShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            return (Intent) method.invoke(shortcutInfo, installShortcutIntent);
        } catch (Exception e) {
            // The trace is logged and control falls through to return null.
            e.printStackTrace();
        }
        return null;
    }


    /**
     * These 26 lowercase letters are the pool that randomLetter draws from, at indices 0 to 25.
     */
    public final static char[] LETTERS = new char[]{
            'a', 'b', 'c', 'd', 'e', 'f', 'g',
            'h', 'i', 'j', 'k', 'l', 'm', 'n',
            'o', 'p', 'q', 'r', 's', 't', 'u',
            'v', 'w', 'x', 'y', 'z'
    };


    public static char randomLetter() {
        // Each call makes a new Random and picks one index uniformly from 0 to LETTERS.length - 1.
        Random r = new Random();
        return LETTERS[r.nextInt(LETTERS.length)];
    }

    public static Intent createLaunchIntent(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN, null);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        launcher.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        launcher.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        List<ResolveInfo> activities = pm.queryIntentActivities(launcher, 0);
        String className = null;
        // The first launcher activity found for the package wins. If the package has several, the
        // order of the query result decides which one is used.
        for (int i = 0; i < activities.size(); i++) {
            ResolveInfo ri = activities.get(i);
            if (ri.activityInfo.packageName.equals(packageName)) {
                className = ri.activityInfo.name;
                break;
            }
        }
        // Returns null when the package has no MAIN/LAUNCHER activity, including when it is not
        // installed.
        if (className == null) {
            return null;
        }
        char firstLetter = randomLetter();
        char secondLetter = randomLetter();
        // The empty string makes this a String concatenation, because char + char alone would add
        // the character codes. For example, 'q', 'x' and "com.example.app" give the action
        // "qxcom.example.app".
        String action = firstLetter + "" + secondLetter + packageName;
        // Because the component is set, the intent is explicit and is delivered to that activity
        // whatever its random action is.
        ComponentName name = new ComponentName(packageName, className);
        return new Intent(action)
                .setComponent(name);
    }

}
