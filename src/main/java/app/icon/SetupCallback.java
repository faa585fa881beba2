/*
 * Waits for the ad SDK to report that it is initialised, then loads the OwnIconPackActivity's
 * native ad.
 */
package app.icon;

import cn.belvovan.zssdk.core.ads.AD;

import com.quanevik.iconchange.activity.OwnIconPackActivity;

public class SetupCallback
implements AD.ADInitCallback
{

    public final OwnIconPackActivity activity;

    public SetupCallback(OwnIconPackActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads the native ad once initialisation reports finished; OwnIconPackAdLoadListener shows it.
     */
    @Override
    public void onFinished() {
        // Each onFinished call builds a new OwnIconPackAdLoadListener and starts another load.
        this.activity.nativeAd.listener(new OwnIconPackAdLoadListener(this)).load();
    }
}
