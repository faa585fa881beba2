package app.util.http;

import e.D;
import e.O;
import e.Q;
import e.g;
import e.h;

import java.io.IOException;

public class HttpCallback implements h {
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
    public void a(g call, IOException error) {
        HttpClient.getHandler(client).post(new FailureNotifier(this, error));
    }

    @Override
    public void a(g call, O response) throws IOException {
        final int code = response.c_4;
        task.setCode(code);
        if (HttpClient.isSuccessful(code)) {
            String result = null;
            final Q body = response.g;
            if (body != null) {
                f.g source = body.k();
                try {
                    // read the whole body, using the declared charset if there is one
                    D contentType = body.j();
                    result = source.a(e.a.e_2.a(source,
                            contentType != null ? contentType.a(e.a.e_2.i) : e.a.e_2.i));
                } finally {
                    e.a.e_2.a(source);
                }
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
