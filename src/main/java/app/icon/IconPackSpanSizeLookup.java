package app.icon;

import androidx.recyclerview.widget.GridLayoutManager;

import com.quanevik.iconchange.activity.TPIconPackActivity;

/**
 * Span size lookup for the icon pack grid: header items (type 1) take
 * all 4 columns, every other item takes one.
 */
public class IconPackSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final TPIconPackActivity activity;

    public IconPackSpanSizeLookup(TPIconPackActivity activity) {
        this.activity = activity;
    }

    /**
     * A header fills a whole row only while the grid has four spans.
     */
    @Override
    public int getSpanSize(int position) {
        return this.activity.items.get(position).type == 1 ? 4 : 1;
    }

}
