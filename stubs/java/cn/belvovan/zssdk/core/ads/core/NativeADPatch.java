/*
 * load builds its view from the context init stored, so init must come first.
 */
package cn.belvovan.zssdk.core.ads.core;

import android.content.Context;
import android.widget.TextView;

import cn.belvovan.zssdk.core.ads.AD;
import cn.belvovan.zssdk.core.ads.NativeAD;

/**
 * Stand-in for the ad SDK's native ad (not served by any registry): init reports finished, load
 * hands the listener a plain placeholder view.
 */
public class NativeADPatch {

    public Context context;
    public NativeAD.NativeADListener listener;

    public void init(Context context, AD.ADInitCallback callback) {
        this.context = context;
        callback.onFinished();
    }

    public void listener(NativeAD.NativeADListener listener) {
        this.listener = listener;
    }

    public void load() {
        TextView placeholder = new TextView(context);
        placeholder.setText("AD");
        if (listener != null) {
            listener.onADLoaded(placeholder);
        }
    }

    public void destroy() {
        listener = null;
        context = null;
    }
}
