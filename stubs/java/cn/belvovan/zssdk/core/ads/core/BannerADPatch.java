/*
 * refresh and showClose ignore their arguments, and the stored listener is never called, so no ad
 * events are reported.
 */
package cn.belvovan.zssdk.core.ads.core;

import android.app.Activity;
import android.widget.TextView;

import cn.belvovan.zssdk.core.ads.AD;
import cn.belvovan.zssdk.core.ads.BannerAD;

/**
 * Stand-in for the ad SDK's banner ad (not served by any registry): load hands the view callback
 * a plain placeholder view.
 */
public class BannerADPatch {

    public Activity activity;
    public AD.ADViewCallback viewCallback;
    public BannerAD.BannerADListener listener;

    public void init(Activity activity, AD.ADViewCallback viewCallback) {
        this.activity = activity;
        this.viewCallback = viewCallback;
    }

    public void refresh(int refreshInterval) {
    }

    public void showClose(boolean showClose) {
    }

    public void listener(BannerAD.BannerADListener listener) {
        this.listener = listener;
    }

    public void load() {
        TextView placeholder = new TextView(activity);
        placeholder.setText("AD");
        viewCallback.onADView(placeholder);
    }

    public void destroy() {
        activity = null;
        viewCallback = null;
        listener = null;
    }
}
