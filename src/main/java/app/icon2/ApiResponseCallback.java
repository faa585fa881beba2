/*
 * Parses the answer with ApiClient.JsonParser and maps each outcome to one ApiCallback method.
 */
package app.icon2;

import app.util.http.HttpCallbacks;
import app.util.http.HttpClient;

import org.json.JSONException;

/**
 * Receives the outcome of an ApiClient request on the main thread and hands it to the ApiCallback.
 */
public class ApiResponseCallback implements HttpCallbacks.Listener {
    public final ApiClient.ApiCallback callback;

    public ApiResponseCallback(ApiClient.ApiCallback callback) {
        this.callback = callback;
    }

    public void onResponse(HttpClient.RequestTask task) {
        String result;
        try {
            result = task.parse(new ApiClient.JsonParser());
        } catch (JSONException e) {
            callback.onFailure(e);
            // The return keeps onSuccess from running after a parse failure.
            return;
        }
        // onSuccess is outside the try, so an exception it throws is not reported as a parse
        // failure.
        callback.onSuccess(result);
    }

    public void onError(HttpClient.RequestTask task, HttpCallbacks.HttpException e) {
        callback.onFailure(e);
    }
}
