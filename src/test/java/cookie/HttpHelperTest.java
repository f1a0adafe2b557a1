/*
 * Runs a local server that answers every path with its own request URI. For "/old" it answers 302
 * pointing to "/new" instead. The helper, made through an empty anonymous subclass, sends GETs
 * with redirects off, then on, and then with query parameters.
 */
package cookie;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {
    private final HttpHelper helper = new HttpHelper() {
    };
    private HttpServer server;
    private String url;

    @Before
    public void startServer() throws Exception {
        // "/old" redirects to "/new", which answers with the path and query it was asked for
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().toString().getBytes();
            // The Location header goes out on every answer, but only the 302 makes a client follow
            // it.
            exchange.getResponseHeaders().add("Location", "/new");
            // Only the exact path "/old" redirects, and every 200 body is the requested path plus
            // its query.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/old") ? 302 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getFollowsRedirectsAgainAfterACallThatDidNot() throws Exception {
        // With the last argument false, the raw 302 comes back unfollowed.
        assertEquals(302, helper.getRequest(RuntimeEnvironment.getApplication(), url + "/old", null, null, false).code());
        // The same helper with true follows the redirect, and the body shows "/new" was asked for,
        // so the earlier false did not stick.
        assertEquals("/new", helper.getRequest(RuntimeEnvironment.getApplication(), url + "/old", null, null, true).body().string());
    }

    @Test
    public void getSendsItsParams() throws Exception {
        // The params map is sent as the query, and the echo shows it as "page=2".
        assertEquals("/new?page=2", helper.getRequest(RuntimeEnvironment.getApplication(), url + "/new", null,
                Collections.singletonMap("page", "2"), true).body().string());
    }
}
