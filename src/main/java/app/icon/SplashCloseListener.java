/*
 * Click handler that closes the splash screen by finishing its activity.
 */
package app.icon;

import android.view.View;

import com.quanevik.iconchange.activity.SplashActivity;

public class SplashCloseListener
implements View.OnClickListener
{

    public final SplashActivity activity;


    public SplashCloseListener(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
