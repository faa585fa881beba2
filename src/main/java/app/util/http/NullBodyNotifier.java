/*
 * Posted to the main-thread handler when a 2xx response has no body. It reports "body is null" to
 * the ApiResponseCallback listener.
 */
package app.util.http;

import app.icon2.ApiResponseCallback;

public class NullBodyNotifier implements Runnable {
    public final HttpCallback callback;

    public NullBodyNotifier(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ((ApiResponseCallback) callback.listener)
                .onError(callback.task, new HttpCallbacks.HttpException("body is null"));
    }

}
