/*
 * Runs the first screen, which does one of three things: shows a privacy notice, asks for
 * phone-state and storage permissions through a hint dialog, or enters the main flow. On older
 * Oppo and Vivo builds, onCreate only shows a non-cancelable privacy dialog whose single button is
 * handled by SplashExitDialogListener. Otherwise, if both permissions are already granted, it
 * calls startMainFlow. That method either jumps to MainActivity, or builds the toolbar, requests
 * permissions through permissionHelper and, on Honor devices, fills a guide ViewPager from a JSON
 * file. While the guide area is visible, the back key fades it out instead of finishing.
 */
package com.quanevik.iconchange.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import app.icon.SplashCloseListener;
import app.icon.SplashExitDialogListener;
import app.icon.SplashFadeListener;
import app.icon.SplashGuideAdapter;
import app.icon.SplashGuideExitListener;
import app.icon.SplashMenuItemListener;
import app.icon.SplashPageTransformer;
import app.icon.SplashPermissionCallback;
import app.icon.SplashPrivacyDialog;
import app.icon.SplashShowAdListener;
import app.icon2.ActionTracker;
import app.icon2.AppConfigStorage;
import app.ui.BaseSettingsActivity;
import app.util.RomDetector;
import app.util.PermissionHelper;
import app.util.MessageDialogFragment;

import com.google.gson.Gson;
import com.quanevik.iconchange.R;
import com.quanevik.iconchange.bean.GuideBean;
import com.quanevik.iconchange.util.screen.GuideAdapter;
import com.quanevik.iconchange.util.screen.GuideUtil;

import java.util.List;

public class SplashActivity extends BaseSettingsActivity {

    //提示框
    public DialogFragment permissionDialog;

    /**
     * Created with the activity, so the same helper issues requestPermissions in startMainFlow and
     * later receives the forwarded results.
     */
    public PermissionHelper permissionHelper = new PermissionHelper(new SplashPermissionCallback(this));

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Adds one settings item, shown in the toolbar when there is room and otherwise in the
        // overflow menu; clicks go to SplashMenuItemListener.
        menu.add(R.string.settings).setIcon(R.drawable.settings)
                .setOnMenuItemClickListener(new SplashMenuItemListener(this))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 显示隐私政策
        if ((RomDetector.isOppo && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) || ((RomDetector.isVivo && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N))) {
            View privacy = inflateLayout(R.layout.privacy_exit);
            ((TextView)privacy.findViewById(R.id.welcome_title)).setText(getString(R.string.tp_privacy_welcome));
            ((TextView)privacy.findViewById(R.id.exit_content)).setText(getString(R.string.tp_privacy_desc));

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setView(privacy)
                    .setNegativeButton(getString(R.string.exit_ok), new SplashExitDialogListener(this));
            AlertDialog dialog = builder.create();
            // Back and outside touches cannot dismiss the dialog, so its negative button is the
            // only way out.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            // If both permissions are already granted, the hint dialog is skipped and the main
            // flow starts at once.
            if (PermissionHelper.hasPermission(this, android.Manifest.permission.READ_PHONE_STATE)
                    && PermissionHelper.hasPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startMainFlow();
            } else {
                // Built lazily and made non-cancelable; its content comes from
                // SplashPrivacyDialog, set as the dialogProvider.
                if (permissionDialog == null) {
                    MessageDialogFragment hintDialog = new MessageDialogFragment();
                    hintDialog.dialogProvider = new SplashPrivacyDialog(this);
                    permissionDialog = hintDialog;
                    permissionDialog.setCancelable(false);
                }
                // Skips show when the fragment is already added, since showing an added fragment
                // again throws an IllegalStateException.
                if (!permissionDialog.isAdded()) {
                    permissionDialog.show(getSupportFragmentManager(), "permissionHint");
                }
            }
        }
    }

    // 执行主界面逻辑
    public final void startMainFlow() {

        // Below Android O, and on MIUI, Oppo or Vivo, the app opens MainActivity and closes the
        // splash. None of the splash UI below is built.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || RomDetector.isMiui || RomDetector.isOppo || RomDetector.isVivo) {
            // Logs event_action_main for this redirect path, while the splash path below logs
            // event_hint_main.
            ActionTracker.trackAction(this, "event_action_main");
            startActivity(new Intent(this, MainActivity.class));
            // finish removes the splash from the back stack, so pressing back in MainActivity does
            // not return here.
            finish();
            return;
        }

        ActionTracker.trackAction(this, "event_hint_main");
        setOnClickById(R.id.privacy_close, new SplashCloseListener(this));
        // 设置必要的界面功能
        Toolbar toolbar = findCachedView(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        setTitleRes(R.string.app_name);

        // 请求权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The true flag and the three permissions go to permissionHelper; the grant results
            // come back through onRequestPermissionsResult below.
            permissionHelper.requestPermissions(this, true, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {
            requestStoragePermission();
        }

        checkUpdate(true);

        // 设置机型提示
        TextView ftaTips = findCachedView(R.id.fta_tips);
        if (RomDetector.isOppo) {
            ftaTips.setText(R.string.ftx_desc);
            ftaTips.setVisibility(View.VISIBLE);
        } else if (RomDetector.isMiui) {
            ftaTips.setText(R.string.ftj_desc);
            ftaTips.setVisibility(View.VISIBLE);
        }

        // 显示引导
        if (RomDetector.isHonor) {
            setupGuide(GuideUtil.getJson("honor_guide.json", getApplicationContext()), getString(R.string.hw_guide_btn));
        } else if (RomDetector.isVivo) {
            setupGuide(GuideUtil.getJson("vivo_guide.json", getApplicationContext()), getString(R.string.hw_guide_btn));
        }
    }

    public final void setupGuide(String guideJson, String btnStr) {
        // Gson parses the JSON into a GuideBean using the Type given by SplashGuideAdapter, and
        // its list becomes the pages of GuideAdapter.
        final List<GuideBean.ListBean> mDatas = ((GuideBean) new Gson().fromJson(guideJson, new SplashGuideAdapter(this).getType())).getList();
        ViewPager guidePager = findCachedView(R.id.guide_pager);
        GuideAdapter mGuideAdapter = new GuideAdapter(this, mDatas);
        guidePager.setAdapter(mGuideAdapter);
        // Keeps up to three pages on each side of the current one alive, so swiping through a
        // short guide does not rebuild pages.
        guidePager.setOffscreenPageLimit(3);
        guidePager.setCurrentItem(0);
        //设置页与页之间间距
        guidePager.setPageMargin(10);
        guidePager.setPageTransformer(true, new SplashPageTransformer(this));
        mGuideAdapter.setGuideExitListener(new SplashGuideExitListener(this));

        TextView guideClick = findCachedView(R.id.go_guide_detail);
        guideClick.setVisibility(View.VISIBLE);
        guideClick.setText(btnStr);
        //加入下划线
        guideClick.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        guideClick.getPaint().setAntiAlias(true);
        guideClick.setOnClickListener(new SplashShowAdListener(this));
    }

    public final void requestStoragePermission() {
        // The shortcut permission is only requested on Oppo or MIUI, and only when the stored config
        // asks for it.
        if (AppConfigStorage.shouldRequestScPermission(getActivity()) && (RomDetector.isOppo || RomDetector.isMiui)) {
            showShortcutPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are passed on to permissionHelper after the base handling; this forwarding is
        // how the helper learns the outcome of its request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of Back is handled, and true is returned in both branches so the
        // default back action does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            View guideArea = findCachedView(R.id.guide_area);
            if (guideArea.getVisibility() == View.VISIBLE) {
                fadeOut(guideArea);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressWarnings("ConstantConditions")
    // 透明动画实现
    public final void fadeOut(final View view) {
        // Fades opacity from 1 to 0 over 360 ms; SplashFadeListener, built on this activity,
        // receives the animation callbacks.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        animator.setDuration(360);
        animator.start();
        animator.addListener(new SplashFadeListener(this));
    }

    public final void fadeIn(final View view, int duration) {
        // Runs the reverse of fadeOut over a caller-chosen duration in ms, with no listener
        // attached, so nothing runs when it ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(duration);
        animator.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }
}
