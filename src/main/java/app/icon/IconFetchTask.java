package app.icon;

import android.widget.ImageView;

import com.quanevik.iconchange.activity.TPIconPackActivity;

// Reads an icon entry in the background and posts the result to the main thread
public class IconFetchTask
implements Runnable
{

    public final IconPackAdapter adapter;
    public final String path;
    public final ImageView view;

    public IconFetchTask(IconPackAdapter adapter, String path, ImageView view) {
        this.adapter  = adapter;
        this.path     = path;
        this.view     = view;
    }

    /**
     * Runs on the activity executor. A null read posts nothing, and the view keeps its current
     * image.
     */
    @Override
    public void run() {
        byte[] bytes = TPIconPackActivity.readIconPackEntry(this.adapter.activity, this.path);
        if (bytes == null) {
            return;
        }
        this.adapter.activity.handler.post(new IconBytesUiUpdate(this, bytes));
    }
}
