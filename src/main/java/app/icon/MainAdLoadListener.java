/*
 * Puts a loaded native ad view into the main screen's cached ad container, makes the container
 * visible and fades the ad in.
 */
package app.icon;

import android.view.View;
import android.view.ViewGroup;

import cn.belvovan.zssdk.core.ads.NativeAD;

import com.quanevik.iconchange.R;

public class MainAdLoadListener
extends NativeAD.NativeADAdapter
{

    public final MainAdInitCallback callback;

    public MainAdLoadListener(MainAdInitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onADLoaded(View nativeView) {
        ViewGroup container = this.callback.activity.findCachedView(R.id.ad_container);
        // Clearing first keeps a single ad in the container if loading succeeds more than once.
        container.removeAllViews();
        container.addView(nativeView);
        container.setVisibility(View.VISIBLE);
        this.callback.activity.fadeIn(nativeView, 2400);
    }
}
