/*
 * Turns the reply to the "update" API call into exactly one UpdateListener call, on success and on
 * failure alike. The listener receives the parsed bean together with an update flag and a force
 * flag, or null with both flags false.
 */
package app.iconpack;

import shared.support.util.StringUtils;

import android.content.Context;

import app.icon2.ApiClient;
import app.icon2.IconLog;

import com.quanevik.iconchange.bean.UpdateInfoBean;

public final class UpdateCheckCallback implements ApiClient.ApiCallback {
    public final AppUpdater.UpdateListener listener;
    public final Context context;

    public UpdateCheckCallback(AppUpdater.UpdateListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * The update flag is true only when the server version compares greater than StringUtils.getVersionName(context). The
     * force flag is passed through as sent.
     */
    @Override
    public void onSuccess(String response) {
        UpdateInfoBean bean = UpdateInfoBean.valueOfJson(response);
        if (bean != null) {
            IconLog.debug(AppUpdater.TAG, "update info: ", response, "", "");
            listener.onUpdateResult(bean, bean.getV().compareTo(StringUtils.getVersionName(context)) > 0, bean.getForce());
        } else {
            // A reply that does not parse into a bean is reported in the same way as a failed
            // request.
            listener.onUpdateResult(null, false, false);
        }
    }

    @Override
    public void onFailure(Exception e) {
        // A failed request gives no bean and no update, so the listener can treat it as "nothing
        // to do".
        listener.onUpdateResult(null, false, false);
    }
}
