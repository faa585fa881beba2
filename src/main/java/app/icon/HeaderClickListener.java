/*
 * Picks each grid row's view type from the matching IconItem in the activity's items list,
 * returning layout ids that IconAdapter then switches on.
 */
package app.icon;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.activity.OwnIconPackActivity;

import app.model.IconItem;
import app.ui.BaseListAdapter;

/**
 * ItemTypeProvider for the own icon pack grid: maps IconItem types to layout resource IDs.
 */
public class HeaderClickListener
implements BaseListAdapter.ItemTypeProvider
{

    public final OwnIconPackActivity activity;

    public HeaderClickListener(OwnIconPackActivity activity) {
        this.activity = activity;
    }

    /**
     * The returned layout ids must match the case labels in IconAdapter.onBindViewHolder.
     */
    @Override
    public int getItemType(int position) {
        // position must index the same list the adapter shows, or types and items fall out of
        // step.
        IconItem item = this.activity.items.get(position);
        switch (item.type) {
            case 1:
                return R.layout.item_icon_pack_header;
            case 2:
            // Asset and URI icons share one layout; IconAdapter tells them apart by item.type.
            case 3:
                return R.layout.item_icon_pack;
            case 4:
                return R.layout.item_icon_pack_ad;
            default:
                // Any other type, such as 0, stops the bind with an AssertionError.
                throw new AssertionError("");
        }
    }
}
