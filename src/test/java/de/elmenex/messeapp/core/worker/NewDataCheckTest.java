package de.elmenex.messeapp.core.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import de.elmenex.messeapp.app.LaunchActivity;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.activities.DialogActivity;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.DataUpdateService;
import de.elmenex.stub.keystore.AndroidKeyStoreStandIn;
import de.elmenex.stub.server.StandInServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.UUID;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Job 3: once the fair is loaded, a feed changes on the stand-in server; the new-data check finds
 * it by its ETag, asks in the foreground with the size to load, and "Load" starts a background
 * full update.
 */
@RunWith(RobolectricTestRunner.class)
public class NewDataCheckTest {

    private StandInServer server;
    private Path data;

    @Before
    public void startServer() throws Exception {
        AndroidKeyStoreStandIn.install();
        // A copy of the sample data, so that the test can change a feed.
        data = Files.createTempDirectory("stand-in-data");
        Path source = Paths.get("stubs/server/data");
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = data.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(target); else Files.copy(file, target);
            }
        }
        for (int i = 0; server == null; i++) {
            try {
                server = StandInServer.start(StandInServer.DEFAULT_PORT, data);
            } catch (java.net.BindException e) {
                if (i == 300) throw e;
                Thread.sleep(500);
            }
        }
    }

    @After
    public void stopServer() {
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        server.stop();
    }

    @Test
    public void aChangedFeedIsOfferedAndLoadStartsTheUpdate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // First start, as the launcher runs it: the full update loads the fair.
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildService(DataUpdateService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(launch).getNextStartedActivity();
            if (next == null) Thread.sleep(100);
        }
        assertNotNull("the fair did not load", next);

        long unchanged = AppHolder.AppContext.getUpdateController().calculateUpdateSize().getBytesToLoad();
        Path events = data.resolve("feeds/events.xml");
        Files.writeString(events, Files.readString(events) + "<!-- changed -->\n");

        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        assertEquals(ListenableWorker.Result.success(), new NewDataCheckWorker(app, params).doWork());

        Intent ask = shadowOf(app).getNextStartedActivity();
        assertNotNull("no new-data dialog", ask);
        assertEquals(DialogActivity.class.getName(), ask.getComponent().getClassName());
        Robolectric.buildActivity(DialogActivity.class, ask).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String size = AppUtils.formatBytes(unchanged + Files.size(events));
        assertEquals("New data is available (" + size + "). Do you want to load it now?", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent update = shadowOf(app).getNextStartedService();
        assertNotNull("Load started no update", update);
        assertEquals(DataUpdateService.class.getName(), update.getComponent().getClassName());
        assertFalse(update.getBooleanExtra("newsUpdate", true));
        assertTrue(AppUtils.prefs().getLong("newDataCheckDelayTime", 0) > 0);
    }
}
