package app.icon;

import com.bumptech.glide.Glide;

// Loads the fetched icon bytes into the target view on the main thread
public class IconBytesUiUpdate
implements Runnable
{

    public final IconFetchTask task;
    public final byte[] data;

    public IconBytesUiUpdate(IconFetchTask task, byte[] data) {
        this.task = task;
        this.data = data;
    }

    /**
     * Touches the view, so it must run on the view's thread. IconFetchTask posts it through the
     * activity handler.
     */
    @Override
    public void run() {
        Glide.with(this.task.adapter.activity.getApplicationContext()).asBitmap().load(this.data).into(this.task.view);
    }
}
