/*
 * Bridges a Glide bitmap request to MainActivity's image callback, so that success and failure
 * both end in the same onBitmapReady call and the caller handles them in one place.
 */
package app.icon;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quanevik.iconchange.activity.MainActivity;

/**
 * Hands the bitmap Glide loaded from the icon URI to the image callback; a failed load hands
 * null, which ends in the icon-not-ready toast.
 */
public class GlideLoadCallback
implements RequestListener<Bitmap>
{

    public final MainActivity activity;
    /**
     * Must be a MainBitmapCallback, because both methods cast it; any other ImageCallback throws
     * ClassCastException on the first result.
     */
    public final MainActivity.ImageCallback callback;

    public GlideLoadCallback(MainActivity activity, MainActivity.ImageCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        ((MainBitmapCallback) this.callback).onBitmapReady(null);
        // Returning false leaves Glide's own failure handling on the target in place.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        ((MainBitmapCallback) this.callback).onBitmapReady(resource);
        // Returning false lets Glide still set the bitmap on the target as usual.
        return false;
    }
}
