package app.util.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import e.B;
import e.D;
import e.E;
import e.G;
import e.K;
import e.M;
import e.N;
import e.g;
import e.y;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class HttpClient implements HttpCallbacks {

    public static final D OCTET_STREAM = D.b("application/octet-stream");

    public static final D JSON = D.b("application/json; charset=utf-8");

    public Handler handler;

    public RequestBuilder requestBuilder;

    public HttpClient(G okHttpClient, TaskMarker marker, EmptyCallback callback) {
        Executors.newCachedThreadPool();
        handler = new Handler(Looper.getMainLooper());
        requestBuilder = new RequestBuilder(okHttpClient);
    }

    public static Handler getHandler(HttpClient client) {
        return client.handler;
    }

    public static boolean isSuccessful(int code) {
        return code >= 200 && code < 300;
    }

    public static final class RequestTask implements Task {

        public String result;

        public File file;

        public int progress;

        public int code;

        public RequestTask(g call, EmptyCallback callback) {}

        @SuppressWarnings("unchecked")
        public <T> T parse(ResultParser<T> parser) throws JSONException {
            synchronized (this) {
                String r = result;
                return (T) ((app.icon2.ApiClient.JsonParser) parser).parse(r);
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

        public G client;

        public String jsonString;

        public boolean isJson;

        public boolean isGet;

        public K.a_2 builder = new K.a_2();

        public String[] encodedParams = new String[0];

        public Object[] multiPartParams = new Object[0];

        public boolean isUrlencoded;

        public boolean isMultiPart;

        public RequestBuilder(G okHttpClient) {
            client = okHttpClient;
        }

        public g build() {
            Log.d("HttpUtilsTest", "build: " + this);
            if (isGet) {
                builder.a("GET", null);
            }
            if (isJson) {
                N body = N.a(JSON, jsonString);
                builder.a("POST", body);
            } else if (isUrlencoded) {
                // form-encode each name/value pair
                List<String> names = new ArrayList<>();
                List<String> values = new ArrayList<>();
                for (int i = 0; i < encodedParams.length; i += 2) {
                    String key = encodedParams[i];
                    String value = encodedParams[i + 1];
                    if (key == null) {
                        throw new NullPointerException("name == null");
                    }
                    if (value == null) {
                        throw new NullPointerException("value == null");
                    }
                    names.add(B.a(key, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
                    values.add(B.a(value, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
                }
                y formBody = new y(names, values);
                this.builder.a("POST", formBody);
            } else if (isMultiPart) {
                String boudary = UUID.randomUUID().toString();

                List<E.a_2> parts = new ArrayList<>();
                f.h boundaryBytes = f.h.c(boudary);
                D type = E.b;
                if (type == null) {
                    throw new NullPointerException("type == null");
                }
                if (!type.d.equals("multipart")) {
                    throw new IllegalArgumentException("multipart != " + type);
                }

                // params come in pairs: name, then a File or a String value
                for (int i = 0; i < multiPartParams.length; i += 2) {
                    if (multiPartParams[i + 1] instanceof File) {
                        File file = (File) multiPartParams[i + 1];
                        String key = (String) multiPartParams[i];
                        M body =
                                new M(OCTET_STREAM, file);
                        E.a_2 part = E.a_2.a(key, file.getName(), body);
                        if (part == null) {
                            throw new NullPointerException("part == null");
                        }
                        parts.add(part);
                    } else {
                        E.a_2 part = E.a_2.a((String) multiPartParams[i], null,
                                N.a(null,
                                        (String) multiPartParams[i + 1]));
                        if (part == null) {
                            throw new NullPointerException("part == null");
                        }
                        parts.add(part);
                    }
                }
                if (parts.isEmpty()) {
                    throw new IllegalStateException("Multipart body must have at least one part.");
                }
                this.builder.a("POST", new E(boundaryBytes, type, parts));
            }
            return client.a(builder.a());
        }

        public RequestBuilder setUrl(String url) {
            builder = new K.a_2();
            jsonString = null;
            isJson = false;
            isGet = false;
            encodedParams = new String[0];
            multiPartParams = new Object[0];
            isUrlencoded = false;
            isMultiPart = false;
            builder.a(url);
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
