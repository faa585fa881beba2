package app.icon;

// Loads the fetched icon bytes into the target view on the main thread
public class IconBytesUiUpdate
implements Runnable
{

    public final IconFetchTask task;
    public final byte[] data;

    public IconBytesUiUpdate(IconFetchTask t, byte[] d) {
        this.task = t;
        this.data = d;
    }

    /**
     * Touches the view, so it must run on the view's thread. IconFetchTask posts it through the
     * activity handler.
     */
    @Override
    public void run() {
        c.b.a.c_2.d(this.task.adapter.activity.getApplicationContext()).a().a(this.data).a(this.task.view);
    }
}
