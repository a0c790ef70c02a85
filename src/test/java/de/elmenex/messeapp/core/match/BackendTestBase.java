package de.elmenex.messeapp.core.match;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import de.elmenex.messeapp.app.MesseApp;
import de.elmenex.stub.keystore.AndroidKeyStoreStandIn;
import de.elmenex.stub.server.StandInServer;

import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the app and the stand-in server at the address the app's stand_in_server_url setting
 * names; the backend helper's callbacks run on the main looper, which await() drives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MesseApp.class)
public abstract class BackendTestBase {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        AndroidKeyStoreStandIn.install();
        server = StandInServer.start(8765, Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void await(CountDownLatch latch) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (latch.getCount() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            latch.await(20, TimeUnit.MILLISECONDS);
        }
        assertTrue("no answer from the backend", latch.getCount() == 0);
    }
}
