/*
 * Reads the tapped IconItem by position from activity.items and, for icon cells only, stores it in
 * CoreService before closing the screen.
 */
package app.icon;

import android.app.Activity;
import android.view.View;

import com.quanevik.iconchange.activity.OwnIconPackActivity;

import app.model.IconItem;
import app.ui.BaseListAdapter;

/**
 * ItemClickCallback for the own icon pack grid. On click of an icon item (type 2 or 3), hands the
 * item to CoreService as the picked icon, returns RESULT_OK and finishes.
 */
public class ItemSelectListener
implements BaseListAdapter.ItemClickCallback
{

    public final OwnIconPackActivity activity;

    public ItemSelectListener(OwnIconPackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        IconItem item = this.activity.items.get(position);
        // Headers (type 1) and the last cell (type 4) are ignored. MainActivity reads the pick
        // from the service, not from a result Intent.
        if (item.type == 2 || item.type == 3) {
            // The pick is stored before finish, so it is already in place when MainActivity
            // handles the result.
            this.activity.getCoreService().setPickedIcon(item);
            // setResult must come before finish for the caller to receive RESULT_OK.
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
    }
}
