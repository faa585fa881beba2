/*
 * Records the outcome of push registration in public fields and logs it. Each callback sets only
 * its own field, and neither field is ever cleared.
 */
package app.iconchange.core;

import android.content.Context;

import app.icon2.IconLog;

import com.umeng.message.IUmengRegisterCallback;

/**
 * 推送注册回调：记录注册得到的 token 或失败原因
 */
public class PushRegisterListener implements IUmengRegisterCallback {

    public static final String TAG = "PushRegisterListener";

    public Context context;
    /**
     * The token of a successful registration, null until then.
     */
    public String deviceToken;
    /**
     * The reason of a failed registration, null unless it failed.
     */
    public String failure;

    public PushRegisterListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(String deviceToken) {
        this.deviceToken = deviceToken;
        // The empty trailing parts only fill IconLog.info's fixed four-part signature.
        IconLog.info(TAG, "register success, token: ", deviceToken, "", "");
    }

    @Override
    public void onFailure(String code, String message) {
        // Example: code 101 with message bad key gives a failure value of 101 bad key.
        this.failure = code + " " + message;
        IconLog.info(TAG, "register failed: ", code, " ", message);
    }
}
