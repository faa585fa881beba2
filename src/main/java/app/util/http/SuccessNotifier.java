/*
 * Posted to the main-thread handler after the task stores a 2xx body. It hands the task to the
 * ApiResponseCallback listener's onResponse.
 */
package app.util.http;

import app.icon2.ApiResponseCallback;

public class SuccessNotifier implements Runnable {

    public final HttpCallback callback;

    public SuccessNotifier(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ((ApiResponseCallback) callback.listener).onResponse(callback.task);
    }
}
