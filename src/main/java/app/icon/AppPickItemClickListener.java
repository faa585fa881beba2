/*
 * Records the tapped app in the core service, then returns RESULT_OK and closes the picker. No
 * result intent is set, so the chosen app is only available through the core service.
 */
package app.icon;

import android.app.Activity;
import android.view.View;

import com.quanevik.iconchange.activity.AppPickActivity;

import app.ui.BaseListAdapter;

/**
 * ItemClickCallback for AppPick grid. Picks the icon,
 * sets activity result, and finishes.
 */
public class AppPickItemClickListener
implements BaseListAdapter.ItemClickCallback
{

    public final AppPickActivity activity;

    public AppPickItemClickListener(AppPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        this.activity.getCoreService().setPickedApp(this.activity.appItems.get(position));
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
