package com.lorrodex.com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorrodex.com.chat.SendManager;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.server.StubServer;

/**
 * Test rule: starts the stand-in backend (stubs/server) on a free port and points the app at it. It also
 * creates Firebase's init provider, as the device does when the app's process starts.
 */
public class TestBackend extends ExternalResource {
    /**
     * This is public so tests can read the store and the issued OTPs.
     */
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        // Robolectric does not run content providers at process start, so Firebase is set up by
        // hand before any code uses it.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.lorrodex.com.firebaseinitprovider");
        server = new StubServer("stubs/server/seed.json");
        // Port 0 lets the system pick a free port; url() reports the port in use.
        server.start(0);
        // This is set before SendManager.init and before any activity builds its requests.
        System.setProperty("api.base.url", server.url());
        SendManager.init(RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        // Each test builds a new server from the seed file, so no test sees another's changes.
        server.stop();
    }

    /** Runs the main looper until the condition holds (a Retrofit reply comes back there). */
    public static void waitFor(BooleanSupplier condition) {
        // At most 500 rounds of 10 ms, about 5 s; the sleep lets the HTTP thread deliver the reply
        // to the looper.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the final assert still decides the result.
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
