package app.iconpack;

import a.b.a.C;

import app.icon2.ApiClient;

/**
 * Both outcomes pass a fixed resource id to C.d; the response body and the exception are not read.
 */
public final class IconErrorToastCallback implements ApiClient.ApiCallback {
    @Override
    public void onSuccess(String response) {
        C.d(2131689503);
    }

    @Override
    public void onFailure(Exception e) {
        C.d(2131689502);
    }
}
