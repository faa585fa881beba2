/*
 * Animator listener that sets the splash guide area to GONE when the animation ends. The view
 * stays visible during the fade and then leaves the layout.
 */
package app.icon;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.activity.SplashActivity;

public class SplashFadeListener
        extends AnimatorListenerAdapter
        {

    public final SplashActivity activity;

    public SplashFadeListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.activity.findCachedView(R.id.guide_area).setVisibility(View.GONE);
    }
}
