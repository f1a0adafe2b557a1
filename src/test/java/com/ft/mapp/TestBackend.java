/*
 * Starts a BackendServer before each test and stops it after. The static start can also be called
 * outside the rule. waitFor pumps the main looper in a loop and polls until a condition holds.
 */
package com.ft.mapp;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.net.URI;
import java.util.function.BooleanSupplier;

import server.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: a rule running the backend stand-in for each test on the port the build points the
 * app at (ysgj.host), and a wait for answers that arrive on the io threads and are delivered on the
 * main looper.
 */
public final class TestBackend extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws Exception {
        server = start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public static BackendServer start() throws Exception {
        BackendServer server = new BackendServer();
        // ysgj.host must be set to a URI with an explicit port; without one, getPort returns -1.
        server.start(URI.create(System.getProperty("ysgj.host")).getPort());
        return server;
    }

    public static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling runs every main-looper task posted so far, which is where results from the io
            // threads are delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // A real sleep, since the io threads need wall-clock time to answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met within 10 s");
    }
}
