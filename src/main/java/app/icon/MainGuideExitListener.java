/*
 * Closes the guide by passing the activity's cached guide area view to fadeOut. No visibility
 * change is made here; only the fade is started.
 */
package app.icon;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.activity.MainActivity;
import com.quanevik.iconchange.util.screen.GuideExitListener;

public class MainGuideExitListener
implements GuideExitListener
{

    public final MainActivity activity;

    public MainGuideExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void closeGuide() {
        this.activity.fadeOut(this.activity.findCachedView(R.id.guide_area));
    }
}
