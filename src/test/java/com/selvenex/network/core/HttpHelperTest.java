/*
 * Checks that the app client is the same instance as the client got for the application context.
 * It also checks that its OkHttp client retries once when the answer is 503. A JDK HttpServer on a
 * free local port answers 503 with "busy" to the first request and 200 with "ok" to every later
 * one.
 */
package com.selvenex.network.core;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    @Test
    public void appClientIsTheOneMadeForTheApp() {
        assertSame(HttpHelper.getClient(RuntimeEnvironment.getApplication()), HttpHelper.getAppClient());
    }

    @Test
    public void clientRetriesABusyAnswerAndGetsTheNextOne() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The counter numbers the requests, and only request 1 gets the 503.
            byte[] body = (calls.incrementAndGet() == 1 ? "busy" : "ok").getBytes();
            exchange.sendResponseHeaders(calls.get() == 1 ? 503 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            Response response = HttpHelper.getClient(RuntimeEnvironment.getApplication()).getClient().newCall(
                    new Request.Builder().url("http://127.0.0.1:" + server.getAddress().getPort() + "/").build()).execute();
            assertEquals("ok", response.body().string());
            // Exactly two requests: the refused one and a single retry.
            assertEquals(2, calls.get());
        } finally {
            // Stopped in finally so a failing assertion still frees the port.
            server.stop(0);
        }
    }
}
