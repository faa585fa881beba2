/*
 * Click handler that shows the settings dialog through the static MainActivity.showSettingsDialog,
 * passing the activity it was built with.
 */
package app.icon;

import android.view.View;

import com.quanevik.iconchange.activity.MainActivity;

public class MainSettingsClickListener
implements View.OnClickListener
{

    public final MainActivity activity;


    public MainSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        MainActivity.showSettingsDialog(this.activity);
    }
}
