/*
 * Checks the first-start fallback when the navigation cannot be fetched. Before the test the
 * sample data is copied to a temporary folder without its navigation file and served by a
 * StandInServer on the default port; after it the server is stopped. The test confirms the
 * launcher's first dialog, runs the DataUpdateService that the launcher started, and polls until
 * the launcher forwards to MainActivity, then expects the current topic to be the emergency supply
 * with a navigation that holds the exhibitors item.
 */
package de.elmenex.messeapp.core.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import de.elmenex.messeapp.app.LaunchActivity;
import de.elmenex.messeapp.app.MainActivity;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviItem;
import de.elmenex.stub.keystore.AndroidKeyStoreStandIn;
import de.elmenex.stub.server.StandInServer;

import io.realm.Realm;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Job 13: when the navigation cannot be loaded on the first start, the full update retries once
 * and then falls back to the emergency supply, the bundled navigation asset, and the launcher
 * goes on to the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class EmergencySupplyTest {

    /**
     * Set by the retry loop below, whose loop condition also ends on a non-null value.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Installed before each test, ahead of the launcher's start.
        AndroidKeyStoreStandIn.install();
        // The sample data without the navigation, which the server then answers with 404.
        Path data = Files.createTempDirectory("stand-in-data");
        Path source = Paths.get("stubs/server/data");
        // Files.walk visits a directory before its entries, so each folder exists before files are
        // copied into it.
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = data.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(target); else Files.copy(file, target);
            }
        }
        // Removing this file is what makes the navigation request fail.
        Files.delete(data.resolve("backend/navigation.json"));
        // Retries a busy port every half second; the failure at i == 300 rethrows, so it gives up
        // after 301 attempts, about 150 seconds.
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
        // Clears WorkManager's delegate so the next test's app start can initialise it again.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        server.stop();
    }

    @Test
    public void aFailingNavigationFallsBackToTheBundledOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers 100,000 blocks total, free and available for the root path, so StatFs queries
        // on it during the update report free space.
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does not run started services on its own, so the service is built from the
        // started intent and given one start command with id 1.
        Robolectric.buildService(DataUpdateService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Intent next = null;
        // Polls up to 300 times with 100 ms pauses, about 30 seconds, draining the looper each
        // round so that posted results are delivered.
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(launch).getNextStartedActivity();
            if (next == null) Thread.sleep(100);
        }
        assertNotNull("the launcher did not forward", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The topic must be flagged as emergency supply, and the navigation now in Realm must
        // contain the exhibitors item.
        assertTrue(AppHolder.component.getTopicManager().getTopic().isEmergencySupply());
        try (Realm realm = AppHolder.component.realm()) {
            assertNotNull(realm.where(FlexNaviItem.class).equalTo("id", "exhibitors").findFirst());
        }
    }
}
