/*
 * Stores a successful "allIcon" response unchanged as the "iconPkg" cache that
 * IconListLoader.loadIcons reads; a failure leaves the old cache in place.
 */
package app.iconpack;

import android.content.Context;

import app.icon2.ApiClient;
import app.icon2.PrefsUtil;

public class IconPkgSaveCallback implements ApiClient.ApiCallback {
    public final Context appContext;

    public IconPkgSaveCallback(IconListLoader loader, Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onSuccess(String result) {
        PrefsUtil.putCache(appContext, "iconPkg", result);
    }

    @Override
    public void onFailure(Exception e) {
    }
}
