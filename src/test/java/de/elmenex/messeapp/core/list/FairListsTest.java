package de.elmenex.messeapp.core.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Jobs 18, 21, 22, 23 and the news list's filters (20) on the stand-in server's sample fair: the full update loads it, then the
 * navigation's list pages show it and their rows open the next page.
 */
public class FairListsTest extends BackendTestBase {

    private PageManager pages;
    private Activity host;

    @Before
    public void loadTheFair() throws Exception {
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        TopicManager topics = AppHolder.component.getTopicManager();
        topics.setTopic(topics.findLatestTopic(), false);
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        UpdateManager updates = AppHolder.AppContext.getUpdateController();
        assertTrue(updates.startFullUpdate());
        for (int i = 0; i < 600 && updates.isUpdating(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        pages = AppHolder.getComponent().getPageManager();
        pages.registerPageItems();
    }

    @Test
    public void personsByFunctionAndEverythingBoundToAPerson() throws Exception {
        List<String> speakers = rows(open(pages.findPageItem("persons")));
        assertTrue(speakers.toString(), speakers.contains("Dr Tom Clark Bitworks Ltd"));
        assertFalse(speakers.toString(), speakers.toString().contains("Anna"));

        List<String> all = rows(open(pages.createPersonBindingToEntityListPageItem().setPerson("p2").build()));
        assertTrue(all.toString(), all.contains("Opening talk") && all.contains("Bitworks Ltd"));
        List<String> asSpeaker = rows(open(pages.createPersonBindingToEntityListPageItem()
                .setPerson("p2").setPersonFunction("f1").build()));
        assertTrue(asSpeaker.toString(), asSpeaker.contains("Opening talk") && !asSpeaker.contains("Bitworks Ltd"));
    }

    @Test
    public void theCategoryTreeLeadsThroughSubcategoriesToTheirExhibitors() throws Exception {
        Activity top = open(pages.findPageItem("categories"));
        assertEquals(List.of("M Machinery", "S Software"), titles(rows(top)));
        // A category with subcategories opens them below an "All" entry for itself.
        Activity machinery = tap(top, "M Machinery");
        assertEquals(List.of("M Machinery", "M.P Pumps"), titles(rows(machinery)));
        // "All" lists the exhibitors of the category and its subcategories.
        assertTrue(rows(tap(machinery, "M Machinery")).contains("Acme GmbH"));
    }

    @Test
    public void customEntitiesOfACategoryOpenTheirPages() throws Exception {
        Activity services = tap(open(pages.findPageItem("specials")), "Services");
        assertTrue(rows(services).contains("Guided tour"));
        // Its detail page, with the button of its info section.
        Activity detail = tap(services, "Guided tour");
        assertTrue(texts(detail).toString(), texts(detail).contains("Programme"));
    }

    @Test
    public void hallsListTheirExhibitorsAndStandsTheirEntities() throws Exception {
        Activity halls = open(pages.findPageItem("halls"));
        assertEquals(List.of("Hall 1", "Hall 2"), rows(halls));
        List<String> hall2 = rows(tap(halls, "Hall 2"));
        assertTrue(hall2.toString(), hall2.contains("Bitworks Ltd") && !hall2.contains("Acme GmbH"));

        List<String> stand = rows(open(pages.createEntityListPageItem().setIds("S1-101").build()));
        assertTrue(stand.toString(), stand.contains("Acme GmbH") && !stand.contains("Bitworks Ltd"));
    }

    @Test
    public void newsOfAnExhibitorAndOfACategory() throws Exception {
        List<String> acme = rows(open(pages.createNewsItemsListPageItem().organizations("e1").build()));
        assertTrue(acme.toString(), acme.contains("Acme shows Pump X") && !acme.contains("Programme online"));
        List<String> press = rows(open(pages.createNewsItemsListPageItem().categories("nc1").build()));
        assertTrue(press.toString(), press.contains("Acme shows Pump X") && press.contains("Programme online")
                && !press.contains("Halls are ready"));
    }

    /** Opens the page from the dashboard. */
    private Activity open(PageItem page) throws Exception {
        AppHolder.getComponent().getModule().setContext(host);
        page.displayPage();
        return follow(host);
    }

    /** The activity that shows what the last action opened: a started page host, else this one. */
    private static Activity follow(Activity current) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next != null) {
            current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return current;
    }

    private static Activity tap(Activity in, String text) throws Exception {
        View row = null;
        RecyclerView list = list(in.getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            if (texts.contains(text)) row = list.getChildAt(i);
        }
        assertNotNull(text, row);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return follow(in);
    }

    /** The texts of the list's rows (section headers included). */
    private static List<String> rows(Activity in) {
        List<String> texts = new ArrayList<>();
        collect(list(in.getWindow().getDecorView()), texts);
        return texts;
    }

    /** Category rows: their "code name" titles. */
    private static List<String> titles(List<String> rows) {
        List<String> titles = new ArrayList<>();
        for (String text : rows) {
            if (text.matches("[A-Z.]+ .*")) titles.add(text);
        }
        return titles;
    }

    private static List<String> texts(Activity in) {
        List<String> texts = new ArrayList<>();
        collect(in.getWindow().getDecorView(), texts);
        return texts;
    }

    private static RecyclerView list(View view) {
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
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
