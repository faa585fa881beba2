/*
 * Logs each app the launcher scan reports, keeping no state of its own beyond the service
 * reference.
 */
package app.service;

import app.icon2.IconLog;
import app.iconpack.AppScanExecutor;
import app.model.IconInfo;

import com.quanevik.iconchange.service.CoreService;

/**
 * The launcher scan's callback on CoreService. The full list goes to the service through
 * AppListPostRunnable; each app found on the way is reported here first.
 */
public class IconServiceCallback implements AppScanExecutor.AppScanCallback {
    public final CoreService service;

    public IconServiceCallback(CoreService coreService) {
        this.service = coreService;
    }

    public void onIconUpdate(IconInfo iconInfo) {
        // Example: an app named Notes in package x.notes logs scanned: Notes x.notes under
        // CoreService's tag.
        IconLog.debug(CoreService.TAG, "scanned: ", iconInfo.name, " ", iconInfo.packageName);
    }
}
