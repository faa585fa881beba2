package app.icon2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quanevik.iconchange.activity.AppNavigationActivity;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {

    @Test
    public void openingAShortcutTracksAnIconClick() {
        MobclickAgent.events.clear();
        Robolectric.buildActivity(AppNavigationActivity.class).setup();
        assertTrue(MobclickAgent.events.contains(IconEvents.EVENT_ICON_CLICK));
    }

    @Test
    public void configFlagsHoldUntilSetAndTheUpdateDateIsEmptyBeforeAny() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppConfigStorage.shouldRequestScPermission(app));
        assertTrue(AppConfigStorage.shouldShowFirstDesc(app));
        assertEquals("", AppConfigStorage.getIconUpdateDate(app));

        AppConfigStorage.setScPermissionGranted(app);
        assertFalse(AppConfigStorage.shouldRequestScPermission(app));
        // One flag does not set the other.
        assertTrue(AppConfigStorage.shouldShowFirstDesc(app));
        AppConfigStorage.setFirstDescShown(app);
        assertFalse(AppConfigStorage.shouldShowFirstDesc(app));

        long millis = System.currentTimeMillis();
        AppConfigStorage.setIconUpdateDate(app, millis);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
        assertTrue(AppConfigStorage.getIconUpdateDate(app).startsWith(day));
    }

    @Test
    public void crashIsRecordedAndHandedToThePreviousHandler() {
        Application app = RuntimeEnvironment.getApplication();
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

    @Test
    public void deviceIdIsMadeOnceAndKept() {
        Application app = RuntimeEnvironment.getApplication();
        String id = DeviceIdStorage.getDeviceId(app);
        assertFalse(id.isEmpty());
        assertEquals(id, DeviceIdStorage.getDeviceId(app));
    }
}
