package de.elmenex.messeapp.core.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import de.elmenex.messeapp.app.MainActivity;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.calendar.CalendarQueryTest;
import de.elmenex.messeapp.core.images.ImageRecord;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.match.BackendTestBase;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.productbinding.Product;
import de.elmenex.messeapp.core.realm.model.EventDate;
import de.elmenex.messeapp.core.schedule.NoteRecord;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.storage.ticket.Ticket;
import de.elmenex.messeapp.core.update.flow.UpdateManager;
import de.elmenex.messeapp.core.view.collapsibleheader.EventDateDetailHeaderView;
import de.elmenex.stub.server.StandInServer;

import io.realm.Realm;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** Jobs 27, 33 and 34 on the stand-in server's sample fair: detail pages and their menus. */
public class DetailPageTest extends BackendTestBase {

    /**
     * MainActivity built once per test in loadFair; show always displays pages from it, so every
     * page opens from the same starting point.
     */
    private MainActivity host;
    /**
     * Activity holding the page that show last opened: the activity the page started, or host
     * itself when nothing was started. Helpers build menus, deliver results and drain started
     * intents against it, so it is unset until show has run.
     */
    private BaseDrawerActivity shower;
    private PageManager pages;

    @Before
    public void loadFair() throws Exception {
        // Gives Robolectric's StatFs shadow 100,000 total, free and available blocks for the root
        // path, so size queries on it during the update report these figures instead of zero.
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        TopicManager topics = AppHolder.getComponent().getTopicManager();
        topics.setTopic(topics.findLatestTopic(), false);
        UpdateManager updates = AppHolder.AppContext.getUpdateController();
        // The test stops here if the update refuses to start.
        assertTrue(updates.startFullUpdateWithCleanup(true));
        // Waits at most 600 rounds of 50 ms, about 30 seconds plus idling time, for the update to
        // finish. Each round idles the main looper so work the update posts there can run. The
        // loop ends without an assertion on time-out, so a slow update surfaces later as missing
        // texts.
        for (int i = 0; i < 600 && updates.isUpdating(); i++) {
            idle();
            Thread.sleep(50);
        }
        // setup() takes the activity through create, start and resume, so it can serve as the
        // context pages are displayed from.
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        pages = AppHolder.getComponent().getPageManager();
        // Registration comes after the host exists; later checks look items up by key through
        // findPageItem, such as fav_exhibitors, calendar and info.
        pages.registerPageItems();
        idle();
    }

    @Test
    public void everyKindOpensItsDetailPageWithItsSections() throws Exception {
        String news;
        try (Realm realm = AppHolder.getComponent().getRealmInstance()) {
            // Unlike the other kinds, the news page is addressed by the id found under this title
            // rather than by a literal id.
            news = realm.where(NewsItem.class).equalTo("title", "Halls are ready").findFirst().getRealmId();
            // Adds what the sample lacks for this check: a ticket t1 for the ticket page, and a
            // second option image on product pr1 that reuses the first one's URL, so the gallery
            // has an image at position 1 for the click below.
            realm.executeTransaction(r -> {
                Ticket ticket = new Ticket();
                ticket.setId("t1");
                ticket.setType("QRCODE");
                ticket.setName("Day ticket");
                r.copyToRealmOrUpdate(ticket);
                Product product = r.where(Product.class).equalTo("realmId", "pr1").findFirst();
                ImageRecord side = new ImageRecord();
                side.setRealmId("pr1-side");
                side.setImageUrl(product.getOptions().get(0).getImageUrl());
                product.getOptions().add(r.copyToRealmOrUpdate(side));
            });
        }
        // Insertion order is kept, so pages open in this order and the failure report lists them
        // the same way. Each expected string must equal the whole text of some visible TextView;
        // the order on the page does not matter.
        Map<PageItem, List<String>> kinds = new LinkedHashMap<>();
        kinds.put(pages.createExhibitorDetailsPageItem().setExhibitorId("e1").build(), List.of("Acme GmbH",
                "Stands", "Contact", "Acme builds pumps and their controls.", "Website", "Pump X", "AcmeFlow", "Machinery",
                "Notes"));
        kinds.put(pages.createPersonDetailsPageItem().withPersonId("p1").build(), List.of("Contact",
                "+49 30 1234 10", "Anna leads the sales team at Acme."));
        kinds.put(pages.createEventDetailsPageItem().setEventId("ev1").build(), List.of("Opening talk",
                "The fair opens with a talk about water.", "Programme", "Speakers"));
        kinds.put(pages.createEventDateDetailsPageItem().setEventDateId("d1").build(), List.of("Opening talk",
                "Location", "Hall 1, Forum", "Time"));
        kinds.put(pages.createNewsItemDetailsPageItem().setItemId(news).build(), List.of("Halls are ready",
                "Both halls are set up."));
        kinds.put(pages.createProductDetailsPageItem().setProductId("pr1").build(), List.of("Pump X",
                "Exhibitors", "Acme GmbH", "Data sheet", "A quiet pump for clean water.", "Gallery"));
        kinds.put(pages.createTrademarkDetailsPageItem().setTrademarkId("tm1").build(), List.of("AcmeFlow",
                "Pumps by Acme.", "Pump X"));
        kinds.put(pages.createDynamicDetailPageItem().setDetailPageId("ce1").build(), List.of("Guided tour",
                "Info", "Programme"));
        kinds.put(pages.createTicketDetailsPageItem().setTicketId("t1").build(), List.of("Day ticket"));
        // Failures are gathered rather than asserted one by one, so a single run names every kind
        // that fell short, together with all the texts it showed.
        StringBuilder failures = new StringBuilder();
        for (Map.Entry<PageItem, List<String>> kind : kinds.entrySet()) {
            List<String> texts = texts(show(kind.getKey()));
            if (!texts.containsAll(kind.getValue())) {
                failures.append(kind.getKey().getClass().getSimpleName()).append(": ").append(texts).append('\n');
            }
        }
        assertTrue(failures.toString(), failures.length() == 0);

        // A gallery cell that the grid hands back for the second image, as after a relayout, opens that image.
        GridView grid = show(pages.createProductDetailsPageItem().setProductId("pr1").build()).getView()
                .findViewById(ViewIds.gallery_container);
        // The cell built for position 0 is passed back as the convert view for position 1, as a
        // grid does when it recycles cells; clicking the result must open the second image, not
        // the first.
        grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid).performClick();
        idle();
        List<Fragment> shown = AppHolder.getComponent().activity().getSupportFragmentManager().getFragments();
        // The newest fragment is the one the click opened; its ViewPager at item 1 means the
        // second image is shown.
        assertEquals(1, ((ViewPager) shown.get(shown.size() - 1).getView().findViewById(ViewIds.viewpager)).getCurrentItem());

        // The event date header keeps its duration text's alpha when the page refreshes it.
        EventDateDetailHeaderView header = show(pages.createEventDateDetailsPageItem().setEventDateId("d1").build())
                .getView().findViewById(ViewIds.collapsible_header);
        // Only the alpha of the duration text's colour is compared, so a refresh may change the
        // colour itself but not its transparency.
        int alpha = Color.alpha(header.getTimeDurationView().getCurrentTextColor());
        try (Realm realm = AppHolder.getComponent().getRealmInstance()) {
            header.refreshEntity(realm.where(EventDate.class).equalTo("realmId", "d1").findFirst());
        }
        assertEquals(alpha, Color.alpha(header.getTimeDurationView().getCurrentTextColor()));
        // Re-applying the collapse settings pins no minimum taller than the app bar, which would
        // stop it collapsing; the behavior sets the collapsed height when it measures.
        ViewGroup bar = (ViewGroup) ((ViewGroup) header.getParent()).getChildAt(0);
        header.applyCollapseSettings();
        assertTrue(bar.getChildAt(0).getMinimumHeight() <= bar.getHeight());
    }

    @Test
    public void theMenuMarksFavoriteVisitedNoteAndPlanning() throws Exception {
        // A topic day of the fair, as the routing update stores them.
        try (Realm user = AppHolder.getComponent().getUserRealmInstance()) {
            // Dated 86,400,000 ms, one day, after the current time, so the stored day lies in the
            // future when the planner runs.
            user.executeTransaction(r -> {
                NoteRecord day = new NoteRecord();
                day.realmId = "day1";
                day.date = new Date(System.currentTimeMillis() + 24L * 3600 * 1000);
                r.copyToRealmOrUpdate(day);
            });
        }
        Fragment page = show(pages.createExhibitorDetailsPageItem().setExhibitorId("e1").build());
        // Favorite, visited and note are chosen in this order on the same page; choosing the note
        // entry must move focus into the note field.
        select(page, ViewIds.menu_item_add_favorite);
        select(page, ViewIds.menu_item_visited);
        select(page, ViewIds.menu_item_add_note);
        EditText notes = page.getView().findViewById(ViewIds.editTextNotes);
        assertTrue("the note field has no focus", notes.hasFocus());
        // The trailing space is expected to be gone from the stored note, as the check against the
        // user Realm shows.
        notes.setText("ask for prices ");
        // The note is read back only after focus leaves the field and the looper idles, so the
        // page is expected to save it at that point.
        notes.clearFocus();
        idle();
        try (Realm user = AppHolder.getComponent().getUserRealmInstance()) {
            assertEquals(List.of("e1"), UserContentUtils.getFavoriteIdList(user, UserContentType.EXHIBITOR));
            ScheduleEntry entry = UserContentUtils.findOrCreateUserContent(user, UserContentType.EXHIBITOR, "e1", false);
            assertTrue(entry.isVisited());
            assertEquals("ask for prices", entry.getNotes());
        }
        // The favorite entry keeps its id, but once the exhibitor is a favorite its title switches
        // to the removal wording; a freshly built menu shows that.
        assertEquals("Remove from favorites", menu(page).findItem(ViewIds.menu_item_add_favorite).getTitle().toString());

        select(page, ViewIds.menu_item_planning);
        // The planner opens over the page for this exhibitor; picking the day plans the visit.
        List<Fragment> shown = shower.getSupportFragmentManager().getFragments();
        Fragment planner = shown.get(shown.size() - 1);
        // The planner must name the exhibitor. The click that follows picks the first day in
        // topicday_container, which is expected to be day1, as the check below confirms.
        assertTrue(texts(planner).toString(), texts(planner).contains("Acme GmbH"));
        ((ViewGroup) planner.getView().findViewById(ViewIds.topicday_container)).getChildAt(0).performClick();
        idle();
        try (Realm user = AppHolder.getComponent().getUserRealmInstance()) {
            ScheduleEntry entry = UserContentUtils.findOrCreateUserContent(user, UserContentType.EXHIBITOR, "e1", false);
            assertEquals("day1", entry.getDates().get(0).realmId);
        }
        // The favourite exhibitors list shows what the page marked.
        List<String> favorites = texts(show(pages.findPageItem("fav_exhibitors")));
        // Bitworks Ltd was never marked, so its absence shows the list holds only marked
        // exhibitors.
        assertTrue(favorites.toString(), favorites.contains("Acme GmbH") && !favorites.contains("Bitworks Ltd"));
    }

    @Test
    public void thePlannerSectionListsTheFairDaysNotYetPlanned() throws Exception {
        try (Realm user = AppHolder.getComponent().getUserRealmInstance()) {
            // The same future day as in the menu test; with it stored and nothing planned yet, the
            // exhibitor page must show a Planner section.
            user.executeTransaction(r -> {
                NoteRecord day = new NoteRecord();
                day.realmId = "day1";
                day.date = new Date(System.currentTimeMillis() + 24L * 3600 * 1000);
                r.copyToRealmOrUpdate(day);
            });
        }
        List<String> texts = texts(show(pages.createExhibitorDetailsPageItem().setExhibitorId("e1").build()));
        assertTrue(texts.toString(), texts.contains("Planner"));
    }

    @Test
    public void theMenuHandsCalendarContactShareAndMapIntentsOut() throws Exception {
        CalendarQueryTest.CalendarProvider calendar = Robolectric.setupContentProvider(
                CalendarQueryTest.CalendarProvider.class, "com.android.calendar");
        // With 41 as the highest stored id, the fake gives the first saved event id 42 and each
        // later one the next number.
        calendar.ids.add(41L);
        // Both read permissions are granted up front, so the calendar and contact actions run with
        // them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CALENDAR, Manifest.permission.READ_CONTACTS);
        Fragment page = show(pages.createExhibitorDetailsPageItem().setExhibitorId("e1").build());

        select(page, ViewIds.menu_item_add_calendar);
        Intent insert = started();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.getData());
        assertEquals("Acme GmbH", insert.getStringExtra(CalendarContract.Events.TITLE));
        // The location joins the exhibitor's two stands with a comma and a space.
        assertEquals("Hall 1 1-101, Hall 1 1-102", insert.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        // The calendar app saves the event and returns; the page then remembers it.
        answer(insert, true);
        // The saved event's id, 42, one above the mark of 41, is stored as the exhibitor entry's
        // calendar lookup key.
        try (Realm user = AppHolder.getComponent().getUserRealmInstance()) {
            assertEquals(42L, UserContentUtils.findOrCreateUserContent(user, UserContentType.EXHIBITOR, "e1", false)
                    .getCalendarLookupKey());
        }

        select(page, ViewIds.menu_item_add_contact);
        Intent contact = started();
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, contact.getAction());
        assertEquals("Acme GmbH", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("+49 30 1234 0", contact.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("info@acme.example", contact.getStringExtra(ContactsContract.Intents.Insert.EMAIL));

        // Tapping the contact block starts a map view whose query begins with the address text.
        page.getView().findViewById(ViewIds.contactLayout).performClick();
        Intent map = started();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertTrue(map.getDataString(), map.getDataString().startsWith("https://maps.google.com/maps?q=Messeallee"));

        // Two event dates and a custom entity added from their pages are each remembered on their
        // own entry, with the exhibitor's page still open; a cancelled add remembers nothing.
        Map<PageItem, String> added = new LinkedHashMap<>();
        // Each value is a title the calendar page later lists; null marks the cancelled case, for
        // which answer inserts nothing and returns RESULT_CANCELED.
        added.put(pages.createEventDateDetailsPageItem().setEventDateId("d1").build(), "Opening talk");
        added.put(pages.createEventDateDetailsPageItem().setEventDateId("d2").build(), "Pump workshop, day 1");
        added.put(pages.createDynamicDetailPageItem().setDetailPageId("ce1").build(), "Guided tour");
        // d3 is the cancelled case: its entry keeps lookup key 0 and its menu keeps the add title.
        added.put(pages.createEventDateDetailsPageItem().setEventDateId("d3").build(), null);
        for (Map.Entry<PageItem, String> kind : added.entrySet()) {
            Fragment shown = show(kind.getKey());
            select(shown, ViewIds.menu_item_add_calendar);
            Intent add = started();
            // Saved adds take the next fake ids in order: after the exhibitor's 42, d1 gets 43, d2
            // gets 44 and ce1 gets 45.
            answer(add, kind.getValue() != null);
            assertEquals(kind.getValue() != null ? "Show calendar entry" : "Add to calendar",
                    menu(shown).findItem(ViewIds.menu_item_add_calendar).getTitle().toString());
        }
        // The exhibitor's key is read again to show that adding from other pages left it at 42.
        try (Realm user = AppHolder.getComponent().getUserRealmInstance()) {
            assertEquals(42L, UserContentUtils.findOrCreateUserContent(user, UserContentType.EXHIBITOR, "e1", false)
                    .getCalendarLookupKey());
            assertEquals(43L, UserContentUtils.findOrCreateUserContent(user, UserContentType.EVENT_DATE, "d1", false)
                    .getCalendarLookupKey());
            assertEquals(44L, UserContentUtils.findOrCreateUserContent(user, UserContentType.EVENT_DATE, "d2", false)
                    .getCalendarLookupKey());
            assertEquals(0L, UserContentUtils.findOrCreateUserContent(user, UserContentType.EVENT_DATE, "d3", false)
                    .getCalendarLookupKey());
        }
        // The calendar page lists the two saved event dates; Pump workshop, day 2 was never added
        // and must not appear.
        List<String> entries = texts(show(pages.findPageItem("calendar")));
        assertTrue(entries.toString(), entries.containsAll(List.of("Opening talk", "Pump workshop, day 1"))
                && !entries.contains("Pump workshop, day 2"));
    }

    /**
     * Each kind's share sends its own item's text, with the pages opened before it still open;
     * event pages offer no share.
     */
    @Test
    public void eachPageSharesItsOwnItem() throws Exception {
        String news;
        try (Realm realm = AppHolder.getComponent().getRealmInstance()) {
            news = realm.where(NewsItem.class).equalTo("title", "Halls are ready").findFirst().getRealmId();
        }
        // Each value is text that the share must contain; the exhibitor's share carries its name
        // and website joined by a colon.
        Map<PageItem, String> kinds = new LinkedHashMap<>();
        kinds.put(pages.createEventDateDetailsPageItem().setEventDateId("d1").build(), "Opening talk");
        kinds.put(pages.createExhibitorDetailsPageItem().setExhibitorId("e1").build(), "Acme GmbH: https://acme.example");
        kinds.put(pages.createPersonDetailsPageItem().withPersonId("p1").build(), "Anna");
        kinds.put(pages.createProductDetailsPageItem().setProductId("pr1").build(), "Pump X");
        kinds.put(pages.createTrademarkDetailsPageItem().setTrademarkId("tm1").build(), "AcmeFlow");
        kinds.put(pages.createNewsItemDetailsPageItem().setItemId(news).build(), "Halls are ready");
        kinds.put(pages.createDynamicDetailPageItem().setDetailPageId("ce1").build(), "Guided tour through both halls");
        // Besides the detail pages, the info page from the dashboard is checked too.
        kinds.put(pages.findPageItem("info"), "Meet me at Demo Fair 2030");
        StringBuilder failures = new StringBuilder();
        for (Map.Entry<PageItem, String> kind : kinds.entrySet()) {
            Fragment page = show(kind.getKey());
            MenuItem share = menu(page).findItem(ViewIds.menu_item_share);
            // A missing or hidden share item is not selected. In that case shared finds nothing
            // and the kind is reported, since exactly one share is required.
            if (share != null && share.isVisible()) {
                page.onOptionsItemSelected(share);
                idle();
            }
            // shared drains the started intents, so each round sees only what opening this page
            // and its share started.
            List<String> shared = shared();
            if (shared.size() != 1 || !shared.get(0).contains(kind.getValue())) {
                failures.append(page.getClass().getSimpleName()).append(": ").append(shared).append('\n');
            }
        }
        assertTrue(failures.toString(), failures.length() == 0);
        Fragment event = show(pages.createEventDetailsPageItem().setEventId("ev1").build());
        // The event page builds the share item but hides it.
        assertFalse(menu(event).findItem(ViewIds.menu_item_share).isVisible());
    }

    @Test
    public void anExhibitorsCategoryWithANonNumericCountStillShows() throws Exception {
        Path data = Files.createTempDirectory("stand-in-data");
        Path source = Paths.get("stubs/server/data");
        // Files.walk yields each directory before its contents, so targets exist before files are
        // copied into them. The first path is the source itself; it relativizes to an empty path
        // and resolves to the existing temporary directory, where createDirectories does nothing.
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = data.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(target); else Files.copy(file, target);
            }
        }
        Path exhibitors = data.resolve("feeds/exhibitors.xml");
        // The renamed exhibitor proves the new data arrived; category c11 gets a totl attribute of
        // n/a, which cannot be read as a number.
        Files.writeString(exhibitors, Files.readString(exhibitors).replace("Acme GmbH", "Acme Pumps GmbH")
                .replace("<cat idref=\"c11\"/>", "<cat idref=\"c11\" totl=\"n/a\"/>"));
        // The server from the base class is replaced with one on the default port that serves the
        // edited copy, so the update reads it.
        server.stop();
        server = StandInServer.start(StandInServer.DEFAULT_PORT, data);
        UpdateManager updates = AppHolder.AppContext.getUpdateController();
        assertTrue(updates.startFullUpdate());
        for (int i = 0; i < 600 && updates.isUpdating(); i++) {
            idle();
            Thread.sleep(50);
        }
        List<String> texts = texts(show(pages.createExhibitorDetailsPageItem().setExhibitorId("e1").build()));
        // Both the new name and the Machinery category must show despite the non-numeric count.
        assertTrue(texts.toString(), texts.contains("Acme Pumps GmbH") && texts.contains("Machinery"));
    }

    /** The page's options menu as the host builds it before showing it. */
    private MenuBuilder menu(Fragment page) {
        // A fresh MenuBuilder each call, so titles and visibility come from the page's current
        // state and nothing carries over from an earlier menu; onPrepareOptionsMenu runs after
        // onCreateOptionsMenu, as on a real host.
        MenuBuilder menu = new MenuBuilder(shower);
        page.onCreateOptionsMenu(menu, shower.getMenuInflater());
        page.onPrepareOptionsMenu(menu);
        return menu;
    }

    private void select(Fragment page, int id) {
        MenuItem item = menu(page).findItem(id);
        // A hidden item fails the test with its title instead of being selected.
        assertTrue(item.getTitle() + " hidden", item.isVisible());
        page.onOptionsItemSelected(item);
        idle();
    }

    /**
     * The calendar app returns to the page host that started it, as the system does, having saved
     * the event or not; the page rechecks the calendar a second later.
     */
    private void answer(Intent request, boolean saved) {
        // The event is inserted before the result arrives, so when the page checks the calendar it
        // finds a new highest id; a cancelled answer inserts nothing.
        if (saved) {
            RuntimeEnvironment.getApplication().getContentResolver().insert(CalendarContract.Events.CONTENT_URI, new ContentValues());
        }
        shadowOf(shower).receiveResult(request, saved ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        // Advancing the main looper's clock by two seconds lets the recheck delayed by one second
        // run; plain idle would not reach it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The next activity started, past the sponsor splash screens that pages show on opening. */
    private Intent started() {
        // The page host is searched before the main activity. Each queue is drained as it is read,
        // so intents skipped here are gone for later calls. An intent with no component, such as
        // an implicit insert or view, is returned at once.
        for (Activity activity : List.of(shower, host)) {
            for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() == null || !intent.getComponent().getClassName().endsWith("SplashActivity")) return intent;
            }
        }
        throw new AssertionError("nothing started");
    }

    /** The texts of the shares the last action started. */
    private List<String> shared() {
        // Only intents that carry another intent under EXTRA_INTENT count. Every other start,
        // splash screens included, is consumed and dropped, so the next call sees only newer
        // starts.
        List<String> texts = new ArrayList<>();
        for (Activity activity : List.of(shower, host)) {
            for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
                Intent send = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                if (send != null) texts.add(send.getStringExtra(Intent.EXTRA_TEXT));
            }
        }
        return texts;
    }

    /**
     * Texts of the page's visible views, in depth-first order of the view tree.
     */
    private static List<String> texts(Fragment page) {
        List<String> texts = new ArrayList<>();
        collectTexts(page.getView(), texts);
        return texts;
    }

    /** Shows the page from the dashboard as the app does and returns the fragment shown in its page host. */
    private Fragment show(PageItem page) throws Exception {
        // Setting host as the context each time makes every page open from the main activity, even
        // after an earlier page opened in its own activity.
        AppHolder.getComponent().getModule().setContext(host);
        page.displayPage();
        idle();
        // Detail pages show in the page host activity that the page starts.
        shower = host;
        Intent started;
        // Splash screens the page starts first are skipped until a page host, or nothing, remains.
        do {
            started = shadowOf(host).getNextStartedActivity();
        } while (started != null && started.getComponent().getClassName().endsWith("SplashActivity"));
        if (started != null) {
            // The started activity is built with its own intent and taken through setup; it must
            // be a BaseDrawerActivity for the cast to hold.
            shower = (BaseDrawerActivity) Robolectric.buildActivity(Class.forName(
                    started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
            idle();
        }
        // The page is the fragment in the host's content view container; a missing one fails with
        // the page item's class name.
        Fragment shown = shower.getSupportFragmentManager().findFragmentById(shower.getContentViewId());
        assertNotNull("not shown: " + page.getClass().getSimpleName(), shown);
        return shown;
    }

    private static void collectTexts(View view, List<String> out) {
        // A view that is not VISIBLE cuts off its whole subtree, so texts in hidden parts never
        // count; empty texts are left out.
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void idle() {
        // Runs only the tasks due now on the main looper without moving its clock; answer uses
        // idleFor for delayed work.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
