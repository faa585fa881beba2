/*
 * Binds each row of the app picker list to an app's icon and name, reading every row from the
 * activity's appItems rather than from the list handed to the base adapter.
 */
package app.icon;

import android.widget.ImageView;
import android.widget.TextView;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.activity.AppPickActivity;

import app.model.IconInfo;
import app.ui.BaseListAdapter;

import java.util.List;

public class AppPickAdapter extends BaseListAdapter {

    public final AppPickActivity activity;

    public AppPickAdapter(AppPickActivity activity, List data, int layoutRes) {
        super(data, layoutRes);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(BaseListAdapter.ItemViewHolder holder, int position) {
        ImageView iconImage = holder.getView(R.id.item_icon);
        TextView textView = holder.getView(R.id.item_label);
        textView.setSelected(true);
        // The position indexes activity.appItems, so that list must stay in step with the
        // adapter's item count.
        IconInfo item = activity.appItems.get(position);
        iconImage.setImageDrawable(item.icon);
        textView.setText(item.name);
    }
}
