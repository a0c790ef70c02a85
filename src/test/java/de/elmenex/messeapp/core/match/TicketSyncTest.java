package de.elmenex.messeapp.core.match;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.elmenex.messeapp.app.MainActivity;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.navigation.FlexNaviParser;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

/** Job 44: the ticket list syncs the user's tickets and downloads the PDF of a PDF ticket. */
public class TicketSyncTest extends BackendTestBase {

    @Test
    public void ticketListSyncsTicketsAndDownloadsPdf() throws Exception {
        // The PDF download first checks for 20 MB of free space.
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        login("visitor@example.org");
        TopicManager topics = AppHolder.getComponent().getTopicManager();
        topics.setTopic(topics.findTopic("2030_demo", false), false);
        new FlexNaviParser(AppHolder.getComponent().realm()).loadNavigation(true, false);
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();

        // As the profile's ticket section opens it.
        AppHolder.getComponent().getPageManager().createTicketListPageItem().build().openDirect(HomeAsUpActivity_.class);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        BaseDrawerActivity page = Robolectric.buildActivity(HomeAsUpActivity_.class, started).setup().get();

        File pdf = new File(AppUtils.getPdfDirectory(), "ticket_T-1002.pdf");
        View root = page.findViewById(page.getContentViewId());
        long end = System.currentTimeMillis() + 15000;
        while (!(findText(root, "Workshop ticket") && findText(root, "Day ticket") && pdf.isFile())) {
            assertTrue("tickets not shown", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static boolean findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
