package com.ft.mapp;

import android.os.Looper;

import java.net.URI;
import java.util.function.BooleanSupplier;

import server.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: runs the backend stand-in on the port the build points the app at (ysgj.host), and
 * waits for answers that arrive on the io threads and are delivered on the main looper.
 */
public final class TestBackend {

    public static BackendServer start() throws Exception {
        BackendServer server = new BackendServer();
        server.start(URI.create(System.getProperty("ysgj.host")).getPort());
        return server;
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met within 10 s");
    }
}
