package app.icon;

import android.content.DialogInterface;

import app.model.IconInfo;

import com.quanevik.iconchange.activity.MainActivity;

/**
 * Handles a pick from an icon choice dialog. iconNames and iconItems must be parallel arrays, with
 * entries at the same index describing the same icon.
 */
public class IconChoiceListener implements DialogInterface.OnClickListener {
    public final HostActivity activity;
    public final String[] iconNames;
    public final IconInfo[] iconItems;

    public IconChoiceListener(HostActivity hostActivity, String[] icons, IconInfo[] items) {
        this.activity = hostActivity;
        this.iconNames = icons;
        this.iconItems = items;
    }

    /**
     * The index of the chosen row selects the name and package together, so both arrays must
     * have at least which + 1 entries.
     */
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.changeIcon(this.activity.owner.owner.owner, this.iconNames[which], this.iconItems[which].packageName);
    }
}
