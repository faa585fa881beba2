/*
 * Native-ad front that takes a plain Context rather than an Activity and forwards init, listener,
 * load and destroy to its NativeADPatch; listener returns this for chaining. The loaded ad is
 * delivered as a View through onADLoaded.
 */
package cn.belvovan.zssdk.core.ads;

import android.content.Context;
import android.view.View;

import cn.belvovan.zssdk.core.ads.core.NativeADPatch;

public class NativeAD implements AD {
    public NativeADPatch mNativeADPatch = new NativeADPatch();

    public void init(Context context, ADInitCallback adInitCallback) {
        mNativeADPatch.init(context, adInitCallback);
    }

    public NativeAD listener(NativeADListener nativeADListener) {
        mNativeADPatch.listener(nativeADListener);
        return this;
    }

    public void load() {
        mNativeADPatch.load();
    }

    public void destroy() {
        mNativeADPatch.destroy();
    }

    public interface NativeADListener extends ADListener {

        void onADLoaded(View nativeAdView);
    }

    /**
     * Left abstract so that onADLoaded, which carries the ad View, must be implemented; the
     * inherited callbacks default to no-ops.
     */
    public static abstract class NativeADAdapter implements NativeADListener {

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
