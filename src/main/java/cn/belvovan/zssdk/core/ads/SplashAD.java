/*
 * Splash-ad front that passes its Activity, container ViewGroup, fetch delay, skip view and
 * listener to one SplashADPatch created with the object. The setters return this for chaining.
 * Unlike the banner, interstitial and native classes, it has no load, show or destroy method of
 * its own.
 */
package cn.belvovan.zssdk.core.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.belvovan.zssdk.core.ads.core.SplashADPatch;

public class SplashAD implements AD {

    public SplashADPatch mSplashADPatch = new SplashADPatch();

    public void init(Activity activity, ViewGroup container) {
        mSplashADPatch.init(activity, container);
    }

    /**
     * The delay is passed through unchanged; no range check is made here.
     */
    public SplashAD fetchDelay(final int fetchDelay) {
        mSplashADPatch.fetchDelay(fetchDelay);
        return this;
    }

    public SplashAD skipView(final View skipView) {
        mSplashADPatch.skipView(skipView);
        return this;
    }

    public SplashAD listener(SplashADListener splashADListener) {
        mSplashADPatch.listener(splashADListener);
        return this;
    }

    public interface SplashADListener extends ADListener {

        void onADTick(long millisUntilFinished);
    }

    /**
     * Concrete, unlike the interstitial and native adapters, because every callback, onADTick
     * included, has an empty default.
     */
    public static class SplashADAdapter implements SplashADListener {

        @Override
        public void onADTick(long millisUntilFinished) {

        }

        @Override
        public void onADExposure() {

        }

        @Override
        public void onADClosed() {

        }

        @Override
        public void onADClicked() {

        }

        @Override
        public void onError(ADException exception) {

        }
    }
}
