/*
 * Builds one OkHttp call per request through HttpClient, queues it, and routes the parsed outcome
 * to an ApiCallback through ApiResponseCallback.
 */
package app.icon2;

import shared.support.util.StringUtils;

import android.content.Context;
import android.net.Uri;

import app.util.http.EmptyCallback;
import app.util.http.HttpCallback;
import app.util.http.HttpCallbacks;
import app.util.http.HttpClient;

import com.quanevik.iconchange.R;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests to the app's server, whose address is the setting R.string.api_base_url. Each request
 * names the app, its channel and its version in the query. The answer is {"data": ...}; the
 * callback gets the text of data on the main thread.
 */
public class ApiClient {

    /**
     * One OkHttpClient is shared by all requests, so they reuse its connection and thread pools.
     */
    public static final OkHttpClient OK_HTTP_CLIENT = new OkHttpClient();

    /**
     * method 0 sends a GET, 1 a POST of the JSON body ("{}" when the body is null).
     */
    public static void requestApi(Context context, int method, String api, String body, ApiCallback callback) {
        // Each request gets its own HttpClient wrapper around the shared OkHttpClient.
        HttpClient client = new HttpClient(OK_HTTP_CLIENT, new HttpClient.TaskMarker(), new EmptyCallback());
        // Example: api config gives the base address plus the segment config and the query
        // app=package, channel=channel name, v=version name. appendPath adds api as one encoded
        // segment, so a slash inside it is escaped. The channel is "" when the asset cannot be
        // read.
        HttpClient.RequestBuilder builder = client.requestBuilder.setUrl(
                Uri.parse(context.getString(R.string.api_base_url)).buildUpon()
                        .appendPath(api)
                        .appendQueryParameter("app", context.getPackageName())
                        .appendQueryParameter("channel", ChannelStorage.readChannelFromAssets(context))
                        .appendQueryParameter("v", StringUtils.getVersionName(context))
                        .toString());
        // Any method other than 1, not only 0, sends a GET.
        if (method == 1) {
            builder.isJson = true;
            builder.jsonString = body != null ? body : "{}";
        } else {
            builder.isGet = true;
        }
        // enqueue runs the call asynchronously, so requestApi returns before any answer arrives.
        Call call = builder.build();
        call.enqueue(new HttpCallback(client, new ApiResponseCallback(callback),
                new HttpClient.RequestTask(call, new EmptyCallback())));
    }

    /**
     * ApiResponseCallback calls onFailure for transport errors and for answers that cannot be
     * parsed, and onSuccess otherwise.
     */
    public interface ApiCallback {
        void onSuccess(String result);

        void onFailure(Exception e);
    }

    /**
     * Takes the text of the answer's data field; an answer without it throws.
     */
    public static class JsonParser implements HttpCallbacks.ResultParser<String> {
        public String parse(String result) throws JSONException {
            // A missing data key, or text that is not a JSON object, throws JSONException, which
            // ApiResponseCallback turns into onFailure.
            return new JSONObject(result).getString("data");
        }
    }
}
