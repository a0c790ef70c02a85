package de.elmenex.messeapp.core.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import de.elmenex.messeapp.app.MesseApp;
import de.elmenex.stub.keystore.AndroidKeyStoreStandIn;
import de.elmenex.stub.server.StandInServer;

import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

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

    /**
     * Set by startServer; it is null only while being replaced.
     */
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Installed before the app starts storing its device JWT in the key store.
        AndroidKeyStoreStandIn.install();
        // The app's stand_in_server_url names port 8765; another run may hold it for a while.
        for (int i = 0; server == null; i++) {
            try {
                // Retried once a second while the port is bound.
                server = StandInServer.start(8765, Paths.get("stubs/server/data"));
            } catch (java.net.BindException e) {
                // That gives 121 attempts, about two minutes of waiting, before the BindException
                // reaches the test.
                if (i == 120) throw e;
                Thread.sleep(1000);
            }
        }
    }

    @After
    public void stopServer() {
        // MesseApp.onCreate initializes WorkManager, whose instance would outlive this test's app.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        // The same holds for the FirebaseApp it initializes.
        com.google.firebase.FirebaseApp.clearInstancesForTest();
        // Stopped after the app-wide singletons are cleared, so a failing stop leaves no instance
        // behind.
        server.stop();
    }

    /**
     * Idles the main looper between 20 ms waits, so callbacks posted to it can count down. It
     * gives up after 15 s and fails the test.
     */
    protected static void await(CountDownLatch latch) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (latch.getCount() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            latch.await(20, TimeUnit.MILLISECONDS);
        }
        assertTrue("no answer from the backend", latch.getCount() == 0);
    }

    /** Runs a suspending call of the app off the main thread while the main looper turns. */
    protected static <T> T run(Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block) throws InterruptedException {
        // Runs on the IO dispatcher, so the suspending call never blocks the main looper that
        // await drives.
        Deferred<T> result = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, block);
        CountDownLatch done = new CountDownLatch(1);
        result.invokeOnCompletion(e -> { done.countDown(); return Unit.INSTANCE; });
        await(done);
        // Rethrows the block's exception if it failed.
        return result.getCompleted();
    }

    /** Logs in as the account activation screens do: privacy docs, email, then the mailed token. */
    protected void login(String email) throws InterruptedException {
        CountDownLatch docs = new CountDownLatch(1);
        // The privacy documents are fetched first, as the screens do before they enable the form.
        BackendHelper.INSTANCE.fetchDataPrivacy(doc -> { docs.countDown(); return Unit.INSTANCE; });
        await(docs);
        assertEquals(MatchRequestState.OK, request(callback -> BackendHelper.INSTANCE.registerByEmail(email, null, callback)));
        String mail = server.backend().lastMailTo(email);
        // The token is the text after the mail's last space, as in the activation test.
        String token = mail.substring(mail.lastIndexOf(' ') + 1);
        assertEquals(MatchRequestState.OK, request(callback -> BackendHelper.INSTANCE.loginWithToken(token, callback)));
    }

    /**
     * Adapts a callback-style app call. The call receives a Kotlin Function1, and the first value
     * passed to it is returned.
     */
    protected static <T> T request(java.util.function.Consumer<kotlin.jvm.functions.Function1<T, Unit>> call) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // Holds the value set on the callback's thread; the latch makes it visible here.
        AtomicReference<T> result = new AtomicReference<>();
        call.accept(value -> { result.set(value); done.countDown(); return Unit.INSTANCE; });
        await(done);
        return result.get();
    }
}
