/*
 * Binds each grid cell by its view type: icon cells load through Glide, header cells show a title,
 * and the last cell hosts the activity's ad view. Items are read from activity.items at bind time,
 * the same list HeaderClickListener reads, so both must see the same positions.
 */
package app.icon;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quanevik.iconchange.R;
import com.quanevik.iconchange.activity.OwnIconPackActivity;

import app.model.IconItem;
import app.ui.BaseListAdapter;

import java.util.List;

/**
 * Adapter for the own icon pack grid. Shows section headers, asset and URL icons, and the
 * activity's headerView in the last cell.
 */
public class IconAdapter extends BaseListAdapter {

    public final OwnIconPackActivity activity;

    /**
     * viewTypeProvider supplies the layout ids that onBindViewHolder switches on.
     */
    public IconAdapter(OwnIconPackActivity activity, List data, BaseListAdapter.ItemTypeProvider viewTypeProvider) {
        super(data, viewTypeProvider);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(BaseListAdapter.ItemViewHolder vh, int position) {
        IconItem item = this.activity.items.get(position);
        // The view type is the layout id from HeaderClickListener, so the case labels must match
        // it.
        switch (vh.viewType) {
            case R.layout.item_icon_pack: {
                ImageView iconImage = vh.getView(R.id.item_icon);
                // Type 2 is a path inside this APK's assets and type 3 is a URI string.
                if (item.type == 2) {
                    // The asset path in data is put after the android_asset file URI root, so a
                    // value of a/b.png makes Glide read a/b.png from the APK's assets.
                    Glide.with(this.activity)
                            .load(Uri.parse("file:///android_asset/" + item.data))
                            .into(iconImage);
                } else if (item.type == 3) {
                    // data must be a String holding a full URI; any other object throws
                    // ClassCastException here.
                    Glide.with(this.activity)
                            .load(Uri.parse((String) item.data))
                            .into(iconImage);
                }
                break;
            }
            // Header text comes from item.data, which must be a String.
            case R.layout.item_icon_pack_header:
                ((TextView) vh.getView(R.id.header_text)).setText((String) item.data);
                break;
            // The last cell holds the headerView, once the native ad has delivered one.
            case R.layout.item_icon_pack_ad: {
                ViewGroup container = vh.getView(R.id.ad_container);
                // Holders are recycled, so the container is emptied before each bind to drop any
                // view left from an earlier bind.
                container.removeAllViews();
                View headerView = this.activity.headerView;
                // Before the ad arrives headerView is null and the cell stays empty;
                // OwnIconPackAdLoadListener rebinds once it is set.
                if (headerView != null) {
                    // A view can have only one parent, and addView would throw
                    // IllegalStateException for a view still attached elsewhere, so it is detached
                    // first.
                    if (headerView.getParent() != null) {
                        ((ViewGroup) headerView.getParent()).removeView(headerView);
                    }
                    container.addView(headerView);
                }
                break;
            }
            // Unknown view types bind nothing.
            default:
                break;
        }
    }

}
