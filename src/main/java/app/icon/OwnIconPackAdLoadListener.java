/*
 * Receives the loaded native ad view and places it in the OwnIconPackActivity, which it reaches
 * through the SetupCallback.
 */
package app.icon;

import android.view.View;

import cn.belvovan.zssdk.core.ads.NativeAD;

public class OwnIconPackAdLoadListener
extends NativeAD.NativeADAdapter
{

    public final SetupCallback callback;

    public OwnIconPackAdLoadListener(SetupCallback callback) {
        this.callback = callback;
    }

    /**
     * The loaded view becomes the activity's headerView, which the grid's last cell shows.
     */
    @Override
    public void onADLoaded(View nativeAdView) {
        this.callback.activity.headerView = nativeAdView;
        // notifyDataSetChanged rebinds every cell, so the last one can add the new view.
        this.callback.activity.adapter.notifyDataSetChanged();
    }
}
