/*
 * Click handler that reveals the main screen's guide area and fades it in, passing 360 to fadeIn.
 */
package app.icon;

import android.view.View;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.activity.MainActivity;

public class MainShowAdListener
implements View.OnClickListener
{

    public final MainActivity activity;

    public MainShowAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // VISIBLE is set before the fade because a GONE view would not draw while it animates.
        this.activity.findCachedView(R.id.guide_area).setVisibility(View.VISIBLE);
        this.activity.fadeIn(this.activity.findCachedView(R.id.guide_area), 360);
    }
}
