/*
 * Names every thread it creates "bm", so all of them share one name; the activity argument is
 * unused.
 */
package app.icon;

import com.quanevik.iconchange.activity.MainActivity;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory
implements ThreadFactory
{

    public NamedThreadFactory(MainActivity activity) {
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "bm");
    }
}
