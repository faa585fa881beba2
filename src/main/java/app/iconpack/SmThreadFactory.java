/*
 * Gives each worker thread of an AppScanExecutor the name "sm"; the executor passed in is not
 * kept.
 */
package app.iconpack;

import java.util.concurrent.ThreadFactory;

public class SmThreadFactory implements ThreadFactory {
    public SmThreadFactory(AppScanExecutor executor) {
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "sm");
    }
}
