package app.icon;

import com.quanevik.iconchange.activity.TPIconPackActivity;

import app.icon2.IconLog;
import app.model.IconItem;
import app.ui.ListCallback;

import java.util.Arrays;
import java.util.List;

/**
 * ListCallback for icon pack loading. Appends the items to the list,
 * refreshes the adapter and logs the loaded items.
 */
public class IconPackLoadCallback implements ListCallback {

    public final TPIconPackActivity activity;

    public IconPackLoadCallback(TPIconPackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListResult(int iconCount, List<IconItem> results) {
        // Appends to what is already listed, so repeated results accumulate.
        this.activity.items.addAll(results);
        this.activity.adapter.notifyDataSetChanged();
        // The whole list goes in as one string, which grows with the item count.
        IconLog.debugChunked(TPIconPackActivity.TAG, Arrays.toString(results.toArray()), "", "", "");
    }

}
