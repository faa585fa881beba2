/*
 * Opens activity.iconAssetPath from the APK's assets, decodes it, and passes the bitmap, or null,
 * to the MainBitmapCallback.
 */
package app.icon;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quanevik.iconchange.activity.MainActivity;

import app.icon2.IconLog;

import java.io.IOException;
import java.io.InputStream;

// Decodes the pending asset icon on the activity executor
public class LoadIconPackTask
implements Runnable
{

    public final MainActivity activity;
    /**
     * Must be a MainBitmapCallback, because run casts it.
     */
    public final MainActivity.ImageCallback callback;

    public LoadIconPackTask(MainActivity activity, MainActivity.ImageCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * A read failure hands null to the callback, like a missing icon.
     */
    @Override
    public void run() {
        Bitmap bitmap = null;
        // iconAssetPath is read when run starts, not at construction, and try-with-resources
        // closes the stream on every path.
        try (InputStream in = this.activity.getAssets().open(this.activity.iconAssetPath)) {
            // decodeStream returns null for data it cannot decode, and that null reaches the
            // callback the same way as a read error.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            IconLog.error(MainActivity.LOG_TAG, "asset icon error", e);
        }
        ((MainBitmapCallback) this.callback).onBitmapReady(bitmap);
    }
}
