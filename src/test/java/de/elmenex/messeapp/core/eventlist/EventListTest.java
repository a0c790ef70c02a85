/*
 * Two Robolectric tests save events to the content Realm, open an EventList with a day filter
 * (plus a category filter in the second), and compare the event titles the page reports. The
 * titles are collected in the loadMoreItems callback, which empties its list first so only the
 * latest delivered batch counts. The check runs only after the main looper is idled, so any
 * callback posted to it has run. The first test also builds the event dates list and checks its
 * footer name and that it can still page.
 */
package de.elmenex.messeapp.core.eventlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import de.elmenex.messeapp.app.MesseApp;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.badges.Category;
import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.l6.r.days.SubEventList;
import de.elmenex.messeapp.core.realm.model.SectionPart;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Job 17: the event list of one day shows the events running on that day, in order-key order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MesseApp.class)
public class EventListTest {

    /**
     * Builds an unmanaged event. The key "ev-" plus name lets copyToRealmOrUpdate overwrite on a
     * rerun. The sort key is the lowercased name, so expected orders follow the names
     * alphabetically. Both dates must match AppUtils.getDateFormat(), or parse throws
     * ParseException and the test fails.
     */
    private static SectionPart event(String name, String start, String end) throws ParseException {
        SectionPart event = new SectionPart();
        event.setPrimaryKey("ev-" + name);
        event.setTitle(name);
        event.setSortKey(name.toLowerCase());
        event.setStartDate(AppUtils.getDateFormat().parse(start));
        event.setEndDate(AppUtils.getDateFormat().parse(end));
        return event;
    }

    @Test
    public void aDaysEventsAreTheOnesRunningThatDay() throws ParseException {
        List<SectionPart> events = new ArrayList<>();
        // Workshop runs only on 05-02 and Exhibition spans 05-01 to 05-03, so both cover 05-02.
        // Opening is only on 05-01 and drops out. Expected order is Exhibition then Workshop,
        // which is not insertion order, so it must come from the sort keys.
        events.add(event("Workshop", "2030-05-02", "2030-05-02"));
        events.add(event("Exhibition", "2030-05-01", "2030-05-03"));
        events.add(event("Opening", "2030-05-01", "2030-05-01"));
        // try-with-resources closes this Realm instance once the transaction has committed.
        try (Realm realm = Realm.getInstance(AppHolder.getComponent().getRealmConfig())) {
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(events));
        }

        EventList page = new EventList(AppHolder.getComponent().getPageManager(), AppHolder.getComponent().getAppSettings());
        page.setFilters(Collections.singletonMap(FilterKey.DAYS, new String[] {"2030-05-02"}));
        // Empties the page's loaded items so the load below starts from nothing.
        page.clearItems();
        List<String> shown = new ArrayList<>();
        page.loadMoreItems(items -> {
            shown.clear();
            for (SectionPart item : items) {
                shown.add(item.getTitle());
            }
        }, null);
        shadowOf(Looper.getMainLooper()).idle();

        // Fails if Opening slipped in or the sort-key order was ignored.
        assertEquals(List.of("Exhibition", "Workshop"), shown);
        page.close();

        // The event dates list names its footer banner without taking it for a search, so it still pages.
        SubEventList dates = AppHolder.getComponent().getPageManager().createEventDatesListPageItem().build();
        assertEquals("date_list_SponsorTabBar", dates.getFooterComponent().getName());
        assertTrue(dates.hasMoreItems());
    }

    @Test
    public void severalDaysWithACategoryShowOnlyThatCategorysEvents() throws ParseException {
        // The filter below names "talks", the category's id, not its realm id "cat-talks".
        Category talks = new Category(EntityKind.EVENT);
        talks.setRealmId("cat-talks");
        talks.setId("talks");
        CategoryBinding binding = new CategoryBinding();
        binding.setCategory(talks);
        SectionPart talk = event("Talk", "2030-05-01", "2030-05-01");
        talk.setCategoryBindings(new RealmList<>(binding));
        // Fair covers both filtered days but has no category binding, so only the category filter
        // can exclude it.
        List<SectionPart> events = List.of(talk, event("Fair", "2030-05-01", "2030-05-02"));
        try (Realm realm = Realm.getInstance(AppHolder.getComponent().getRealmConfig())) {
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(events));
        }

        EventList page = new EventList(AppHolder.getComponent().getPageManager(), AppHolder.getComponent().getAppSettings());
        // Both keys are given together; the single expected title shows an event must pass the day
        // and category filters alike.
        page.setFilters(Map.of(FilterKey.DAYS, new String[] {"2030-05-01", "2030-05-02"},
                FilterKey.CATEGORY_IDS, new String[] {"talks"}));
        page.clearItems();
        List<String> shown = new ArrayList<>();
        page.loadMoreItems(items -> {
            shown.clear();
            for (SectionPart item : items) {
                shown.add(item.getTitle());
            }
        }, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("Talk"), shown);
        page.close();
    }
}
