/*
 * Starts an HTTP server on the host and port of the configured base URL that logs each request
 * path. It then starts CoreService with Wi-Fi off, waits for any OkHttp calls to finish, and
 * expects the log to be empty.
 */
package app.iconpack;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import app.icon2.ApiClient;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.service.CoreService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * CoreService's icon-list fetch runs only on Wi-Fi (its Wi-Fi run is in ApiClientTest). A server on the
 * configured address records every request.
 */
@RunWith(RobolectricTestRunner.class)
public class IconListLoaderTest {

    @Test
    public void withoutWifiCoreServiceFetchesNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Uri base = Uri.parse(app.getString(R.string.api_base_url));
        // Synchronized because the server's own thread adds to the list while the test thread
        // reads it.
        List<String> requests = Collections.synchronizedList(new ArrayList<>());
        HttpServer server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext("/", ex -> {
            requests.add(ex.getRequestURI().getPath());
            // Status 500 with length -1, which sends no body; the answer does not matter, since
            // only the path is kept.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        server.start();
        try {
            // Robolectric's Wi-Fi starts disconnected.
            Robolectric.setupService(CoreService.class);
            // A call, once enqueued, counts as running until the server has answered it.
            for (int i = 0; i < 200 && ApiClient.OK_HTTP_CLIENT.dispatcher().runningCallsCount() > 0; i++) {
                Thread.sleep(25);
            }
        } finally {
            // Stopped at once with no delay, even when the wait timed out.
            server.stop(0);
        }
        assertEquals(Collections.emptyList(), requests);
    }
}
