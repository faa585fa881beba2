/*
 * Builds okhttp calls and supplies the main-thread Handler that HttpCallback posts notifiers to. A
 * caller resets the shared RequestBuilder with setUrl, sets its public flags and parameter arrays,
 * then calls build for a Call. Because one builder is shared, each request must start with setUrl
 * and finish build before the next begins. RequestTask holds the status and body that the okhttp
 * thread writes and that callers parse later.
 */
package app.util.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.icon2.ApiClient;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class HttpClient implements HttpCallbacks {

    public static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public Handler handler;

    public RequestBuilder requestBuilder;

    public HttpClient(OkHttpClient okHttpClient, TaskMarker marker, EmptyCallback callback) {
        Executors.newCachedThreadPool();
        // Uses the main looper, so every posted notifier, and thus every listener callback, runs
        // on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        requestBuilder = new RequestBuilder(okHttpClient);
    }

    public static Handler getHandler(HttpClient client) {
        return client.handler;
    }

    /**
     * Any 2xx counts as success: 204 passes, while 304 and 404 do not.
     */
    public static boolean isSuccessful(int code) {
        return code >= 200 && code < 300;
    }

    /**
     * Shared between the okhttp thread, which writes the code and result, and callers, which parse
     * the result. The synchronized setters and parse block order those accesses.
     */
    public static final class RequestTask implements Task {

        public String result;

        public File file;

        public int progress;

        public int code;

        public RequestTask(Call call, EmptyCallback callback) {}

        @SuppressWarnings("unchecked")
        public <T> T parse(ResultParser<T> parser) throws JSONException {
            synchronized (this) {
                return (T) ((ApiClient.JsonParser) parser).parse(result);
            }

        }

        public final synchronized void setResult(String result) {
            this.result = result;
        }

        public final synchronized void setCode(int code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return "Task{" +
                    "result='" + result + '\'' +
                    ", file=" + file +
                    ", progress=" + progress +
                    ", code=" + code +
                    '}';
        }
    }

    public static final class TaskMarker implements Marker {
    }

    public static final class RequestBuilder {

        public OkHttpClient client;

        public String jsonString;

        public boolean isJson;

        public boolean isGet;

        public Request.Builder builder = new Request.Builder();

        public String[] encodedParams = new String[0];

        public Object[] multiPartParams = new Object[0];

        public boolean isUrlencoded;

        public boolean isMultiPart;

        public RequestBuilder(OkHttpClient okHttpClient) {
            client = okHttpClient;
        }

        /**
         * Picks the body by priority: isJson, then isUrlencoded, then isMultiPart, each sent as
         * POST. isGet is applied first, so a GET that also has a body flag ends up as POST. With
         * no flag set, okhttp's builder defaults to GET.
         */
        public Call build() {
            Log.d("HttpUtilsTest", "build: " + this);
            if (isGet) {
                builder.method("GET", null);
            }
            if (isJson) {
                RequestBody body = RequestBody.create(JSON, jsonString);
                builder.method("POST", body);
            } else if (isUrlencoded) {
                // form-encode each name/value pair
                FormBody.Builder formBody = new FormBody.Builder();
                // Takes flat name, value pairs: {"a","1","b","2"} gives a=1&b=2. An odd length
                // throws ArrayIndexOutOfBoundsException.
                for (int i = 0; i < encodedParams.length; i += 2) {
                    String key = encodedParams[i];
                    String value = encodedParams[i + 1];
                    formBody.add(key, value);
                }
                this.builder.method("POST", formBody.build());
            } else if (isMultiPart) {
                // A random UUID boundary makes a collision with file or text content unlikely.
                String boundary = UUID.randomUUID().toString();

                List<MultipartBody.Part> parts = new ArrayList<>();
                MultipartBody.Builder multipartBody = new MultipartBody.Builder(boundary);
                MediaType type = MultipartBody.FORM;
                if (type == null) {
                    throw new NullPointerException("type == null");
                }
                if (!type.type().equals("multipart")) {
                    throw new IllegalArgumentException("multipart != " + type);
                }

                // params come in pairs: name, then a File or a String value
                for (int i = 0; i < multiPartParams.length; i += 2) {
                    // File values become octet-stream parts named after the file. Any other value
                    // is cast to String, so another type throws ClassCastException.
                    if (multiPartParams[i + 1] instanceof File) {
                        File file = (File) multiPartParams[i + 1];
                        String key = (String) multiPartParams[i];
                        RequestBody body =
                                RequestBody.create(OCTET_STREAM, file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(), body);
                        if (part == null) {
                            throw new NullPointerException("part == null");
                        }
                        parts.add(part);
                    } else {
                        MultipartBody.Part part = MultipartBody.Part.createFormData((String) multiPartParams[i], null,
                                RequestBody.create(null,
                                        (String) multiPartParams[i + 1]));
                        if (part == null) {
                            throw new NullPointerException("part == null");
                        }
                        parts.add(part);
                    }
                }
                // An empty multiPartParams array fails here, before any call is built.
                if (parts.isEmpty()) {
                    throw new IllegalStateException("Multipart body must have at least one part.");
                }
                multipartBody.setType(type);
                for (MultipartBody.Part part : parts) {
                    multipartBody.addPart(part);
                }
                this.builder.method("POST", multipartBody.build());
            }
            // Request.Builder.build throws IllegalStateException when no URL was set, so setUrl
            // must come first.
            return client.newCall(builder.build());
        }

        public RequestBuilder setUrl(String url) {
            // Replacing the builder also drops the previous request's headers and method. With
            // every flag and array also cleared, nothing carries over between requests.
            builder = new Request.Builder();
            jsonString = null;
            isJson = false;
            isGet = false;
            encodedParams = new String[0];
            multiPartParams = new Object[0];
            isUrlencoded = false;
            isMultiPart = false;
            builder.url(url);
            return this;
        }

        @Override
        public String toString() {
            return "OkCallBuilder{" +
                    "jsonString='" + jsonString + '\'' +
                    ", isJson=" + isJson +
                    ", isGet=" + isGet +
                    ", encodedParams=" + Arrays.toString(encodedParams) +
                    ", multiPartParams=" + Arrays.toString(multiPartParams) +
                    ", isUrlencoded=" + isUrlencoded +
                    ", isMultiPart=" + isMultiPart +
                    '}';
        }
    }

}
