package app.iconpack;

import shared.support.util.StringUtils;

import app.icon2.ApiClient;

import com.quanevik.iconchange.R;

/**
 * Both outcomes pass a fixed resource id to StringUtils.showToast; the response body and the exception are not read.
 */
public final class IconErrorToastCallback implements ApiClient.ApiCallback {
    @Override
    public void onSuccess(String response) {
        StringUtils.showToast(R.string.feedback_success);
    }

    @Override
    public void onFailure(Exception e) {
        StringUtils.showToast(R.string.feedback_failed);
    }
}
