/*
 * Passes MainActivity.iconBitmap to the image callback when run.
 */
package app.icon;

import com.quanevik.iconchange.activity.MainActivity;

// Hands the pending bitmap to the image callback on the activity executor
public class LoadIconTask
implements Runnable
{

    public final MainActivity activity;
    public final MainActivity.ImageCallback callback;

    public LoadIconTask(MainActivity activity, MainActivity.ImageCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        ((MainBitmapCallback) this.callback).onBitmapReady(this.activity.iconBitmap);
    }
}
