/*
 * Prepares each test by selecting the latest topic, starting a MainActivity host, running a full
 * update and polling until it ends, and only then registering the page items. Tests open pages
 * through the PageManager from that host, and follow() turns any activity start into a built
 * activity. press() simulates a touch on the list row that contains a given text, and rows(),
 * texts() and titles() read visible text depth-first from the view tree. Every helper idles the
 * main looper, so callbacks posted by the app run before the results are read.
 */
package de.elmenex.messeapp.core.list;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.match.BackendTestBase;
import de.elmenex.messeapp.core.update.flow.UpdateManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Loads the stand-in server's sample fair through the full update, opens list pages from the
 * dashboard and reads and taps their rows.
 */
public abstract class SampleFairTestBase extends BackendTestBase {

    protected PageManager pages;
    private Activity host;

    @Before
    public void loadTheFair() throws Exception {
        // Registers stats for the root path so that file-system space queries in the update report
        // free blocks.
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        TopicManager topics = AppHolder.component.getTopicManager();
        topics.setTopic(topics.findLatestTopic(), false);
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        UpdateManager updates = AppHolder.AppContext.getUpdateController();
        assertTrue(updates.startFullUpdate());
        // Polls at most 600 times with a 50 ms sleep (about 30 s), idling the main looper so
        // posted update steps run; it stops as soon as the update ends.
        for (int i = 0; i < 600 && updates.isUpdating(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        pages = AppHolder.getComponent().getPageManager();
        pages.registerPageItems();
    }

    /** Opens the page from the dashboard. */
    protected Activity open(PageItem page) throws Exception {
        // displayPage starts its activity from this context, so the next started intent is
        // recorded on the host.
        AppHolder.getComponent().getModule().setContext(host);
        page.displayPage();
        return follow(host);
    }

    /** The activity that shows what the last action opened: a started page host, else this one. */
    private static Activity follow(Activity current) throws Exception {
        // Idling first lets starts that were posted to the main looper be recorded before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next != null) {
            // Only the first pending started intent is built, using its component class name and
            // the intent itself as extras.
            current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        // Twenty rounds of idling plus 20 ms sleeps give asynchronous loads time to post their
        // results into the views.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return current;
    }

    protected static Activity tap(Activity in, String text) throws Exception {
        return press(in, text, 50);
    }

    protected static Activity press(Activity in, String text, long millis) throws Exception {
        View row = null;
        RecyclerView list = list(in.getWindow().getDecorView());
        // Picks the first child of the shown list whose visible texts contain the exact string.
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            if (texts.contains(text)) row = list.getChildAt(i);
        }
        assertNotNull(text, row);
        // Left and top are relative to the RecyclerView, which is also where the events are
        // dispatched, so this is the row's centre.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the clock by the hold time lets a long-press callback fire when millis exceeds
        // the long-press timeout; tap's 50 ms stays below it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + millis, MotionEvent.ACTION_UP, x, y, 0));
        return follow(in);
    }

    /** The texts of the list's rows (section headers included). */
    protected static List<String> rows(Activity in) {
        List<String> texts = new ArrayList<>();
        collect(list(in.getWindow().getDecorView()), texts);
        return texts;
    }

    /** Category rows: their "code name" titles. */
    protected static List<String> titles(List<String> rows) {
        List<String> titles = new ArrayList<>();
        for (String text : rows) {
            // A text counts as a title if it starts with capitals or dots followed by a space; "AB
            // Foo" qualifies, while "Acme GmbH" fails at the "c".
            if (text.matches("[A-Z.]+ .*")) titles.add(text);
        }
        return titles;
    }

    protected static List<String> texts(Activity in) {
        List<String> texts = new ArrayList<>();
        collect(in.getWindow().getDecorView(), texts);
        return texts;
    }

    private static RecyclerView list(View view) {
        // Searches depth-first and returns the first RecyclerView that is shown, or null if there
        // is none.
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        // Any view that is not visible is skipped together with its whole subtree, and empty
        // TextViews add nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
