/*
 * Forwards a row tap to the adapter's itemListener, which must be set before any tap. The position
 * is read from the holder when tapped, so it follows rows that moved since binding.
 */
package app.ui;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final BaseListAdapter adapter;
    public final BaseListAdapter.ItemViewHolder holder;

    public ItemClickListener(BaseListAdapter baseListAdapter, BaseListAdapter.ItemViewHolder itemViewHolder) {
        this.adapter = baseListAdapter;
        this.holder = itemViewHolder;
    }

    public void onClick(View v) {
        this.adapter.itemListener.onItemClick(this.holder.itemView, this.holder.getAdapterPosition());
    }
}
