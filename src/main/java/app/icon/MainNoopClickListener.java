/*
 * Click handler whose onClick does nothing; the constructor ignores its activity argument.
 */
package app.icon;

import android.view.View;

import com.quanevik.iconchange.activity.MainActivity;

public class MainNoopClickListener
        implements View.OnClickListener
{

    public MainNoopClickListener(MainActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
