/*
 * Click listener that opens MainActivity's target app picker, whatever view it is attached to.
 */
package app.iconchange.core.ui;

import android.view.View;

import com.quanevik.iconchange.activity.MainActivity;

public class MainCustomClickListener
implements View.OnClickListener
{

    public final MainActivity activity;

    public MainCustomClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the target app picker. The clicked view is ignored.
     */
    @Override
    public void onClick(View v) {
        MainActivity.openAppPicker(this.activity);
    }
}
