package app.icon;

import android.view.View;

import cn.belvovan.zssdk.core.ads.AD;
import cn.belvovan.zssdk.core.ads.NativeAD;

import com.quanevik.iconchange.activity.OwnIconPackActivity;

public class SetupCallback
implements AD.ADInitCallback
{

    public final OwnIconPackActivity activity;

    public SetupCallback(OwnIconPackActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads the native ad once initialisation reports finished. The loaded view becomes the
     * activity's headerView, which the grid's last cell shows.
     */
    @Override
    public void onFinished() {
        this.activity.nativeAd.listener(new NativeAD.NativeADAdapter() {
            @Override
            public void onADLoaded(View nativeAdView) {
                SetupCallback.this.activity.headerView = nativeAdView;
                SetupCallback.this.activity.adapter.notifyDataSetChanged();
            }
        }).load();
    }
}
