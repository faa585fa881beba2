/*
 * Closes the splash guide by passing the activity's cached guide area view to fadeOut; visibility
 * itself is not changed here.
 */
package app.icon;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.activity.SplashActivity;
import com.quanevik.iconchange.util.screen.GuideExitListener;

public class SplashGuideExitListener
implements GuideExitListener
{

    public final SplashActivity activity;

    public SplashGuideExitListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void closeGuide() {
        this.activity.fadeOut(this.activity.findCachedView(R.id.guide_area));
    }
}
