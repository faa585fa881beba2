/*
 * Hands one scanned app from the scanner's worker thread to the executor's handler, which casts
 * the scanner's callback to IconServiceCallback and reports that single app.
 */
package app.iconpack;

import app.model.IconInfo;
import app.service.IconServiceCallback;

public class AppIconPostRunnable implements Runnable {
    public final LauncherAppScanner owner;
    public final IconInfo appInfo;

    public AppIconPostRunnable(LauncherAppScanner scanner, IconInfo appInfo) {
        this.owner = scanner;
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        ((IconServiceCallback) this.owner.callback).onIconUpdate(this.appInfo);
    }
}
