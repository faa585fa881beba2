/*
 * Close button for the own icon pack screen: it finishes the activity without choosing an icon.
 */
package app.icon;

import android.view.View;

import com.quanevik.iconchange.activity.OwnIconPackActivity;

public class NavigateBackListener
implements View.OnClickListener
{

    public final OwnIconPackActivity activity;

    public NavigateBackListener(OwnIconPackActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishes without calling setResult, so the caller sees RESULT_CANCELED.
     */
    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
