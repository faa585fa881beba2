/*
 * Binds the icon pack grid, reading rows from the activity's items list. For type 4 items, an
 * IconFetchTask on the activity's executor reads the image bytes off the main thread and then
 * loads them back on it. Header rows get their text straight from the item's data string.
 */
package app.icon;

import android.widget.ImageView;
import android.widget.TextView;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.activity.TPIconPackActivity;

import app.model.IconItem;
import app.ui.BaseListAdapter;

import java.util.List;

/**
 * Adapter for the icon pack grid. Displays icon images and section headers
 * based on the IconItem type. Icon images are loaded on a background executor.
 */
public class IconPackAdapter extends BaseListAdapter {

    public final TPIconPackActivity activity;

    public IconPackAdapter(TPIconPackActivity activity, List data, BaseListAdapter.ItemTypeProvider viewTypeProvider) {
        super(data, viewTypeProvider);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(BaseListAdapter.ItemViewHolder holder, int position) {
        IconItem item = this.activity.items.get(position);
        // viewType is the layout id returned by the view type provider, so these case labels must
        // match what it returns.
        switch (holder.viewType) {
            case R.layout.item_icon_pack: {
                ImageView iconImage = holder.getView(R.id.item_icon);
                // Only type 4 items carry an entry path string in data, which the cast below
                // relies on.
                if (item.type == 4) {
                    String path = (String) item.data;
                    this.activity.executor.execute(new IconFetchTask(this, path, iconImage));
                }
                break;
            }
            case R.layout.item_icon_pack_header:
                ((TextView) holder.getView(R.id.header_text)).setText((String) item.data);
                break;
            default:
                break;
        }
    }

}
