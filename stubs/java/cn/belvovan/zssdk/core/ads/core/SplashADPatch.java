/*
 * init, fetchDelay and skipView ignore their arguments and show nothing.
 */
package cn.belvovan.zssdk.core.ads.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.belvovan.zssdk.core.ads.AD;
import cn.belvovan.zssdk.core.ads.SplashAD;

/**
 * Stand-in for the ad SDK's splash ad (not served by any registry). There is no ad to show, so
 * the listener is told so at once and the caller goes on.
 */
public class SplashADPatch {

    public void init(Activity activity, ViewGroup container) {
    }

    public void fetchDelay(int fetchDelay) {
    }

    public void skipView(View skipView) {
    }

    public void listener(SplashAD.SplashADListener listener) {
        listener.onError(new AD.ADException("no splash ad"));
    }
}
