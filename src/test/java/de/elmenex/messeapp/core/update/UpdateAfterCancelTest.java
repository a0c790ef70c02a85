package de.elmenex.messeapp.core.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.list.SampleFairTestBase;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.flow.UpdateManager;
import de.elmenex.stub.server.StandInServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 13: after a cancelled update of the loaded fair the next update parses every file again over
 * the stored data; it succeeds and brings what changed on the server meanwhile.
 */
public class UpdateAfterCancelTest extends SampleFairTestBase {

    @Test
    public void theUpdateAfterACancelledOneBringsTheChanges() throws Exception {
        UpdateManager updates = AppHolder.AppContext.getUpdateController();
        assertTrue(updates.startFullUpdate());
        Dialog progress = null;
        // Polls for up to about 2 s (100 rounds of 20 ms), idling the main looper each round so
        // that the update can post its dialog.
        for (int i = 0; i < 100 && (progress == null || !progress.isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            progress = ShadowDialog.getLatestDialog();
            Thread.sleep(20);
        }
        progress.cancel();
        await(updates);
        assertEquals("The update was cancelled.", ShadowToast.getTextOfLatestToast());

        // The server's data changes: an exhibitor renamed, an exhibitor category added, and a custom
        // entity bound to an unknown category, which the parse skips.
        Path data = Files.createTempDirectory("stand-in-data");
        // A relative path, resolved against the working directory. The files are copied so that
        // the shared sample data stays unchanged.
        Path source = Paths.get("stubs/server/data");
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // Files.walk lists a directory before its entries, so each directory is created
                // before any file is copied into it.
                Path target = data.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(target); else Files.copy(file, target);
            }
        }
        Path exhibitors = data.resolve("feeds/exhibitors.xml");
        Files.writeString(exhibitors, Files.readString(exhibitors).replace("Acme GmbH", "Acme Pumps GmbH"));
        Path categories = data.resolve("feeds/categories.xml");
        Files.writeString(categories, Files.readString(categories).replace("</cats>", "<cat id=\"c3\" name=\"Robotics\" orderkey=\"03\" code=\"R\"/></cats>"));
        Path customEntities = data.resolve("feeds/sfi.xml");
        Files.writeString(customEntities, Files.readString(customEntities).replace("</cats>", "<cat idref=\"unknown\"/></cats>"));
        // Stopped first because the new server binds the same default port.
        server.stop();
        server = StandInServer.start(StandInServer.DEFAULT_PORT, data);

        assertTrue(updates.startFullUpdate());
        await(updates);
        // The default of true makes a missing flag fail the check as well.
        assertFalse(AppUtils.getPreferences().getBoolean("lastUpdateFailed", true));
        List<String> rows = rows(open(pages.findPageItem("exhibitors")));
        assertTrue(rows.toString(), rows.contains("Acme Pumps GmbH") && !rows.contains("Acme GmbH"));
        // The added category, with orderkey 03, is expected after the two existing ones.
        assertEquals(List.of("M Machinery", "S Software", "R Robotics"), titles(rows(open(pages.findPageItem("categories")))));
    }

    /**
     * Waits up to about 30 s (600 rounds of 50 ms), idling the main looper so the update can
     * finish. It fails if the update is still running at the end.
     */
    private static void await(UpdateManager updates) throws InterruptedException {
        for (int i = 0; i < 600 && updates.isUpdating(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse("the update went on", updates.isUpdating());
    }
}
