/*
 * Receives the loaded app list from the core service and appends it to the activity's appItems,
 * then refreshes the adapter so the picker shows it.
 */
package app.icon;

import com.quanevik.iconchange.activity.AppPickActivity;
import com.quanevik.iconchange.service.CoreService;

import app.model.IconInfo;

import java.util.List;

public class AppPickLoadCallback
implements CoreService.Callback
{

    public final AppPickActivity activity;

    public AppPickLoadCallback(AppPickActivity activity) {
        this.activity = activity;
    }

    public void onAppsLoaded(List<IconInfo> iconInfos) {
        // Entries are appended, not replaced, so a second delivery would list apps twice.
        this.activity.appItems.addAll(iconInfos);
        this.activity.adapter.notifyDataSetChanged();
    }
}
