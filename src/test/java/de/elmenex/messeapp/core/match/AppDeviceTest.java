package de.elmenex.messeapp.core.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import de.elmenex.messeapp.core.AppHolder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;

/** Job 43: the app registers its device with the backend and keeps the returned JWT. */
public class AppDeviceTest extends BackendTestBase {

    @Test
    public void registersDeviceAndStoresToken() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<ResponseStatus> result = new AtomicReference<>();
        BackendHelper.INSTANCE.checkAppDevice(status -> { result.set(status); done.countDown(); return Unit.INSTANCE; });
        await(done);
        assertEquals(ResponseStatus.OK, result.get());
        assertNotNull(AppHolder.getComponent().getMatchManager().getAppDeviceData());
    }
}
