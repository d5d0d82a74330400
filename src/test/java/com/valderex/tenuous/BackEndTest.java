/*
 * Base for tests that need the stub back end: before each test it starts a BackEndServer and
 * points HttpManager's base URL property at it, and stops it after. await lets main-looper
 * callbacks run while the io-thread calls finish.
 */
package com.valderex.tenuous;

import android.os.Looper;

import com.valderex.net.HttpManager;
import com.valderex.server.BackEndServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the stub back end on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackEndTest {
    protected BackEndServer server;

    @Before
    public void startServer() throws IOException {
        startServer(null);
    }

    protected void startServer(String splashCode) throws IOException {
        // A test may restart the server with a splash code; the earlier one is stopped first so
        // only one runs.
        if (server != null) {
            server.stop();
        }
        server = new BackEndServer(splashCode, "insert-1");
        // HttpManager rebuilds its client on the next create because the URL changed.
        System.setProperty(HttpManager.BASE_URL_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds or 5 s pass.
     */
    protected static boolean await(BooleanSupplier condition) {
        // 100 rounds of 50 ms give the 5 s limit; idling first runs the main-thread callbacks
        // posted by answers.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }
}
