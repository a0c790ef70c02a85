/*
 * Tests how the app registers its device with the backend. The first test asks the backend helper
 * to check the app device, then expects an OK status and stored device data. The second test logs
 * in and restarts the server so that it no longer knows the device. While the test is registered
 * on the default EventBus, a match-items call must fail and post at least one
 * InvalidAppDeviceEvent. The next login must then store a different device token. The latch field
 * links the subscriber to the second test's final checks.
 */
package de.elmenex.messeapp.core.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.events.InvalidAppDeviceEvent;
import de.elmenex.messeapp.core.security.KeystoreHelper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/** Job 43: the app registers its device with the backend and keeps the returned JWT. */
public class AppDeviceTest extends BackendTestBase {

    /**
     * Starts at one, so any single event brings it to zero; the second test reads it only after
     * unregistering.
     */
    private final CountDownLatch invalid = new CountDownLatch(1);

    /**
     * Receives events only between the second test's register and unregister calls.
     */
    @Subscribe
    public void onInvalidAppDevice(InvalidAppDeviceEvent event) {
        invalid.countDown();
    }

    @Test
    public void registersDeviceAndStoresToken() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<ResponseStatus> result = new AtomicReference<>();
        // The result is set before the countdown, so it is already visible when await returns.
        BackendHelper.INSTANCE.checkAppDevice(status -> { result.set(status); done.countDown(); return Unit.INSTANCE; });
        await(done);
        assertEquals(ResponseStatus.OK, result.get());
        assertNotNull(AppHolder.getComponent().getMatchManager().getAppDeviceData());
    }

    /** A backend that no longer knows the device (a new server run): match calls report it, the next login registers it anew. */
    @Test
    public void forgottenDeviceIsReportedAndRegisteredAnew() throws Exception {
        login("vera@example.org");
        // Read before the restart, so the token stored by the next login can be compared with it.
        String token = KeystoreHelper.INSTANCE.getValue("jwt_app_device");
        server.stop();
        // startServer loops only while server is null, so clearing the field makes it bind a fresh
        // server that has no record of the device.
        server = null;
        startServer();
        EventBus.getDefault().register(this);
        // A null result is expected for the call the backend rejects, and the invalid-device event
        // must arrive during it.
        assertNull(run((scope, c) -> BackendHelper.INSTANCE.getMatchItems(BackendCommunicator.MatchItemsType.RELEVANT, 0, 10, "", c)));
        // Unregistered before the second login, so later events don't reach the latch.
        EventBus.getDefault().unregister(this);
        assertEquals(0, invalid.getCount());
        login("vera@example.org");
        assertNotEquals(token, KeystoreHelper.INSTANCE.getValue("jwt_app_device"));
    }
}
