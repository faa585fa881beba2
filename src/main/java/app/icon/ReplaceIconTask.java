/*
 * Reads the icon pack's result extras from the Intent, turns the entry bytes into a bitmap, and
 * sends it down the same MainBitmapCallback path as the other icon sources.
 */
package app.icon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quanevik.iconchange.activity.MainActivity;

/**
 * Runs on MainActivity's executor with the third-party icon pack's result: reads the picked
 * entry from the pack's APK, decodes it and installs the shortcut through replaceIcon on the main
 * thread. An entry that cannot be read gives a null bitmap, which replaceIcon reports.
 */
public class ReplaceIconTask implements Runnable {
    public final MainActivity activity;
    public final Intent data;

    public ReplaceIconTask(MainActivity activity, Intent data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        // Both extras are read by name from the pack's result Intent; an absent extra gives null.
        String path = this.data.getStringExtra("THIRD_PARTY_ICON_PATH");
        String pkg = this.data.getStringExtra("iconPackPkg");
        byte[] bytes = MainActivity.readIconPackEntry(this.activity, path, pkg);
        // A null entry skips decoding, and decodeByteArray itself also returns null for bytes it
        // cannot decode.
        Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Each run builds a new MainBitmapCallback over a MainLoadImageListener, so nothing is
        // shared with earlier runs.
        new MainBitmapCallback(new MainLoadImageListener(this.activity)).onBitmapReady(bitmap);
    }
}
