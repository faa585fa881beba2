/*
 * Checks for a newer app version through the "update" API call, where UpdateCheckCallback compares
 * versions and reports to the listener. It also downloads an APK from a given url through the
 * system DownloadManager.
 */
package app.iconpack;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import app.icon2.ApiClient;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.bean.UpdateInfoBean;

public class AppUpdater {
    public static final String TAG = "s";

    public static void checkUpdate(Context context, UpdateListener listener) {
        ApiClient.requestApi(context, 1, "update", null, new UpdateCheckCallback(listener, context));
    }

    public static void downloadApk(Context context, String url, String versionName) {

        try {
            Uri uri = Uri.parse(url);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(
                    Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setVisibleInDownloadsUi(true);
            request.allowScanningByMediaScanner();
            // The title joins the app label and the version with an underscore, so version "1.2"
            // gives "<label>_1.2".
            request.setTitle(context.getText(R.string.app_name) + "_" + versionName);
            // The system notification stays visible while the download runs and after it
            // completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDescription("应用更新");
            downloadManager.enqueue(request);
            // Any failure, such as a url that cannot be parsed or a missing download service, is
            // swallowed, and the method returns without telling the caller.
            return;
        } catch (Throwable e) {
        }
    }

    public interface UpdateListener {
        void onUpdateResult(UpdateInfoBean updateInfoBean, boolean hasUpdate, boolean forced);
    }
}
