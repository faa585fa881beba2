package app.icon;

import android.graphics.Bitmap;

import com.quanevik.iconchange.activity.MainActivity;

// Hands the loaded bitmap to the activity on the main thread
public class BitmapUiUpdate
implements Runnable
{

    public final MainBitmapCallback callback;
    public final Bitmap bitmap;

    public BitmapUiUpdate(MainBitmapCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    /**
     * Resolves the activity through callback.owner at run time rather than storing it.
     */
    @Override
    public void run() {
        MainActivity.replaceIcon(this.callback.owner.activity, this.bitmap);
    }
}
