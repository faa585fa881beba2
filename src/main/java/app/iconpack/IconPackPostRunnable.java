/*
 * Runs on the manager's main-looper handler. It stores the scanned packs in the manager, then
 * hands the stored array to the parse callback, cast to IconPackReceiver, when one is set.
 */
package app.iconpack;

import app.icon.IconPackReceiver;
import app.model.IconInfo;
import app.ui.Holder;

public class IconPackPostRunnable implements Runnable {
    public final IconPackScanner owner;
    public final IconInfo[] infos;

    public IconPackPostRunnable(IconPackScanner scanner, IconInfo[] infos) {
        this.owner = scanner;
        this.infos = infos;
    }

    @Override
    public void run() {
        // The array is stored before anyone is notified, because parse handlers look up each
        // pack's APK path through this field.
        IconPackManager.setIcons(owner.manager, infos);
        if (IconPackManager.getParseCallback(owner.manager) != null) {
            Holder callback = IconPackManager.getParseCallback(owner.manager);
            IconInfo[] icons = IconPackManager.getIcons(owner.manager);
            ((IconPackReceiver) callback).onIconsLoaded(icons);
        }
    }
}
