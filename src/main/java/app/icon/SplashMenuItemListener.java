/*
 * Menu item handler that calls the activity's showIconSelect and returns true, marking the click
 * as consumed.
 */
package app.icon;

import android.view.MenuItem;

import com.quanevik.iconchange.activity.SplashActivity;

public class SplashMenuItemListener
implements MenuItem.OnMenuItemClickListener
{

    public final SplashActivity activity;

    public SplashMenuItemListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        this.activity.showIconSelect();
        return true;
    }
}
