/*
 * Checks the ticket list against the backend. Each test logs in, selects the 2030_demo topic,
 * loads its navigation and builds MainActivity. It then opens the ticket list page directly and
 * builds a HomeAsUpActivity_ from the intent the host recorded. Because syncing and the PDF
 * download finish later, the tests poll the view tree, idling the main looper between checks,
 * until the expected texts or file appear or a deadline passes. findText and collect walk the view
 * tree depth-first, and tap sends a synthetic touch to the RecyclerView that owns a row, so clicks
 * take the list's own path.
 */
package de.elmenex.messeapp.core.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.elmenex.messeapp.app.MainActivity;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.pageitem2.PdfDocumentPageItem;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.navigation.FlexNaviParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Job 44: the ticket list syncs the user's tickets and downloads the PDF of a PDF ticket, which a
 * tap opens; a QR ticket opens its detail page with the code, the owner and the order.
 */
public class TicketSyncTest extends BackendTestBase {

    @Test
    public void ticketListSyncsTicketsAndOpensThem() throws Exception {
        // The PDF download first checks for 20 MB of free space.
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        login("visitor@example.org");
        TopicManager topics = AppHolder.getComponent().getTopicManager();
        // The demo topic is selected before its navigation is parsed and before MainActivity is
        // built, and both tests repeat these steps in the same order.
        topics.setTopic(topics.findTopic("2030_demo", false), false);
        new FlexNaviParser(AppHolder.getComponent().realm()).loadNavigation(true, false);
        // MainActivity serves as the host whose recorded intents show what openDirect started.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();

        // As the profile's ticket section opens it.
        AppHolder.getComponent().getPageManager().createTicketListPageItem().build().openDirect(HomeAsUpActivity_.class);
        // Idling runs the posted work, so the start has been recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        BaseDrawerActivity page = Robolectric.buildActivity(HomeAsUpActivity_.class, started).setup().get();

        // The workshop ticket's PDF is expected under this name in the PDF directory, and its
        // presence is how the loop knows the download has finished.
        File pdf = new File(AppUtils.getPdfDirectory(), "ticket_T-1002.pdf");
        View root = page.findViewById(page.getContentViewId());
        // The 15-second deadline bounds the wait. Each pass idles the main looper so UI updates
        // apply, then sleeps 20 ms to give background work time to run.
        long end = System.currentTimeMillis() + 15000;
        while (findText(root, "Workshop ticket") == null || findText(root, "Day ticket") == null || !pdf.isFile()) {
            assertTrue("tickets not shown", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // The PDF ticket opens its downloaded PDF on a page of its own.
        tap(root, "Workshop ticket");
        // The tap started one page, and its target page id extra resolves to a PdfDocumentPageItem
        // whose file path must be the downloaded file.
        Intent pdfPage = shadowOf(page).getNextStartedActivity();
        PageItem pdfItem = AppHolder.getComponent().getPageManager().findPageItem(pdfPage.getStringExtra("PageItem.targetPageId"));
        assertEquals(pdf.getAbsolutePath(), ((PdfDocumentPageItem) pdfItem).getFilePath());

        tap(root, "Day ticket");
        // The detail page follows the list in the same host.
        View details = page.findViewById(page.getContentViewId());
        assertNotNull(findText(details, "TICKET-T-1001"));
        assertNotNull(findText(details, "Vera Visitor"));
        assertNotNull(findText(details, "25.00 EUR"));
        // Only visible texts are collected, so counting the label checks that the order number
        // label appears exactly once among shown views.
        List<String> texts = new ArrayList<>();
        collect(details, texts);
        assertEquals(1, Collections.frequency(texts, "Order number"));
    }

    @Test
    public void withoutTicketsAndNoSyncDueTheListSaysSo() throws Exception {
        login("visitor@example.org");
        TopicManager topics = AppHolder.getComponent().getTopicManager();
        topics.setTopic(topics.findTopic("2030_demo", false), false);
        new FlexNaviParser(AppHolder.getComponent().realm()).loadNavigation(true, false);
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The last sync was just now, so this load runs none.
        AppUtils.getPreferences().edit().putLong("lastTicketUpdate", System.currentTimeMillis()).apply();

        AppHolder.getComponent().getPageManager().createTicketListPageItem().build().openDirect(HomeAsUpActivity_.class);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(host).getNextStartedActivity();
        BaseDrawerActivity page = Robolectric.buildActivity(HomeAsUpActivity_.class, started).setup().get();
        View root = page.findViewById(page.getContentViewId());
        // With no sync to wait for, a 5-second deadline is enough for the empty-list message.
        long end = System.currentTimeMillis() + 5000;
        while (findText(root, "You have no tickets.") == null) {
            assertTrue("no-data message not shown", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The list takes a tap on the row. */
    private static void tap(View root, String text) {
        // The text must sit inside a RecyclerView row. The loop climbs from the text view until it
        // reaches the ancestor whose parent is the list, which is the row itself.
        View row = findText(root, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView list = (RecyclerView) row.getParent();
        // The touch point is the row's center in the list's coordinates, because getLeft and
        // getTop are relative to the parent; a row at top 200 with height 100 is hit at y = 250.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart form a tap the list routes to the row,
        // and idling afterwards runs whatever the click posted.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View view, List<String> out) {
        // Only shown text views are recorded, in depth-first child order, so hidden labels are not
        // counted.
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static View findText(View view, String text) {
        // The text must match exactly through contentEquals, and the first match in depth-first
        // order is returned; null means no view holds the text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
