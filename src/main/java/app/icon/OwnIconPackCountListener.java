/*
 * Fills the own-icon-pack screen once its list loads. It shows the icon count between two string
 * resources with the number coloured, then appends the loaded items plus one trailing GridItem.
 * Finally it refreshes the adapter.
 */
package app.icon;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.activity.OwnIconPackActivity;

import app.model.IconItem;
import app.ui.ListCallback;

import java.util.List;

public class OwnIconPackCountListener
implements ListCallback
{

    public final OwnIconPackActivity activity;

    public OwnIconPackCountListener(OwnIconPackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListResult(final int iconCount, final List<IconItem> list) {
        final String prefix = this.activity.getString(R.string.icon_count_prefix);
        // Spaces pad the number away from both labels and fall inside the coloured span. For
        // example, a prefix of length 3 and a count of 12 give " 12 ", which is coloured from
        // index 3 to 7.
        final String countText = " " + iconCount + " ";
        final String suffix = this.activity.getString(R.string.icon_count_suffix);
        final SpannableString spannableString = new SpannableString(prefix.concat(countText).concat(suffix));
        // Colour only the count part between the two labels
        spannableString.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(R.color.icon_count)), prefix.length(), prefix.length() + countText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) this.activity.findCachedView(R.id.icon_count)).setText(spannableString);
        this.activity.items.addAll(list);
        // The extra GridItem follows all loaded items, so the list ends up one longer than the
        // loaded list.
        this.activity.items.add(new OwnIconPackActivity.GridItem());
        this.activity.adapter.notifyDataSetChanged();
    }
}
