/*
 * Runs the app's screens under Robolectric against a real server process that one static field
 * keeps across tests. startServer rewrites the data folder for each test and starts the process
 * only when none is running; stopServer ends it after the class or in the middle of a test.
 * awaitResponses bridges OkHttp's background threads to the main looper, which Robolectric runs by
 * hand. Each test then drives the splash screen, its settings dialog or CoreService, and checks
 * dialogs, toasts, the download request or the files the server wrote.
 */
package app.icon2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.model.IconItem;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.TestHost;
import com.quanevik.iconchange.activity.OwnIconPackActivity;
import com.quanevik.iconchange.activity.SplashActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The server jobs (update check and dialog, feedback, icon list) from the app's screens against
 * the stand-in server stubs/server/ApiServer.java, run as its own process on the port of
 * R.string.api_base_url with its data in target/api-server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * Relative to the working directory of the test run, and shared by every test.
     */
    static final File DATA = new File("target/api-server");

    /**
     * Null while no server runs. Tests run in any order, so after a test stops the server, the
     * next startServer starts a new one.
     */
    static Process server;

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Gives the server the releases (lines of releases.txt) and one icon; starts it if stopped. */
    static void startServer(String releases) throws Exception {
        new File(DATA, "icons/sport").mkdirs();
        // One icon in category sport, used by the icon list test.
        Files.write(new File(DATA, "icons/sport/ball.png").toPath(), new byte[] {1});
        Files.write(new File(DATA, "releases.txt").toPath(), releases.getBytes(StandardCharsets.UTF_8));
        // Removed so that any feedback file can only come from the current test.
        Files.deleteIfExists(new File(DATA, "feedback.txt").toPath());
        if (server == null) {
            // The port of the configured base URL, so the app's requests reach this process.
            String port = String.valueOf(Uri.parse(app().getString(R.string.api_base_url)).getPort());
            // The java launcher of the running JVM runs ApiServer.java straight from source.
            // stderr is merged in, so a startup error also ends the wait below instead of blocking
            // it.
            server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "stubs/server/ApiServer.java", port, DATA.getPath()).redirectErrorStream(true).start();
            // the server prints one line once it listens
            new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        }
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) {
            server.destroy();
            // Waits for the process to exit, so a later start does not meet the old process still
            // holding the port.
            server.waitFor();
            server = null;
        }
    }

    static String release(String version, int force) {
        // Tab-separated: package, channel, version, force flag, apk file name and the notes shown
        // in the dialog. For example, release("1.1.0", 1) forces 1.1.0 with the notes "New icons
        // 1.1.0".
        return "com.quanevik.iconchange\tofficial\t" + version + "\t" + force + "\tapp.apk\tNew icons " + version + "\n";
    }

    /** Waits until OkHttp has the answers, then runs what its notifiers posted to the main looper. */
    static void awaitResponses() throws InterruptedException {
        // At most 400 waits of 25 ms, about 10 s. If calls are still running after that, the test
        // goes on and its assertions decide.
        for (int i = 0; i < 400 && ApiClient.OK_HTTP_CLIENT.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(25);
        }
        // Runs the main-looper tasks posted so far, which is where the responses are handled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The splash screen with its permissions held: it checks for an update silently. */
    static SplashActivity startSplash() throws InterruptedException {
        // Granted before setup, so the activity starts with these permissions already held.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        awaitResponses();
        return activity;
    }

    /** Opens the settings dialog (the splash menu's action) and clicks one of its entries. */
    static AlertDialog clickSetting(SplashActivity activity, int id) {
        activity.showIconSelect();
        // Each idle lets the dialog appear, and then the click's handler run, before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the click, the latest dialog is the one the entry opened, not the settings dialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void submitFeedback(AlertDialog feedback, String text) throws InterruptedException {
        ((EditText) feedback.findViewById(R.id.feedback_input)).setText(text);
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitResponses();
    }

    @Test
    public void olderAppGetsTheUpdateDialogEvenWhenSilent() throws Exception {
        // 1.2.0 is listed in the middle, yet its notes are expected, so the highest newer version
        // wins over list order; 0.9.0 is older than the app.
        startServer(release("1.1.0", 0) + release("1.2.0", 0) + release("0.9.0", 0));
        startSplash();

        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New icons 1.2.0", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void newerAppGetsTheNoUpdateToastOnlyWhenAsked() throws Exception {
        // the app is 1.0.0; the other channel's release does not count
        startServer(release("0.9.0", 0) + release("2.0.0", 0).replace("official", "other"));
        SplashActivity activity = startSplash();
        String noUpdate = app().getString(R.string.no_update);
        // No fragment tagged update means no update dialog was shown.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("update"));
        assertFalse(ShadowToast.showedToast(noUpdate));

        clickSetting(activity, R.id.about_check_update);
        awaitResponses();
        // When asked from the settings entry, the same result becomes a toast.
        assertEquals(noUpdate, ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("update"));
    }

    @Test
    public void forcedUpdateCancelClosesTheScreen() throws Exception {
        startServer(release("1.1.0", 1));
        SplashActivity activity = startSplash();

        // With force flag 1, cancelling must close the splash screen.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadEnqueuesTheApkRequest() throws Exception {
        startServer(release("1.1.0", 0));
        SplashActivity activity = startSplash();

        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getRequest(0) is the first request the download manager received.
        DownloadManager.Request request = shadowOf((DownloadManager) app().getSystemService(
                DownloadManager.class)).getRequest(0);
        // The title is the app name, an underscore and the version. The URI joins the base URL,
        // files/apk/ and the release's apk name.
        assertEquals(app().getString(R.string.app_name) + "_1.1.0", shadowOf(request).getTitle().toString());
        assertEquals(Uri.parse(app().getString(R.string.api_base_url) + "files/apk/app.apk"),
                shadowOf(request).getUri());
        // not forced: the screen stays
        assertFalse(activity.isFinishing());
    }

    @Test
    public void feedbackReachesTheServerAndBlankTextKeepsTheDialog() throws Exception {
        startServer("");
        SplashActivity activity = startSplash();
        AlertDialog feedback = clickSetting(activity, R.id.about_feedback);

        // Spaces alone count as empty: the dialog stays open, a toast explains, and nothing
        // reaches the server.
        submitFeedback(feedback, "   ");
        assertTrue(feedback.isShowing());
        assertEquals(app().getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(DATA, "feedback.txt").exists());

        submitFeedback(feedback, " More sport icons ");
        assertFalse(feedback.isShowing());
        String stored = new String(Files.readAllBytes(new File(DATA, "feedback.txt").toPath()), StandardCharsets.UTF_8);
        // The stored JSON holds the text without its outer spaces, and the failure message prints
        // what was stored.
        assertTrue(stored, stored.contains("\"content\":\"More sport icons\""));
        assertEquals(app().getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stoppedServerGivesTheFailureToastsOnlyWhenAsked() throws Exception {
        // The server stays down until a later test's startServer restarts it.
        stopServer();
        SplashActivity activity = startSplash();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("update"));
        assertFalse(ShadowToast.showedToast(app().getString(R.string.no_update)));

        submitFeedback(clickSetting(activity, R.id.about_feedback), "Hello");
        assertEquals(app().getString(R.string.feedback_failed), ShadowToast.getTextOfLatestToast());

        clickSetting(activity, R.id.about_check_update);
        awaitResponses();
        // With the server down, an asked check also ends in the no-update toast.
        assertEquals(app().getString(R.string.no_update), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void iconListIsStoredOnWifiAndListedByTheOwnIconPack() throws Exception {
        startServer("");
        // Robolectric reports Wi-Fi as disconnected unless set; this marks it connected so that
        // CoreService fetches the list.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        TestHost.bindCoreService();
        awaitResponses();
        // The fetched list is cached under the key iconPkg.
        assertTrue(PrefsUtil.getCache(app(), "iconPkg").contains("ball.png"));

        OwnIconPackActivity activity = Robolectric.buildActivity(OwnIconPackActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> listed = new ArrayList<>();
        for (IconItem item : activity.items) {
            listed.add(item.type + ":" + item.data);
        }
        String icon = app().getString(R.string.api_base_url) + "files/icons/sport/ball.png";
        // Items read as type:data, with the category under type 1 and the icon's full download URL
        // under type 3.
        assertTrue(listed.toString(), listed.containsAll(Arrays.asList("1:sport", "3:" + icon)));
    }
}
