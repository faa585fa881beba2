/*
 * Click handler that opens the icon pack picker through MainActivity.openIconPackPicker for the
 * activity held by its MainScreenHolder.
 */
package app.icon;

import android.view.View;

import com.quanevik.iconchange.activity.MainActivity;

public class MainBottomClickListener
implements View.OnClickListener
{

    public final MainScreenHolder holder;

    public MainBottomClickListener(MainScreenHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        MainActivity.openIconPackPicker(this.holder.activity);
    }
}
