/*
 * Animator listener that sets the guide area to GONE once the animation ends. This way the view
 * stays visible while the fade runs, then leaves the layout and stops taking touches.
 */
package app.icon;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.activity.MainActivity;

public class MainFadeListener
        extends AnimatorListenerAdapter
{

    public final MainActivity activity;

    public MainFadeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.activity.findCachedView(R.id.guide_area).setVisibility(View.GONE);
    }
}
