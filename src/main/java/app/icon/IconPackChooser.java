/*
 * Takes CoreService's IconPackManager and gives a new IconPackReceiver either the finished scan
 * result or a slot in which to wait for it.
 */
package app.icon;

import app.iconpack.IconPackManager;

import com.quanevik.iconchange.activity.MainActivity;
import com.quanevik.iconchange.service.CoreService;

/**
 * One opening of the third-party icon pack chooser: its IconPackReceiver gets the scanned packs at
 * once or, while the scan still runs, when it ends. Nothing opens if the service is not bound yet.
 */
public class IconPackChooser {
    public final MainActivity owner;

    public IconPackChooser(MainActivity activity) {
        this.owner = activity;
    }

    public void show() {
        CoreService service = this.owner.getCoreService();
        // No receiver is created in this case, so a later end of the scan opens nothing for this
        // call.
        if (service != null) {
            IconPackManager manager = service.getTaskRunner();
            IconPackReceiver receiver = new IconPackReceiver(this);
            // A non-null result means the scan has ended, and the receiver is called synchronously
            // here.
            if (IconPackManager.getIcons(manager) != null) {
                receiver.onIconsLoaded(IconPackManager.getIcons(manager));
            } else {
                // Only one receiver can wait. A second show() before the scan ends overwrites this
                // one, so only the later opening gets its dialog.
                manager.parseCallback = receiver;
            }
        }
    }
}
