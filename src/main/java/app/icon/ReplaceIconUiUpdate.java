package app.icon;

import android.graphics.Bitmap;

import com.quanevik.iconchange.activity.MainActivity;

// Hands the third-party pack's bitmap to the activity on the main thread
public class ReplaceIconUiUpdate
implements Runnable
{

    public final ReplaceIconTask task;
    public final Bitmap bitmap;

    public ReplaceIconUiUpdate(ReplaceIconTask t, Bitmap b) {
        this.task = t;
        this.bitmap = b;
    }

    /**
     * Resolves the activity through task at run time rather than storing it.
     */
    @Override
    public void run() {
        MainActivity.replaceIcon(this.task.activity, this.bitmap);
    }
}
