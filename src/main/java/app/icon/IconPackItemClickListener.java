package app.icon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quanevik.iconchange.activity.TPIconPackActivity;

import app.model.IconItem;
import app.ui.BaseListAdapter;

/**
 * ItemClickCallback for icon pack grid items. On click of an icon item
 * (type 4), returns an Intent with THIRD_PARTY_ICON_PATH and iconPackPkg
 * extras as the result and finishes.
 */
public class IconPackItemClickListener
implements BaseListAdapter.ItemClickCallback
{

    public final TPIconPackActivity activity;

    public IconPackItemClickListener(TPIconPackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        IconItem item = this.activity.items.get(position);
        // Header items (type 1) are ignored, so clicking one neither sets a result nor finishes.
        if (item.type == 4) {
            // For type 4, item.data must be the icon path String. The package travels with it.
            this.activity.setResult(Activity.RESULT_OK, new Intent().
                putExtra("THIRD_PARTY_ICON_PATH", (String) item.data).
                putExtra("iconPackPkg", this.activity.iconPackPackage));
            this.activity.finish();
        }
    }
}
