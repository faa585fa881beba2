/*
 * The grid's GridLayoutManager calls this for each position, and it reads the type from
 * activity.items.
 */
package app.icon;

import androidx.recyclerview.widget.GridLayoutManager;

import com.quanevik.iconchange.activity.OwnIconPackActivity;

/**
 * Span size lookup for the own icon pack grid: header items (type 1) and the last cell (type 4)
 * take all 4 columns, every icon takes one.
 */
public class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final OwnIconPackActivity activity;

    public SpanSizeLookup(OwnIconPackActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        int type = this.activity.items.get(position).type;
        // Example: a header at position 0 returns 4 and fills a row, and the icons after it return
        // 1 each, four to a row. The 4 must match the layout manager's span count.
        return type == 1 || type == 4 ? 4 : 1;
    }

}
