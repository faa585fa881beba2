/*
 * Pairs one worker thread, built by SmThreadFactory, with a handler that results are posted back
 * through.
 */
package app.iconpack;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppScanExecutor {
    public ExecutorService executor = Executors.newSingleThreadExecutor(new SmThreadFactory(this));
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object.
     */
    public Handler handler = new Handler();

    public interface AppScanCallback {
    }
}
