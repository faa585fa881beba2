/*
 * An okhttp Callback whose failure and response handlers both do nothing, for calls whose outcome
 * is ignored.
 */
package app.util.http;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class EmptyCallback implements Callback {

    @Override public void onFailure(Call call, IOException e) {

    }

    @Override public void onResponse(Call call, Response response) throws IOException {

    }

}
