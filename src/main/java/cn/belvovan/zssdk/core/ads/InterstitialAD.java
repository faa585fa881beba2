/*
 * Interstitial-ad front that forwards init, listener, load and show to the InterstitialADPatch
 * created with the object; listener returns this for chaining. Its listener adds onADLoaded to the
 * shared callbacks.
 */
package cn.belvovan.zssdk.core.ads;

import android.app.Activity;

import cn.belvovan.zssdk.core.ads.core.InterstitialADPatch;

public class InterstitialAD implements AD {

    public InterstitialADPatch mInterstitialADPatch = new InterstitialADPatch();

    public void init(Activity activity, ADInitCallback adInitCallback) {
        mInterstitialADPatch.init(activity, adInitCallback);
    }

    public InterstitialAD listener(InterstitialADListener interstitialADListener) {
        mInterstitialADPatch.listener(interstitialADListener);
        return this;
    }

    public void load() {
        mInterstitialADPatch.load();
    }

    public void show() {
        mInterstitialADPatch.show();
    }

    public interface InterstitialADListener extends ADListener {

        void onADLoaded();
    }

    /**
     * Abstract because onADLoaded has no default here: subclasses must supply it, while the other
     * four callbacks default to doing nothing.
     */
    public static abstract class InterstitialADAdapter implements InterstitialADListener {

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
