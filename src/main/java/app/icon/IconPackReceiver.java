/*
 * Bridges the scan result, which may arrive off the UI thread, to the dialog that must be shown on
 * it.
 */
package app.icon;

import app.model.IconInfo;
import app.ui.Holder;

/**
 * Receives the scanned icon packs for the chooser: called at once when the scan has ended, else
 * set as IconPackManager.parseCallback, which IconPackPostRunnable calls when it ends.
 */
public class IconPackReceiver implements Holder<IconInfo[]> {
    public final IconPackChooser owner;

    public IconPackReceiver(IconPackChooser chooser) {
        this.owner = chooser;
    }

    public void onIconsLoaded(IconInfo[] icons) {
        // runOnUiThread runs HostActivity at once when already on the UI thread and posts it
        // otherwise; owner.owner is the MainActivity.
        this.owner.owner.runOnUiThread(new HostActivity(this, icons));
    }
}
