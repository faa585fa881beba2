/*
 * Delivers the finished app list on the executor's handler. It stores the list on the service
 * reached through the scanner's callback, then passes the list to that service's pick-load
 * callback when one is set.
 */
package app.iconpack;

import app.icon.AppPickLoadCallback;
import app.service.IconServiceCallback;

import com.quanevik.iconchange.service.CoreService;

import java.util.List;

public class AppListPostRunnable implements Runnable {
    public final LauncherAppScanner owner;
    public final List apps;

    public AppListPostRunnable(LauncherAppScanner scanner, List apps) {
        this.owner = scanner;
        this.apps = apps;
    }

    @Override
    public void run() {
        IconServiceCallback serviceCallback = (IconServiceCallback) this.owner.callback;
        CoreService.setLoadedItems(serviceCallback.service, this.apps);
        // The list is stored even when no callback is registered.
        if (CoreService.getCallback(serviceCallback.service) != null) {
            ((AppPickLoadCallback) CoreService.getCallback(serviceCallback.service)).onAppsLoaded(this.apps);
        }
    }
}
