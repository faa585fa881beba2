/*
 * Base for the app's activities. It inflates the subclass layout and draws content behind
 * transparent system bars. It reports pause and resume to MobclickAgent and runs
 * StartupCheck.startSignCheck on each start. On request it binds CoreService, stores the service
 * through CoreServiceConnection when the connection arrives, and unbinds in onDestroy. Views are
 * found once and cached by id, so later findCachedView calls skip the tree search.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.icon2.StartupCheck;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.service.CoreService;
import com.quanevik.iconchange.util.screen.AndroidBug5497Workaround;
import com.quanevik.iconchange.util.screen.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class BaseActivity extends AppCompatActivity {
    public CoreService coreService;
    public ServiceConnection serviceConnection;
    public SparseArray<View> viewCache = new SparseArray<>();

    /**
     * Subclasses return the layout resource that onCreate inflates as the content view.
     */
    public abstract int getLayoutId();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = inflateLayout(getLayoutId());
        setContentView(root);
        // The workaround is created only when the device reports a navigation bar, and the
        // instance is not kept.
        if (AndroidBug5497Workaround.checkDeviceHasNavigationBar(this)) {
            new AndroidBug5497Workaround(root);
        }
        // From Lollipop on, the translucent flags are cleared. The layout flags then let content
        // extend under the status and navigation bars, whose colors are set to 0, fully
        // transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
            window.setNavigationBarColor(0);
        }
        StatusBarUtil.StatusBarLightMode(this);
        PushAgent.getInstance(this).onAppStart();
    }

    public void onDestroy() {
        super.onDestroy();
        unbindCoreService();
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onStart() {
        super.onStart();
        StartupCheck.startSignCheck(this);
    }

    public Activity getActivity() {
        return this;
    }

    public CoreService getCoreService() {
        return this.coreService;
    }

    /**
     * The connection is created once and reused, so repeated calls bind with the same
     * ServiceConnection. coreService stays null until onServiceConnected runs.
     */
    public void bindCoreService() {
        if (this.serviceConnection == null) {
            this.serviceConnection = new CoreServiceConnection(this);
        }
        bindService(new Intent(this, CoreService.class), this.serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Does nothing if bindCoreService was never called, which lets onDestroy call it
     * unconditionally.
     */
    public void unbindCoreService() {
        if (this.serviceConnection != null) {
            unbindService(this.serviceConnection);
        }
    }

    /**
     * Called after coreService is set. It is empty here, so subclasses override it to use the
     * service.
     */
    public void onServiceBound() {
    }

    /**
     * Looks up resId in viewCache and falls back to findViewById, storing the result. A missing
     * view is stored as null, and get reads that as absent, so the search repeats on the next
     * call. The cache is never cleared, so it assumes the content view set in onCreate stays in
     * place. The cast to T is unchecked.
     */
    public <T extends View> T findCachedView(int resId) {
        View result = this.viewCache.get(resId);
        if (result == null) {
            result = findViewById(resId);
            this.viewCache.put(resId, result);
        }
        return (T) result;
    }

    /**
     * Inflates with no parent, so the XML layout params of the root are not applied until it is
     * attached.
     */
    public View inflateLayout(int layoutResId) {
        return View.inflate(this, layoutResId, null);
    }

    /**
     * Static setter used by CoreServiceConnection. Passing null on disconnect makes getCoreService
     * return null again.
     */
    public static CoreService setCoreService(BaseActivity baseActivity, CoreService service) {
        baseActivity.coreService = service;
        return service;
    }

    public void setOnClickById(int resId, View.OnClickListener listener) {
        findCachedView(resId).setOnClickListener(listener);
    }

    public void setOnClick(View root, View.OnClickListener listener) {
        root.setOnClickListener(listener);
    }

    public <T extends View> T findView(View root, int resId) {
        return root.findViewById(resId);
    }

    /**
     * Both title setters need a TextView with id toolbar_title in the current layout.
     */
    public void setTitle(String value) {
        ((TextView) findCachedView(R.id.toolbar_title)).setText(value);
    }

    public void setTitleRes(int resId) {
        ((TextView) findCachedView(R.id.toolbar_title)).setText(resId);
    }
}
