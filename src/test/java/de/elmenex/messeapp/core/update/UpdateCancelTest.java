/*
 * Checks that cancelling the full update's progress dialog ends the update. The test selects the
 * latest topic, starts the update, polls the main looper until a progress dialog shows, and
 * cancels it. It then waits for the update to stop and checks the toast and the topic's loaded
 * flag.
 */
package de.elmenex.messeapp.core.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.match.BackendTestBase;
import de.elmenex.messeapp.core.update.flow.UpdateManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 13: cancelling the full update's progress dialog stops the update; the user is told, and
 * the topic does not count as loaded.
 */
public class UpdateCancelTest extends BackendTestBase {

    @Test
    public void cancellingTheProgressDialogStopsTheUpdate() throws Exception {
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        TopicManager topics = AppHolder.component.getTopicManager();
        topics.setTopic(topics.findLatestTopic(), false);
        // As the drawer's update item starts it.
        UpdateManager updates = AppHolder.component.getUpdateManager();
        assertTrue(updates.startFullUpdate());
        Dialog progress = null;
        // Only a showing ProgressDialog ends the wait; another kind of dialog shown first does
        // not.
        for (int i = 0; i < 100 && !(progress instanceof ProgressDialog && progress.isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            progress = ShadowDialog.getLatestDialog();
            Thread.sleep(20);
        }
        assertTrue("no progress dialog", progress instanceof ProgressDialog && progress.isShowing());
        progress.cancel();
        // Up to about 15 s (300 rounds of 50 ms) for the cancel to take effect.
        for (int i = 0; i < 300 && updates.isUpdating(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse("the update went on", updates.isUpdating());
        assertEquals("The update was cancelled.", ShadowToast.getTextOfLatestToast());
        // The cancelled load must not mark the topic as loaded.
        assertFalse(topics.getTopic().isLoaded());
    }
}
