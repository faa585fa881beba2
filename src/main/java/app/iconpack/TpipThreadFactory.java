/*
 * Gives each worker thread of an IconPackManager the name "tpip"; the manager passed in is not
 * kept.
 */
package app.iconpack;

import java.util.concurrent.ThreadFactory;

public class TpipThreadFactory implements ThreadFactory {
    public TpipThreadFactory(IconPackManager manager) {
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "tpip");
    }
}
