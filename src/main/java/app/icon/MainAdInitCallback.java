/*
 * Once the ad SDK reports that initialization has finished, attaches a MainAdLoadListener to the
 * activity's native ad and starts loading it.
 */
package app.icon;

import cn.belvovan.zssdk.core.ads.AD;

import com.quanevik.iconchange.activity.MainActivity;

public class MainAdInitCallback
implements AD.ADInitCallback
{

    public final MainActivity activity;

    public MainAdInitCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        this.activity.nativeAd
            .listener(new MainAdLoadListener(this))
            .load();
    }
}
