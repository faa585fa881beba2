package com.quanevik.iconchange.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;

import app.service.IconServiceCallback;
import app.model.IconInfo;
import app.model.IconItem;
import app.iconpack.AppScanExecutor;
import app.iconpack.IconListLoader;
import app.iconpack.IconPackManager;
import app.iconpack.IconPackScanner;
import app.iconpack.LauncherAppScanner;
import app.icon.AppPickLoadCallback;
import app.icon2.IconLog;

import com.quanevik.iconchange.activity.AppPickActivity;

import java.util.List;

public class CoreService extends Service {
    public static final String TAG = "CoreService";

    public List<IconInfo> loadedItems;//未绑定前的加载数据

    public IconInfo pickedApp;//选择icon完成返回值

    /**
     * With nothing preloaded, the callback is stored for later delivery. Otherwise it must be an
     * AppPickLoadCallback, or the cast throws. The preloaded items are then appended to that
     * activity's list and the adapter is refreshed, but the callback field is left unchanged and
     * loadedItems is not cleared.
     */
    public void bindCallback(Callback callback) {
        if (loadedItems == null) {
            this.callback = callback;
        } else {
            AppPickLoadCallback loadCallback = (AppPickLoadCallback) callback;
            loadCallback.activity.appItems
                    .addAll(loadedItems);//for loaded items when not bound
            loadCallback.activity.adapter.notifyDataSetChanged();
        }
    }

    public AppScanExecutor workers = new AppScanExecutor();
    public IconPackManager taskRunner = new IconPackManager();
    public IconListLoader iconManager = new IconListLoader();
    public Callback callback;//绑定的回调
    public Bitmap bitmap;
    public IconItem pickedIcon;//分享的icon 回调

    @Override
    public void onCreate() {
        super.onCreate();
        IconLog.info(TAG, "core service start.", "", "", "");
        // The scans start at creation, before any client may have bound. That is why bindCallback
        // replays loadedItems.
        workers.executor.execute(new LauncherAppScanner(workers, this, new IconServiceCallback(this)));//扫描app
        iconManager.fetchAllIcons(this);//扫描icon图标
        taskRunner.executor.execute(new IconPackScanner(taskRunner, this));//扫描图标包
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new LocalBinder, which hands out this service.
        return new LocalBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending handler messages are dropped first, so no queued result runs against the
        // destroyed service. shutdownNow then interrupts running scan tasks. Only the workers
        // executor is shut down here.
        workers.handler.removeCallbacksAndMessages(null);
        workers.executor.shutdownNow();
    }

    public class LocalBinder extends Binder {
        public CoreService getService() {
            return CoreService.this;
        }
    }


    public Bitmap getBitmap() {
        return bitmap;
    }

    public void clearBitmap() {
        this.bitmap = null;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public IconListLoader getIconManager() {
        return iconManager;
    }

    public IconPackManager getTaskRunner() {
        return this.taskRunner;
    }

    public IconInfo getPickedApp() {
        return pickedApp;
    }

    public IconItem getPickedIcon() {
        return pickedIcon;

    }

    public void setPickedApp(IconInfo pickedApp) {
        this.pickedApp = pickedApp;
    }

    public void setPickedIcon(IconItem pickedIcon) {
        this.pickedIcon = pickedIcon;
    }

    public void clearPickedApp() {
        this.pickedApp = null;
    }

    public void resetPickedApp() {
        this.pickedApp = null;
    }

    public interface Callback {
    }

    public static Callback getCallback(CoreService service) {
        return service.callback;
    }

    /**
     * Returns its argument so the assignment can be used inline.
     */
    public static List setLoadedItems(CoreService service, List loadedItems) {
        service.loadedItems = loadedItems;
        return loadedItems;
    }
}
