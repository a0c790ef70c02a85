/*
 * Robolectric test of the app's first start against a StandInServer serving files from
 * stubs/server/data. startServer binds the server before each test and stopServer releases it
 * afterwards, while keyStore installs AndroidKeyStoreStandIn once for the class. The single test
 * drives LaunchActivity through its update dialog, runs DataUpdateService by hand, waits for the
 * forward to MainActivity and reads the dashboard's visible texts through collectTexts.
 */
package de.elmenex.messeapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import de.elmenex.messeapp.core.update.DataUpdateService;
import de.elmenex.stub.keystore.AndroidKeyStoreStandIn;
import de.elmenex.stub.server.StandInServer;

/**
 * The start: the real Application from the manifest starts, the launcher has the
 * fair's data loaded from the stand-in server and forwards to the dashboard, whose tiles and drawer
 * come from that data. Prints the texts the dashboard shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StandInServer server;

    @BeforeClass
    public static void keyStore() {
        // Runs once before any test in the class, ahead of the app starting in the first test.
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void startServer() throws Exception {
        // The app's stand_in_server_url names the default port; other runs on this machine may
        // hold it for a while.
        for (int i = 0; server == null; i++) {
            try {
                server = StandInServer.start(StandInServer.DEFAULT_PORT, Paths.get("stubs/server/data"));
            } catch (java.net.BindException e) {
                // Gives up after 301 attempts 500 ms apart, about 150 seconds, by rethrowing the
                // last BindException.
                if (i == 300) throw e;
                Thread.sleep(500);
            }
        }
    }

    @After
    public void stopServer() {
        // Releases the port so the next test's startServer can bind it.
        server.stop();
    }

    @Test
    public void theLauncherLoadsTheFairAndForwardsToTheDashboard() throws Exception {
        // The host's disk: the downloads check for free space first.
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        // setup runs create, start and resume, so the launcher's first-start dialog already exists
        // afterwards.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        // First start: no data yet, so the launcher asks for the update.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Confirms the update; idling the main looper runs the work the click posted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The update runs in the service that the system would start.
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DataUpdateService.class.getName(), update.getComponent().getClassName());
        // Robolectric starts no services itself, so the captured intent is delivered to a service
        // built here, with flags 0 and start id 1.
        Robolectric.buildService(DataUpdateService.class, update).create().startCommand(0, 1);

        Intent next = null;
        // Polls up to 200 times 100 ms, about 20 seconds, idling the main looper each round so
        // results posted by background work are handled.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(launch).getNextStartedActivity();
            if (next == null) Thread.sleep(100);
        }
        assertNotNull("the launcher did not forward", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The dashboard is built with the launcher's intent, so it sees the same extras.
        MainActivity dashboard = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        // Starting at the decor view collects texts of the whole window, not only the content
        // area.
        collectTexts(dashboard.getWindow().getDecorView(), texts);
        for (String text : texts) System.out.println(text);
        assertTrue("no tiles: " + texts, texts.contains("Exhibitors") && texts.contains("Hall plan"));
    }

    /**
     * Depth-first; a view that is not VISIBLE is skipped with its whole subtree, and empty texts
     * are left out.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }
}
