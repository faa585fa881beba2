/*
 * Runs on okhttp's thread and records the status and body on the shared RequestTask. It then posts
 * one notifier (success, null body, error code or failure) to the client's main-looper handler.
 * That way the listener always runs on the main thread.
 */
package app.util.http;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

public class HttpCallback implements Callback {
    public final HttpCallbacks.Listener listener;

    public final HttpClient.RequestTask task;

    public final HttpClient client;

    public HttpCallback(HttpClient client, HttpCallbacks.Listener listener,
            HttpClient.RequestTask task) {
        this.client = client;
        this.listener = listener;
        this.task = task;
    }

    @Override
    public void onFailure(Call call, IOException error) {
        HttpClient.getHandler(client).post(new FailureNotifier(this, error));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final int code = response.code();
        // Stored before branching, so the listener sees the status whatever the outcome.
        task.setCode(code);
        if (HttpClient.isSuccessful(code)) {
            String result = null;
            final ResponseBody body = response.body();
            if (body != null) {
                // read the whole body, using the declared charset if there is one
                result = body.string();
                // Set before posting, so SuccessNotifier finds the result. The setter is
                // synchronized with parse.
                task.setResult(result);
                HttpClient.getHandler(client).post(new SuccessNotifier(this));
            } else {
                HttpClient.getHandler(client).post(new NullBodyNotifier(this));
            }
        } else {
            HttpClient.getHandler(client).post(new ErrorCodeNotifier(this, code));
        }
    }

}
