package com.velnorel.testsupport;

import android.os.Looper;

import com.velnorel.base.BaseApplication;
import com.velnorel.stub.server.TrusteeshipStubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app's screens against the server stand-in on loopback: the stand-in
 * is up for the class and reseeded, with the app's HTTP cache cleared, before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    protected static TrusteeshipStubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = TrusteeshipStubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void reseed() throws IOException {
        server.reset();
        BaseApplication.getRequestQueue().getCache().clear();
    }

    /**
     * Runs the main looper, where Volley delivers its answers, until the condition holds (10 s at most).
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("condition not met within 10 s", condition.getAsBoolean());
    }
}
