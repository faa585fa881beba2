/*
 * Thin banner-ad front whose methods all forward to the one BannerADPatch created with the object.
 * Callers give init an Activity and a view callback, then set refresh interval, close button and
 * listener through setters that return this for chaining, then call load; destroy is forwarded the
 * same way.
 */
package cn.belvovan.zssdk.core.ads;

import android.app.Activity;

import cn.belvovan.zssdk.core.ads.core.BannerADPatch;

public class BannerAD implements AD {
    public BannerADPatch mBannerADPatch = new BannerADPatch();

    public void init(Activity activity, ADViewCallback adViewCallback) {
        mBannerADPatch.init(activity, adViewCallback);
    }

    public BannerAD refresh(int refreshInterval) {
        mBannerADPatch.refresh(refreshInterval);
        return this;
    }

    public BannerAD showClose(boolean showClose) {
        mBannerADPatch.showClose(showClose);
        return this;
    }

    public BannerAD listener(BannerADListener bannerADListener) {
        mBannerADPatch.listener(bannerADListener);
        return this;
    }

    public void load() {
        mBannerADPatch.load();
    }

    public void destroy() {
        mBannerADPatch.destroy();
    }

    public interface BannerADListener extends ADListener {
    }

    /**
     * Gives every callback an empty body, so a subclass overrides only the events it cares about.
     */
    public static class BannerADAdapter implements BannerADListener {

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
