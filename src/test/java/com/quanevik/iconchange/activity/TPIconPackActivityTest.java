/*
 * Tests for third-party icon packs, from the package scan to a pinned shortcut. Before each test
 * an icon pack APK is built with aapt, registered in the shadow package manager with an
 * ACTION_PICK_ICON picker activity, and CoreService is bound. settle() then makes the main looper
 * and the service's task executor catch up with each other, so the state a test reads is complete.
 * The tests cover the scan and XML extraction, the pack choosers in MainActivity, the grid in
 * TPIconPackActivity, and the result of picking an icon, which goes back to MainActivity and
 * becomes a pinned shortcut.
 */
package com.quanevik.iconchange.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.iconpack.IconPackManager;
import app.iconpack.IconPackScanner;
import app.model.IconInfo;
import app.util.ZipUtils;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.TestHost;
import com.quanevik.iconchange.service.CoreService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Third-party icon packs, with src/test/iconpack built by aapt into an APK that the package
 * manager lists as an icon pack ("Test Pack": Apps with red and green, System with blue).
 */
@RunWith(RobolectricTestRunner.class)
public class TPIconPackActivityTest {
    /**
     * RED is the zip entry path of the red icon inside the built APK; a picked icon comes back as
     * this path.
     */
    public static final String PKG = "org.test.iconpack";
    public static final String RED = "res/drawable-nodpi-v4/icon_red.png";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    public Application app;
    public CoreService service;
    public File apk;

    @Before
    public void installPackAndStartCoreService() throws Exception {
        app = RuntimeEnvironment.getApplication();
        apk = new File(tmp.getRoot(), "pack.apk");
        // Needs aapt on the PATH and the framework resources at the given path. A non-zero exit
        // code fails every test before it starts.
        assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", "src/test/iconpack/AndroidManifest.xml",
                "-S", "src/test/iconpack/res", "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-F", apk.getPath()).inheritIO().start().waitFor());
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        // nonLocalizedLabel supplies the label the scan reports as the pack name, and sourceDir
        // points the scan and the extraction at the freshly built APK.
        info.applicationInfo.nonLocalizedLabel = "Test Pack";
        info.applicationInfo.sourceDir = apk.getPath();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(info);
        ComponentName picker = new ComponentName(PKG, PKG + ".Picker");
        pm.addActivityIfNotPresent(picker);
        // The scan finds packs through activities that answer this action in the default category,
        // so the picker activity needs this filter to be listed.
        IntentFilter filter = new IntentFilter("org.adw.launcher.icons.ACTION_PICK_ICON");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(picker, filter);

        // settle runs the work queued when the service was bound;
        // theScanListsThePackAndExtractsItsXml reads the pack list with no further waiting.
        service = TestHost.bindCoreService();
        settle();
    }

    /** Runs what the main thread has, waits for the pack worker, then runs what it posted. */
    public void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // get() on an empty task returns only once the executor has reached that task, so with
        // tasks taken in order, everything queued before it has run. The second idle then delivers
        // what those tasks posted back to the main thread.
        service.taskRunner.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public MainActivity openMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** The chooser's names, once it shows. */
    public static List<String> chooserNames() {
        // Returns an empty list when the latest dialog is not an AlertDialog with a list, such as
        // before any chooser has opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> names = new ArrayList<>();
        if (dialog instanceof AlertDialog && ((AlertDialog) dialog).getListView() != null) {
            ListView list = ((AlertDialog) dialog).getListView();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                names.add(String.valueOf(list.getAdapter().getItem(i)));
            }
        }
        return names;
    }

    /** Opens the pack screen, waits for its list and its icons and lays the grid out. */
    public RecyclerView openPack(Intent intent) throws Exception {
        TPIconPackActivity activity = Robolectric.buildActivity(TPIconPackActivity.class, intent).setup().get();
        settle();
        RecyclerView grid = TestHost.laidOut(activity.findViewById(R.id.icon_grid));
        // Shutting down the activity's executor and waiting up to five seconds lets its loading
        // finish. Image decoding still runs elsewhere, so the loop below waits for that.
        activity.executor.shutdown();
        activity.executor.awaitTermination(5, TimeUnit.SECONDS);
        // Glide decodes on its own threads: wait until each of the three icon cells shows its image.
        for (int cell = 1, i = 0; cell < 5 && i < 500; i++) {
            if (cell == 3 || ((ImageView) grid.getChildAt(cell).findViewById(R.id.item_icon)).getDrawable() != null) {
                cell++;
            } else {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        }
        return grid;
    }

    public static int centreColour(ImageView view) {
        // Reads the pixel at (24, 24) of the displayed bitmap; the tests compare it with a solid
        // colour.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(24, 24);
    }

    @Test
    public void theScanListsThePackAndExtractsItsXml() throws Exception {
        IconInfo[] packs = IconPackManager.getIcons(service.taskRunner);
        assertEquals(1, packs.length);
        assertEquals(Arrays.asList("Test Pack", PKG, apk.getPath()),
                Arrays.asList(packs[0].name, packs[0].packageName, packs[0].sourceDir));
        // The extracted file under the "Test Pack" name must match the APK's res/xml/drawable.xml
        // byte for byte.
        assertArrayEquals(ZipUtils.readEntry(apk.getPath(), "res/xml/drawable.xml"),
                Files.readAllBytes(IconPackManager.getIconPackFile(app, "Test Pack").toPath()));
    }

    @Test
    public void aGonePackageIsLeftOutAndAPackWithoutXmlIsNotExtracted() throws Exception {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        Intent pick = new Intent("org.adw.launcher.icons.ACTION_PICK_ICON").addCategory(Intent.CATEGORY_DEFAULT);
        ResolveInfo gone = new ResolveInfo();
        gone.activityInfo = new ActivityInfo();
        gone.activityInfo.packageName = "org.test.gone";
        gone.activityInfo.name = "org.test.gone.Picker";
        // This resolve entry names a package that was never installed, so a fresh scan must leave
        // it out and still list only the real pack.
        pm.addResolveInfoForIntent(pick, gone);
        File bare = tmp.newFile("bare.apk");
        // The zip holds only a manifest entry with no res/xml/drawable.xml, so extractPack must
        // not create the target file.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(bare))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
        }
        File xml = IconPackManager.getIconPackFile(app, "Bare Pack");
        IconPackManager.extractPack(service.taskRunner, bare.getPath(), xml);
        assertFalse(xml.exists());

        // Runs the scanner on the test thread; the idle then delivers anything it posted to the
        // main thread before the list is read.
        new IconPackScanner(service.taskRunner, service).run();
        shadowOf(Looper.getMainLooper()).idle();
        IconInfo[] packs = IconPackManager.getIcons(service.taskRunner);
        assertEquals(1, packs.length);
        assertEquals(PKG, packs[0].packageName);
    }

    @Test
    public void theMenuChooserListsThePackAndAChoiceOpensIt() throws Exception {
        MainActivity main = openMain();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The first toolbar menu item opens the pack chooser.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        assertEquals(Arrays.asList("Test Pack"), chooserNames());

        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picking row 0 starts TPIconPackActivity for a result, with the pack's name and package
        // as the iconPack and iconPackPkg extras.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(TPIconPackActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Test Pack", started.getStringExtra("iconPack"));
        assertEquals(PKG, started.getStringExtra("iconPackPkg"));
    }

    @Test
    public void theSourceDialogsChooserOpenedBeforeTheScanEndsListsThePackWhenItEnds() throws Exception {
        MainActivity main = openMain();
        // Clearing the stored list makes the chooser open empty; the scan run afterwards must then
        // fill the chooser that is already showing.
        IconPackManager.setIcons(service.taskRunner, null);
        main.findViewById(R.id.button_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.settingsDialog.getDialog().findViewById(R.id.icon_source_third_party).performClick();
        assertEquals(new ArrayList<String>(), chooserNames());

        service.taskRunner.executor.execute(new IconPackScanner(service.taskRunner, service));
        settle();
        assertEquals(Arrays.asList("Test Pack"), chooserNames());
    }

    @Test
    public void thePackScreenShowsItsHeadersAndIcons() throws Exception {
        RecyclerView grid = openPack(new Intent(app, TPIconPackActivity.class)
                .putExtra("iconPack", "Test Pack").putExtra("iconPackPkg", PKG));
        assertEquals("Apps", ((TextView) grid.getChildAt(0)).getText().toString());
        assertEquals("System", ((TextView) grid.getChildAt(3)).getText().toString());
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE};
        // Grid positions of the red, green and blue icons. Position 3 holds the "System" header.
        int[] cells = {1, 2, 4};
        for (int i = 0; i < 3; i++) {
            assertEquals(colours[i], centreColour(grid.getChildAt(cells[i]).findViewById(R.id.item_icon)));
        }
        // Five children: two headers and three icons.
        assertEquals(5, grid.getChildCount());
    }

    @Test
    public void aPickedIconEndsInAPinnedShortcutWithItsImage() throws Exception {
        MainActivity main = openMain();
        // MainActivity needs a selected app and a name before it can build a shortcut; both are
        // set directly here.
        main.selectedApp = new IconInfo();
        main.selectedApp.packageName = "com.example.target";
        ((EditText) main.findViewById(R.id.text_app_name)).setText("Red");
        main.openThirdPartyIconPack("Test Pack", PKG);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;

        RecyclerView grid = openPack(request);
        // Clicking the red cell finishes the pack screen with RED as THIRD_PARTY_ICON_PATH in the
        // result.
        grid.getChildAt(1).performClick();
        TPIconPackActivity pack = (TPIconPackActivity) grid.getContext();
        assertTrue(pack.isFinishing());
        Intent result = shadowOf(pack).getResultIntent();
        assertEquals(RED, result.getStringExtra("THIRD_PARTY_ICON_PATH"));

        // The result is handed back to MainActivity, which builds the shortcut on its executor.
        // The empty task and the idle wait for that work and for what it posts.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
        main.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("Red", pinned.get(0).getShortLabel().toString());
        assertEquals(Color.RED, pinned.get(0).getIcon().getBitmap().getPixel(24, 24));
    }

    @Test
    public void aDamagedDrawableXmlEndsInTheFailurePath() throws Exception {
        File xml = IconPackManager.getIconPackFile(app, "Test Pack");
        byte[] bytes = Files.readAllBytes(xml.toPath());
        // Keeping only the first third of the bytes truncates the XML. Loading must then report a
        // count of -1 with an empty list, formatted as "-1 0".
        Files.write(xml.toPath(), Arrays.copyOf(bytes, bytes.length / 3));
        List<Object> result = new ArrayList<>();
        service.taskRunner.loadIconPacks(app, "Test Pack", (count, items) -> result.add(count + " " + items.size()));
        settle();
        assertEquals(Arrays.asList("-1 0"), result);
    }
}
