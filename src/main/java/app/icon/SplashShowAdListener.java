package app.icon;

import android.view.View;

import com.quanevik.iconchange.activity.SplashActivity;

public class SplashShowAdListener
implements View.OnClickListener
{

    public final SplashActivity activity;

    public SplashShowAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Makes the view visible first, because a fade alone cannot reveal a view that is GONE.
     */
    @Override
    public void onClick(View v) {
        SplashActivity.findViewByIdOf4(this.activity, 2131296402).setVisibility(0);
        SplashActivity.fadeInOf(this.activity, SplashActivity.findViewByIdOf5(this.activity, 2131296402), 360);
    }
}
