/*
 * On click, starts MainActivity.loadIcon with a fresh MainBitmapCallback, which later puts the
 * resulting bitmap into the activity's icon on the UI thread.
 */
package app.icon;

import android.view.View;

import com.quanevik.iconchange.activity.MainActivity;

public class MainLoadImageListener
implements View.OnClickListener
{

    public final MainActivity activity;

    public MainLoadImageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.loadIcon(this.activity, new MainBitmapCallback(this));
    }
}
