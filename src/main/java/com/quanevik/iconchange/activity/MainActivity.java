/*
 * Main screen for replacing an app icon. The user picks a target app and a new icon and edits the
 * label. replaceIcon then pins a shortcut, or returns one as the result when the launcher asked
 * for it. Each picker is started for result with a request code from 1 to 5. Cases 1 to 4 read
 * their choice back from the bound CoreService. The chosen icon waits in one of four pending
 * fields until loadIcon turns it into a bitmap, using a single worker thread, Glide or an inline
 * conversion.
 */
package com.quanevik.iconchange.activity;

import shared.support.util.StringUtils;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.BaseSettingsActivity;
import app.icon2.ActionTracker;
import app.icon2.AppConfigStorage;
import app.icon2.IconEvents;
import app.icon2.IconLog;
import app.icon2.IntentFactory;
import app.iconpack.IconPackManager;
import app.model.IconInfo;
import app.model.IconItem;
import app.icon.GlideLoadCallback;
import app.icon.IconPackChooser;
import app.icon.LoadIconPackTask;
import app.icon.LoadIconTask;
import app.icon.MainAdInitCallback;
import app.icon.MainBitmapCallback;
import app.icon.ClearTextListener;
import app.iconchange.core.ui.MainCustomClickListener;
import app.icon.MainFadeListener;
import app.icon.MainGuideAdapter;
import app.icon.MainGuideExitListener;
import app.icon.MainLoadImageListener;
import app.icon.MainMenuItemListener;
import app.icon.MainNoopClickListener;
import app.icon.MainPageTransformer;
import app.icon.MainPermissionCallback;
import app.icon.MainScreenHolder;
import app.icon.MainSettingsClickListener;
import app.icon.MainShowAdListener;
import app.iconchange.core.ui.MainTextWatcher;
import app.icon.NamedThreadFactory;
import app.icon.ReplaceIconTask;
import app.util.RomDetector;
import app.util.ImageUtils;
import app.util.InfoDialogFragment;
import app.util.PermissionHelper;
import app.util.ZipUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quanevik.iconchange.R;
import com.quanevik.iconchange.bean.GuideBean;
import com.quanevik.iconchange.service.CoreService;
import com.quanevik.iconchange.util.screen.GuideAdapter;
import com.quanevik.iconchange.util.screen.GuideUtil;

import cn.belvovan.zssdk.Main;
import cn.belvovan.zssdk.core.ads.NativeAD;

import io.imoji.sdk.editor.ImojiEditorActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity extends BaseSettingsActivity {

    public static final String LOG_TAG = "MainActivity";

    /**
     * Created with the activity on the main thread, so posted work runs there. onDestroy drops
     * every pending message.
     */
    public Handler handler = new Handler();

    /**
     * One worker thread runs ReplaceIconTask, LoadIconTask and LoadIconPackTask in submission
     * order. onDestroy interrupts it with shutdownNow.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(this));
    public NativeAD nativeAd = new NativeAD();

    public PermissionHelper permissionHelper;
    /**
     * True when the launcher started this screen with the create-shortcut action. replaceIcon then
     * returns an intent instead of pinning.
     */
    public boolean shortcutMode;

    public DialogFragment settingsDialog;

    /**
     * Target app from request 1. replaceIcon shows app_not_selected while this is null.
     */
    public IconInfo selectedApp;
    /**
     * Pending new icon sources. loadIcon checks bitmap, drawable, URI string and asset path in
     * that order, so when several are set the earlier one wins.
     */
    public Drawable iconDrawable;
    public Bitmap iconBitmap;
    public String iconUriString;
    public String iconAssetPath;

    /**
     * The permission callback is wired in the constructor so the helper exists before onCreate
     * requests permissions.
     */
    public MainActivity() {
        MainPermissionCallback callback = new MainPermissionCallback(this);
        permissionHelper = new PermissionHelper(callback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From KitKat on, permissions are requested first and initSdks is not called here. Below
        // KitKat, initSdks runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            permissionHelper.requestPermissions(this, true,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            );
        } else {
            initSdks();
        }

        Intent intent = getIntent();
        if ("android.intent.action.CREATE_SHORTCUT".equals(intent.getAction())) {
            shortcutMode = true;
        }

        // The update check only runs when phone-state permission is already held. The request
        // above is answered asynchronously, so on a first launch it is usually skipped.
        if (PermissionHelper.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            checkUpdate(true);
        }

        // Bind core service
        bindCoreService();

        Toolbar toolbar = findCachedView(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        setTitleRes(R.string.app_name);

        String guideJson;
        // Only Honor and Vivo devices get a guide. Any other device returns here without setting
        // up the guide pager or its ad label.
        if (RomDetector.isHonor) {
            guideJson = GuideUtil.getJson("honor_guide.json", getApplicationContext());
        } else if (RomDetector.isVivo) {
            guideJson = GuideUtil.getJson("vivo_guide.json", getApplicationContext());
        } else {
            return;
        }
        String guideAdLabel = getString(R.string.main_ad);
        showGuide(guideJson, guideAdLabel);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.main_menu_third_party).setIcon(R.drawable.ic_widgets).setOnMenuItemClickListener(new MainMenuItemListener(this)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onServiceBound() {
        // Click handlers are wired only once the service is bound. The picker helpers do nothing
        // while getCoreService is null.
        final EditText appNameText = findCachedView(R.id.text_app_name);
        // Config the clear text button of input text
        final ImageButton textClearButton = findCachedView(R.id.button_text_clear);
        setOnClickById(R.id.button_icon, new MainCustomClickListener(this));
        setOnClickById(R.id.button_settings, new MainSettingsClickListener(this));
        setOnClick(textClearButton, new ClearTextListener(this, appNameText));

        // Update the button state while the text field is changed
        appNameText.addTextChangedListener(new MainTextWatcher(this, textClearButton));
        setOnClickById(R.id.button_load_image, new MainLoadImageListener(this));
        setOnClickById(R.id.guide_area, new MainNoopClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1 target app, 2 image editor, 3 app icon as new icon, 4 own icon pack, 5
        // third-party icon pack. Cases 1 to 4 ignore the returned intent and read their value from
        // CoreService. Case 5 uses the returned data.
        switch (requestCode) {
            case 1:
                // Case 1 takes the service's picked app as the target, fills the label field and
                // preview, then resets the picked app so a later result cannot reuse it.
                CoreService service = getCoreService();
                if (service != null) {
                    IconInfo iconInfo = service.getPickedApp();
                    if (iconInfo != null) {
                        selectedApp = iconInfo;
                        IconLog.debug(LOG_TAG, "target: ", iconInfo.packageName, "", "");
                        EditText appNameText = findCachedView(R.id.text_app_name);
                        String name = selectedApp.name;
                        // On Honor, the app with exactly this name gets its label from the
                        // honor_lock_alias format, with the name as argument.
                        if (RomDetector.isHonor && name.equals("一键锁屏")) {
                            appNameText.setText(String.format(getText(R.string.honor_lock_alias).toString(), name));
                        } else {
                            appNameText.setText(name);
                        }
                        appNameText.setSelection(name.length());
                        findCachedView(R.id.button_text_clear).setEnabled(true);

                        Drawable icon = selectedApp.icon;
                        ImageView appIcon = findCachedView(R.id.app_icon);
                        if (icon != null) {
                            appIcon.setImageDrawable(icon);
                        } else {
                            appIcon.setImageResource(R.drawable.ic_image);
                        }
                        service.resetPickedApp();
                    }
                }
                break;
            case 2:
                // RESULT_OK closes the settings dialog. The service is still checked for a bitmap
                // on any result code.
                if (resultCode == Activity.RESULT_OK) {
                    dismissSettingsDialog();
                }
                service = getCoreService();
                if (service != null) {
                    iconBitmap = service.getBitmap();
                    if (iconBitmap != null) {
                        IconLog.debug(LOG_TAG, "icon: ", String.valueOf(iconBitmap), "", "");
                        ActionTracker.trackAction(this, "event_custom_icon");
                        // The bitmap stays in iconBitmap for loadIcon, and only the service's
                        // reference is cleared.
                        Glide.with(this)
                                .load(iconBitmap)
                                .placeholder(R.drawable.ic_custom_icon)
                                .into((ImageView) findCachedView(R.id.new_icon));
                        service.clearBitmap();
                    }
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    dismissSettingsDialog();
                }
                service = getCoreService();
                if (service != null) {
                    IconInfo iconInfo = service.getPickedApp();
                    if (iconInfo != null) {
                        // The picked app's icon becomes the pending drawable and is shown in the
                        // new-icon preview.
                        iconDrawable = iconInfo.icon;
                        IconLog.debug(LOG_TAG, "drawable: ", String.valueOf(iconDrawable), "", "");
                        Glide.with(this)
                                .load(iconDrawable)
                                .placeholder(R.drawable.ic_image_selector)
                                .into((ImageView) findCachedView(R.id.new_icon));
                        service.clearBitmap();
                    }
                }
                break;
            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    dismissSettingsDialog();
                }
                service = getCoreService();
                if (service != null) {
                    IconItem iconItem = service.getPickedIcon();
                    if (iconItem != null) {
                        // Show the selected icon item
                        ImageView newIcon = findCachedView(R.id.new_icon);
                        if (iconItem.type == 2) {
                            iconAssetPath = (String) iconItem.data;
                            Glide.with(this)
                                    .load(Uri.parse("file:///android_asset/" + iconAssetPath))
                                    .placeholder(R.drawable.ic_image_selector)
                                    .into(newIcon);
                        } else if (iconItem.type == 3) {
                            iconUriString = (String) iconItem.data;
                            Glide.with(this)
                                    .load(Uri.parse(iconUriString))
                                    .placeholder(R.drawable.ic_image_selector)
                                    .into(newIcon);
                        }
                    }
                }
                break;
            case 5:
                // Only a successful result that carries data starts the replacement, which runs on
                // the worker thread with the returned intent.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    dismissSettingsDialog();
                    executor.execute(new ReplaceIconTask(this, data));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back fades out a visible guide instead of leaving, and otherwise finishes. Returning
        // true consumes the key in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            View guide = findCachedView(R.id.guide_area);
            if (guide.getVisibility() == View.VISIBLE) {
                fadeOut(guide);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the worker, drops queued handler work and releases the native ad before the
        // activity is gone.
        executor.shutdownNow();
        handler.removeCallbacksAndMessages(null);
        nativeAd.destroy();
    }

    /**
     * Needs selectedApp and a bitmap. Without a target it shows app_not_selected, and with a null
     * bitmap it shows icon_not_ready.
     */
    public static void replaceIcon(MainActivity activity, Bitmap bitmap) {
        int messageId;
        if (activity.selectedApp == null) {
            messageId = R.string.app_not_selected;
        } else {
            if (bitmap != null) {
                String label = ((EditText) activity.findCachedView(R.id.text_app_name)).getText().toString();
                // An empty label is replaced by a single space.
                if (StringUtils.isEmpty(label)) {
                    label = " ";
                }
                IconLog.debug(LOG_TAG, "replace ok: ", activity.selectedApp.packageName, "", "");
                ActionTracker.trackAction(activity, "event_icon_replace");
                int resultId = R.string.replace_failed;
                // packageName is used for both createLaunchIntent and the "pkg"
                // extra.
                String pkg = activity.selectedApp.packageName;
                // Normal mode pins a shortcut and reports the outcome by toast. Shortcut mode
                // returns the shortcut intent to the launcher and finishes on success.
                if (!activity.shortcutMode) {
                    boolean installed;
                    // When isDirectLabel accepts the label, the shortcut carries the target's own
                    // launch intent. A package with no launch intent leaves installed false.
                    if (StringUtils.isDirectLabel(label)) {
                        Intent launchIntent = IntentFactory.createLaunchIntent(activity, pkg);
                        installed = launchIntent != null && IntentFactory.createPinnedShortcut(activity, bitmap, launchIntent, label);
                    } else {
                        // Route the shortcut through AppNavigationActivity, which launches the target package
                        char first = IntentFactory.randomLetter();
                        char second = IntentFactory.randomLetter();
                        // The action is two random letters. AppNavigationActivity never reads the
                        // action, only the "pkg" extra.
                        installed = IntentFactory.createPinnedShortcut(activity, bitmap,
                                new Intent("" + first + second).putExtra("pkg", pkg)
                                        .setComponent(new ComponentName(activity.getPackageName(),
                                                AppNavigationActivity.class.getName())), label);
                    }
                    if (installed) {
                        resultId = R.string.replace_success;
                    }
                } else {
                    Intent result;
                    if (StringUtils.isDirectLabel(label)) {
                        Intent launchIntent = IntentFactory.createLaunchIntent(activity, pkg);
                        // A null launch intent makes result null, which falls through to the
                        // replace_failed toast.
                        result = launchIntent == null ? null : IntentFactory.createShortcutIntent(activity, bitmap, launchIntent, label);
                    } else {
                        char first = IntentFactory.randomLetter();
                        char second = IntentFactory.randomLetter();
                        result = IntentFactory.createShortcutIntent(activity, bitmap,
                                new Intent("" + first + second).putExtra("pkg", pkg)
                                        .setComponent(new ComponentName(activity.getPackageName(),
                                                AppNavigationActivity.class.getName())), label);
                    }
                    // Success returns early so the toast below is not shown a second time.
                    if (result != null) {
                        StringUtils.showToast(R.string.replace_success);
                        activity.setResult(Activity.RESULT_OK, result);
                        activity.finish();
                        return;
                    }
                }
                // Reached after pinning or after a failed shortcut-mode result. resultId stays
                // replace_failed unless pinning succeeded.
                StringUtils.showToast(resultId);
                return;
            }
            // Reached only when a target is selected but the bitmap is null.
            messageId = R.string.icon_not_ready;
        }
        StringUtils.showToast(messageId);
    }

    /**
     * Request 4. It does nothing until the service is bound, and clears the pending icons and the
     * service's picked app first.
     */
    public static void openIconPackPicker(MainActivity activity) {
        CoreService service = activity.getCoreService();
        if (service != null) {
            activity.resetPendingIcons();
            service.clearPickedApp();
            activity.startActivityForResult(new Intent(activity, OwnIconPackActivity.class), 4);
            ActionTracker.trackAction(activity, "event_icon_pack");
        }
    }

    /**
     * Request 3. The picked app's icon, not its identity, becomes the new icon, so the old pending
     * icons are cleared first.
     */
    public static void openShortcutPicker(MainActivity activity) {
        CoreService service = activity.getCoreService();
        if (service != null) {
            activity.resetPendingIcons();
            service.resetPickedApp();
            Intent intent = new Intent(activity, AppPickActivity.class);
            intent.setAction("shortcut");
            activity.startActivityForResult(intent, 3);
            ActionTracker.trackAction(activity, "event_icon_app");
        }
    }

    /**
     * Request 1 picks the target app. Unlike the icon pickers, it leaves the pending icon fields
     * alone, so an icon chosen earlier survives a new target choice.
     */
    public static void openAppPicker(MainActivity activity) {
        CoreService service = activity.getCoreService();
        if (service != null) {
            service.resetPickedApp();
            Intent intent = new Intent(activity, AppPickActivity.class);
            intent.setAction("app");
            activity.startActivityForResult(intent, 1);
        }
    }

    /**
     * Request 2. The service bitmap is cleared first so case 2 cannot read back an older image.
     */
    public static void openImojiEditor(MainActivity activity) {
        CoreService service = activity.getCoreService();
        if (service != null) {
            activity.resetPendingIcons();
            service.clearBitmap();
            Intent intent = new Intent(activity, ImojiEditorActivity.class);
            activity.startActivityForResult(intent, 2);
        }
    }

    /**
     * The dialog is built once and reused. The isAdded check stops the same fragment from being
     * shown twice. Because it is not cancelable, it closes through dismissSettingsDialog.
     */
    public static void showSettingsDialog(MainActivity activity) {
        if (activity.settingsDialog == null) {
            MainScreenHolder holder = new MainScreenHolder(activity);
            InfoDialogFragment dialog = new InfoDialogFragment();
            dialog.dialogProvider = holder;
            activity.settingsDialog = dialog;
            activity.settingsDialog.setCancelable(false);
        }
        if (!activity.settingsDialog.isAdded()) {
            activity.settingsDialog.show(activity.getSupportFragmentManager(), "setting");
        }
    }

    public final void dismissSettingsDialog() {
        if (settingsDialog != null) {
            settingsDialog.dismiss();
        }
    }

    /**
     * With all four cleared, loadIcon hands null to the callback until a new icon is picked.
     */
    public final void resetPendingIcons() {
        iconDrawable = null;
        iconBitmap = null;
        iconUriString = null;
        iconAssetPath = null;
    }

    /**
     * Animates alpha from 0 to 1 over the given number of milliseconds.
     */
    public final void fadeIn(View view, int duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Fades alpha from 1 to 0 over 360 ms and attaches MainFadeListener to the running animator.
     */
    public final void fadeOut(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        animator.setDuration(360);
        animator.start();
        animator.addListener(new MainFadeListener(this));
    }

    /**
     * May show the shortcut permission prompt, then starts the SDK and the native ad and records
     * the start-up event. Below Android O, it shows the first-run description when
     * AppConfigStorage asks for it.
     */
    public final void initSdks() {
        // && binds tighter than ||, so isVivo always shows the prompt, while isEmui and isMiui
        // also need shouldRequestScPermission.
        if (AppConfigStorage.shouldRequestScPermission(getActivity()) && (RomDetector.isEmui || RomDetector.isMiui) || RomDetector.isVivo) {
            showShortcutPermission();
        }
        Main.init(getApplicationContext());
        nativeAd.init(this, new MainAdInitCallback(this));
        IconEvents.trackStartUp(getActivity());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (AppConfigStorage.shouldShowFirstDesc(this)) {
                showFirstDesc();
            }
        }
    }

    /**
     * Parses the guide JSON with Gson into a GuideBean, using the type from MainGuideAdapter, and
     * shows its list in the pager. Three pages on each side stay loaded, pages sit 10 px apart,
     * and the transformer draws them in reverse order. The underlined label below the pager gets
     * MainShowAdListener.
     */
    public final void showGuide(String json, String adLabel) {
        Type guideType = new MainGuideAdapter(this).getType();
        Gson gson = new Gson();
        GuideBean bean = gson.fromJson(json, guideType);
        List<GuideBean.ListBean> data = bean.getList();
        ViewPager pager = findCachedView(R.id.main_guide);
        GuideAdapter adapter = new GuideAdapter(this, data);
        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(3);
        pager.setCurrentItem(0);
        pager.setPageMargin(10);
        pager.setPageTransformer(true, new MainPageTransformer(this));
        adapter.setGuideExitListener(new MainGuideExitListener(this));

        TextView label = findCachedView(R.id.guide_ad_button);
        label.setVisibility(View.VISIBLE);
        label.setText(adLabel);
        label.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        label.getPaint().setAntiAlias(true);
        label.setOnClickListener(new MainShowAdListener(this));
    }

    /**
     * Request 5. The pack's title and package travel as the iconPack and iconPackPkg extras.
     */
    public final void openThirdPartyIconPack(String title, String pkg) {
        Intent intent = new Intent(getActivity(), TPIconPackActivity.class);
        intent.putExtra("iconPack", title);
        intent.putExtra("iconPackPkg", pkg);
        startActivityForResult(intent, 5);
        ActionTracker.trackAction(this, "event_third_party_icon_pack");
    }

    /**
     * The third-party icon pack chooser (menu item and top choice of the icon-source dialog).
     */
    public static void showIconPackChooser(MainActivity activity) {
        new IconPackChooser(activity).show();
    }

    /**
     * A choice in the chooser opens that pack.
     */
    public static void changeIcon(MainActivity activity, String title, String pkg) {
        activity.openThirdPartyIconPack(title, pkg);
    }

    /**
     * Turns the first pending source that is set into a bitmap. A bitmap goes through
     * LoadIconTask. A drawable is drawn at 120 by 120 on the calling thread. A URI goes through
     * Glide at 240 by 240, and an asset path through LoadIconPackTask. With none set, the callback
     * gets null at once. The drawable and empty cases cast the callback, so it must be a
     * MainBitmapCallback.
     */
    public static void loadIcon(final MainActivity activity, final ImageCallback callback) {
        if (activity.iconBitmap != null) {
            activity.executor.execute(new LoadIconTask(activity, callback));
        } else if (activity.iconDrawable != null) {
            Bitmap bitmap = ImageUtils.drawableToBitmap(activity.iconDrawable, 120, 120);
            ((MainBitmapCallback) callback).onBitmapReady(bitmap);
        } else if (activity.iconUriString != null) {
            Glide.with(activity)
                    .asBitmap()
                    .placeholder(R.drawable.ic_image_selector)
                    .load(Uri.parse(activity.iconUriString))
                    .listener(new GlideLoadCallback(activity, callback))
                    .submit(240, 240);
        } else if (activity.iconAssetPath != null) {
            activity.executor.execute(new LoadIconPackTask(activity, callback));
        } else {
            ((MainBitmapCallback) callback).onBitmapReady(null);
        }
    }

    /**
     * Reads one entry from the archive at the path IconPackManager gives for pkg. An IOException
     * is logged and the method returns null.
     */
    public static byte[] readIconPackEntry(MainActivity activity, String path, String pkg) {
        Context context = activity.getApplicationContext();
        String iconPackPath = IconPackManager.getSourceDir(context, pkg);
        byte[] buffer = null;
        try {
            buffer = ZipUtils.readEntry(iconPackPath, path);
        } catch (IOException e) {
            IconLog.error(LOG_TAG, "icon pack entry error", e);
        }
        return buffer;
    }

    /**
     * Has no methods. Where a result is delivered, implementations are cast to MainBitmapCallback.
     */
    public interface ImageCallback {

    }
}
