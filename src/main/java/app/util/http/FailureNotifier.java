/*
 * Posted to the main-thread handler when okhttp reports a transport failure. It passes the
 * IOException, wrapped as an HttpException cause, to the listener, which must be an
 * ApiResponseCallback.
 */
package app.util.http;

import app.icon2.ApiResponseCallback;

import java.io.IOException;

public class FailureNotifier implements Runnable {

    public final HttpCallback callback;

    public final IOException error;

    public FailureNotifier(HttpCallback callback, IOException error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        ((ApiResponseCallback) callback.listener).onError(callback.task, new HttpCallbacks.HttpException(error));
    }
}
