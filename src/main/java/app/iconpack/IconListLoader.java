/*
 * Builds the flat icon-picker list. It uses the server JSON cached under "iconPkg" when that JSON
 * parses into at least one category, and otherwise loads the bundled assets on a single background
 * thread. fetchAllIcons refreshes that cache over Wi-Fi only, so the server list takes effect on a
 * later loadIcons call. Results reach the ListCallback as a count of icons plus the list with its
 * headers.
 */
package app.iconpack;

import shared.support.util.StringUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import app.icon2.ApiClient;
import app.icon2.AppConfigStorage;
import app.icon2.PrefsUtil;
import app.model.IconItem;
import app.ui.ListCallback;

import com.quanevik.iconchange.bean.IconBean;
import com.quanevik.iconchange.bean.IconCategoryBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IconListLoader {
    private static final String TAG = IconListLoader.class.getSimpleName();
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so results produced on the worker thread reach the callback on the
     * main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 开始加载
     *
     * @param context 上下文
     */
    public void loadIcons(Context context, ListCallback callback) {
        String jsonStr = PrefsUtil.getCache(context, "iconPkg");
        // With no cached JSON, the bundled asset folders are used instead.
        if ((StringUtils.isEmpty(jsonStr))) {
            executor.execute(new LoadAssetIconsTask(this, context, callback));
        } else {
            IconCategoryBean[] categories = IconCategoryBean.arrayOfServerJson(jsonStr);
            if (categories == null || categories.length == 0) {
                executor.execute(new LoadAssetIconsTask(this, context, callback));
            } else {
                // The current time is recorded as the icon update date each time the cached server
                // list is used.
                AppConfigStorage.setIconUpdateDate(context, System.currentTimeMillis());
                List list = new ArrayList();
                int size = 0;
                // item type 1 is a group header, 3 an icon url
                for (IconCategoryBean bean : categories) {
                    list.add(new IconItem(1, bean.getName()));
                    IconBean[] iconBeans = bean.getIconBeans();
                    // The count covers icons only. Two categories holding 3 and 5 icons give a
                    // size of 8 and a list of 10 entries.
                    size += iconBeans.length;
                    for (IconBean iconBean : iconBeans) {
                        list.add(new IconItem(3, iconBean.getIconUrl()));
                    }

                }
                // On this path the callback runs synchronously on the caller's thread, unlike the
                // asset path, which posts through the handler.
                callback.onListResult(size, list);
            }
        }
    }

    public void fetchAllIcons(Context context) {
        // The request is skipped unless the Wi-Fi network is connected.
        if (!((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
            return;
        }
        // IconPkgSaveCallback writes the response into the "iconPkg" cache that loadIcons reads.
        ApiClient.requestApi(context, 0, "allIcon", null, new IconPkgSaveCallback(this, context));
    }

    public static Handler getHandler(IconListLoader outer) {
        return outer.handler;
    }
}
