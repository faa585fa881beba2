/*
 * Posted to the main-thread handler for a non-2xx status. It reports, for example, "code not 200:
 * 404" to the listener, which must be an ApiResponseCallback.
 */
package app.util.http;

import app.icon2.ApiResponseCallback;

public class ErrorCodeNotifier implements Runnable {
    public final HttpCallback callback;

    public final int code;

    public ErrorCodeNotifier(HttpCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        ((ApiResponseCallback) callback.listener)
                .onError(callback.task, new HttpCallbacks.HttpException("code not 200: " + code));
    }

}
