/*
 * Declares the callback contracts shared by every ad type: exposure, close, click and error
 * events, a hand-off for an ad view, an init-finished signal, and the unchecked exception passed
 * to onError.
 */
package cn.belvovan.zssdk.core.ads;

import android.view.View;

public interface AD {

    interface ADListener {
        /**
         * 广告曝光成功
         */
        void onADExposure();

        /**
         * 广告关闭
         */
        void onADClosed();

        /**
         * 广告点击
         */
        void onADClicked();

        /**
         * 广告错误
         */
        void onError(ADException exception);
    }

    interface ADViewCallback {
        /**
         * 广告视图回调
         */
        void onADView(View adView);
    }

    interface ADInitCallback {
        /**
         * 广告初始化完成回调
         */
        void onFinished();
    }

    /**
     * Extends RuntimeException, so it can be passed to onError or thrown without callers having to
     * declare it.
     */
    class ADException extends RuntimeException {

        public ADException(String message) {
            super(message);
        }

        public ADException(String message, Throwable cause) {
            super(message, cause);
        }

        public ADException(Throwable cause) {
            super(cause);
        }
    }
}
