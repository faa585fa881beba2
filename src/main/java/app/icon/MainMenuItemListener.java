/*
 * Menu item handler that shows the icon pack chooser and returns true, marking the click as
 * consumed so it is not handled further.
 */
package app.icon;

import android.view.MenuItem;

import com.quanevik.iconchange.activity.MainActivity;

public class MainMenuItemListener
implements MenuItem.OnMenuItemClickListener
{

    public final MainActivity activity;

    public MainMenuItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        MainActivity.showIconPackChooser(this.activity);
        return true;
    }
}
