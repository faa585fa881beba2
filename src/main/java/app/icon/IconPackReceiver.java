package app.icon;

import app.model.IconInfo;
import app.ui.Holder;

import com.quanevik.iconchange.activity.MainActivity;

/**
 * Receives the scanned icon packs for the chooser: called at once when the scan has ended, else
 * set as IconPackManager.parseCallback, which IconPackPostRunnable calls when it ends.
 */
public class IconPackReceiver implements Holder<IconInfo[]> {
    public final MainActivity owner;

    public IconPackReceiver(MainActivity activity) {
        this.owner = activity;
    }

    public void onIconsLoaded(IconInfo[] icons) {
        this.owner.runOnUiThread(new HostActivity(this, icons));
    }
}
