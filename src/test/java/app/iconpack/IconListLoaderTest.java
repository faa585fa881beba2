package app.iconpack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import app.icon2.ApiClient;
import app.icon2.PrefsUtil;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.service.CoreService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IconListLoaderTest {

    @Test
    public void coreServiceFetchesTheIconListOnlyOnWifiAndKeepsItForTheNextLoad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String list = "[{'category':{'id':7,'name':'Fresh'},'iconList':[{'iconUrl':'u'}]}]".replace('\'', '"');
        Uri base = Uri.parse(app.getString(R.string.api_base_url));
        List<String> requests = Collections.synchronizedList(new ArrayList<>());
        HttpServer server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext("/", ex -> {
            requests.add(ex.getRequestURI().getPath());
            byte[] answer = ("{\"data\":" + list + "}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        server.start();
        try {
            // Robolectric's Wi-Fi starts disconnected: no fetch.
            Robolectric.setupService(CoreService.class);
            shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(
                    ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            Robolectric.setupService(CoreService.class);
            // Waits for the stored answer and for every call made, so a fetch without Wi-Fi shows.
            for (int i = 0; i < 200 && (PrefsUtil.getCache(app, "iconPkg").isEmpty()
                    || ApiClient.OK_HTTP_CLIENT.dispatcher().runningCallsCount() > 0); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop(0);
        }
        assertEquals(Arrays.asList("/allIcon"), requests);

        List<String> loaded = new ArrayList<>();
        new IconListLoader().loadIcons(app, (count, items) -> {
            loaded.add("" + count);
            items.forEach(item -> loaded.add(item.type + ":" + item.data));
        });
        assertEquals(Arrays.asList("1", "1:Fresh", "3:u"), loaded);
    }
}
