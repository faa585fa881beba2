/*
 * Takes the bitmap delivered by MainActivity.loadIcon and posts a BitmapUiUpdate through
 * runOnUiThread, so the icon is replaced on the UI thread.
 */
package app.icon;

import android.graphics.Bitmap;

import com.quanevik.iconchange.activity.MainActivity;

public class MainBitmapCallback
implements MainActivity.ImageCallback
{

    public final MainLoadImageListener owner;

    public MainBitmapCallback(MainLoadImageListener owner) {
        this.owner = owner;
    }

    public void onBitmapReady(final Bitmap bitmap) {
        this.owner.activity.runOnUiThread(new BitmapUiUpdate(this, bitmap));
    }
}
