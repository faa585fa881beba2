package app.icon;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.activity.TPIconPackActivity;

import app.model.IconItem;
import app.ui.BaseListAdapter;

/**
 * ItemTypeProvider that maps IconItem types to layout resource IDs.
 */
public class IconPackViewTypeProvider
implements BaseListAdapter.ItemTypeProvider
{

    public final TPIconPackActivity activity;

    public IconPackViewTypeProvider(TPIconPackActivity activity) {
        this.activity = activity;
    }

    /**
     * The returned layout ids must match the case labels in IconPackAdapter.onBindViewHolder.
     */
    @Override
    public int getItemType(int position) {
        IconItem item = this.activity.items.get(position);
        switch (item.type) {
            case 1:
                return R.layout.item_icon_pack_header;
            case 4:
                return R.layout.item_icon_pack;
            // Any type other than 1 or 4 fails at once instead of getting a layout.
            default:
                throw new AssertionError("");
        }
    }
}
