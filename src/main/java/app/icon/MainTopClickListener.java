/*
 * Click handler that shows the icon pack chooser for the activity held by its MainScreenHolder,
 * the same action as the menu item.
 */
package app.icon;

import android.view.View;

import com.quanevik.iconchange.activity.MainActivity;

public class MainTopClickListener
implements View.OnClickListener
{

    public final MainScreenHolder holder;

    public MainTopClickListener(MainScreenHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        MainActivity.showIconPackChooser(this.holder.activity);
    }
}
