/*
 * Click handler that opens the shortcut picker through MainActivity.openShortcutPicker for the
 * activity held by its MainScreenHolder.
 */
package app.icon;

import android.view.View;

import com.quanevik.iconchange.activity.MainActivity;

public class MainRightClickListener
implements View.OnClickListener
{

    public final MainScreenHolder holder;

    public MainRightClickListener(MainScreenHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        MainActivity.openShortcutPicker(this.holder.activity);
    }
}
