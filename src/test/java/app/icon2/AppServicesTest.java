/*
 * Checks CrashHandler by calling it directly on the test thread. The same throwable must reach the
 * handler given as the previous one, and one record file must appear in the crash folder under the
 * app's files.
 */
package app.icon2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {

    @Test
    public void crashIsRecordedAndHandedToThePreviousHandler() {
        Application app = RuntimeEnvironment.getApplication();
        // An array, because the anonymous handler can only change the contents of a final
        // variable.
        final Throwable[] handedOn = new Throwable[1];
        CrashHandler handler = new CrashHandler(app, new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                handedOn[0] = throwable;
            }
        });
        RuntimeException crash = new RuntimeException("boom");
        handler.uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, handedOn[0]);
        File[] records = new File(app.getFilesDir(), CrashHandler.CRASH_DIR).listFiles();
        assertEquals(1, records.length);
    }
}
