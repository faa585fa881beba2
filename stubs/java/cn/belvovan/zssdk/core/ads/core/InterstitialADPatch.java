/*
 * Without a prior init, load reports an error instead, and show stays silent unless the last load
 * succeeded.
 */
package cn.belvovan.zssdk.core.ads.core;

import android.app.Activity;

import cn.belvovan.zssdk.core.ads.AD;
import cn.belvovan.zssdk.core.ads.InterstitialAD;

/**
 * Stand-in for the ad SDK's interstitial ad (not served by any registry): init reports finished,
 * load reports loaded, show reports the exposure.
 */
public class InterstitialADPatch {

    public Activity activity;
    public InterstitialAD.InterstitialADListener listener;
    public boolean loaded;

    public void init(Activity activity, AD.ADInitCallback callback) {
        this.activity = activity;
        callback.onFinished();
    }

    public void listener(InterstitialAD.InterstitialADListener listener) {
        this.listener = listener;
    }

    public void load() {
        loaded = activity != null;
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.onADLoaded();
        } else {
            listener.onError(new AD.ADException("not initialised"));
        }
    }

    public void show() {
        if (loaded && listener != null) {
            listener.onADExposure();
        }
    }
}
