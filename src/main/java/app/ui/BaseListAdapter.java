/*
 * RecyclerView adapter base that inflates each row from a layout id and reports taps through
 * itemListener. A row's view type is also its layout resource. getItemViewType returns either the
 * typeProvider's answer or the fixed layoutRes, and onCreateViewHolder inflates that id. Each
 * holder caches child views by id. Each row view gets an ItemClickListener that reads the holder
 * position at tap time.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseListAdapter.ItemViewHolder> {
    public ItemClickCallback itemListener;
    public int layoutRes;
    /**
     * The list is held, not copied. getItemCount reads its size on each call.
     */
    public final List<?> items;
    public View emptyView;
    public ItemTypeProvider typeProvider;

    public interface ItemClickCallback {
        void onItemClick(View itemView, int position);
    }

    public interface ItemTypeProvider {
        int getItemType(int index);
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public SparseArrayCompat<View> views = new SparseArrayCompat<>(10);
        public int viewType;

        /**
         * The listener argument is not stored. onCreateViewHolder passes null and attaches the
         * click listener to the row view itself.
         */
        public ItemViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView);
        }

        /**
         * Finds resId under itemView once and caches it in views. A missing id is searched again
         * on each call, because a null entry reads as absent.
         */
        public <T extends View> T getView(int resId) {
            View view = this.views.get(resId);
            if (view == null) {
                view = this.itemView.findViewById(resId);
                this.views.put(resId, view);
            }
            return (T) view;
        }
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so they identify slots rather than items.
        return position;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * The view type is the row's layout id: the type provider's answer, else layoutRes.
     */
    @Override
    public int getItemViewType(int position) {
        return this.typeProvider != null ? this.typeProvider.getItemType(position) : this.layoutRes;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is inflated as a layout id, so every type that getItemViewType returns must be
        // a valid layout resource.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view, null);
        holder.viewType = viewType;
        view.setOnClickListener(new ItemClickListener(this, holder));
        return holder;
    }

    /**
     * With this constructor typeProvider stays null and every row uses layoutRes.
     */
    public BaseListAdapter(List<?> list, int layoutRes) {
        this.layoutRes = layoutRes;
        this.items = list;
    }

    /**
     * Here layoutRes stays 0, so itemTypeProvider must be non-null or rows would inflate resource
     * 0.
     */
    public BaseListAdapter(List<?> list, ItemTypeProvider itemTypeProvider) {
        this.typeProvider = itemTypeProvider;
        this.items = list;
    }
}
