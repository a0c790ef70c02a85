/*
 * Tests of per-entity user content, kept as ScheduleEntry objects in the user Realm, while
 * exhibitors, products and event dates go into the content Realm. toggle is the common way to mark
 * or unmark a favorite. The export, import and reminder tests trigger work whose result shows up
 * later. They poll the main looper with deadlines until a chooser, dialog or notification appears,
 * then check its extras or the user Realm.
 */
package de.elmenex.messeapp.core.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.store.StampedFlag;


import de.elmenex.messeapp.app.MainActivity;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_;
import de.elmenex.messeapp.core.events.FavoriteChangedEvent;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.exhibitor.filter.ExhibitorList;
import de.elmenex.messeapp.core.favorites2.ListMode;
import de.elmenex.messeapp.core.match.BackendTestBase;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.productbinding.Product;
import de.elmenex.messeapp.core.realm.model.EventDate;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.schedule.ScheduleEntryRepository;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 28, 30, 31, 32: favorites and notes, CSV export, QR import and event-date reminders. */
public class FavoritesTest extends BackendTestBase {

    /**
     * Runs every task queued on the main looper; results posted there are visible only after this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes an exhibitor to the content Realm with an empty stands list, for tests whose
     * favorites need a name to resolve, such as "Acme GmbH".
     */
    private static void addExhibitor(String id, String name) {
        try (Realm realm = AppHolder.component.getRealmInstance()) {
            realm.executeTransaction(r -> {
                ExhibitorRecord exhibitor = new ExhibitorRecord();
                exhibitor.setId(id);
                exhibitor.setName(name);
                exhibitor.setStands(new RealmList<>());
                r.copyToRealmOrUpdate(exhibitor);
            });
        }
    }

    /** Toggles the favorite flag the way the list and detail pages do. */
    private static void toggle(Realm user, UserContentType type, String id) {
        user.executeTransaction(r -> {
            // Called with true inside a write transaction. The read-only lookups elsewhere pass
            // false and run outside one.
            ScheduleEntry entry = UserContentUtils.findOrCreateUserContent(r, type, id, true);
            // Stamps the flag with the current time. Calling toggle twice on one id, as done for
            // e2, leaves it unmarked, which the first test asserts.
            entry.setRange(new StampedFlag(new Date().getTime(), entry.isRangeOpen()));
        });
    }

    @Test
    public void favoritesVisitedAndNotesAreKeptPerEntity() {
        try (Realm user = AppHolder.component.getUserRealmInstance()) {
            toggle(user, UserContentType.EXHIBITOR, "e1");
            toggle(user, UserContentType.EXHIBITOR, "e2");
            // e3 is never toggled; it only gets a note, a note timestamp and the visited mark.
            user.executeTransaction(r -> {
                ScheduleEntry entry = UserContentUtils.findOrCreateUserContent(r, UserContentType.EXHIBITOR, "e3", true);
                entry.setNoteTimestamp(new Date().getTime());
                entry.setNotes("ask for prices");
                entry.setVisited(true);
            });
            toggle(user, UserContentType.EXHIBITOR, "e2");

            // e2 was unmarked again; the favorites list also shows e3 for its note.
            assertEquals(List.of("e1"), UserContentUtils.getFavoriteIdList(user, UserContentType.EXHIBITOR));
            assertEquals(2, UserContentUtils.findFavorites(user, UserContentType.EXHIBITOR).size());
            // Favorites are kept per content type; exhibitor marks do not show up under PRODUCT.
            assertEquals(0, UserContentUtils.getFavoriteIdList(user, UserContentType.PRODUCT).size());
            ScheduleEntry e3 = UserContentUtils.findOrCreateUserContent(user, UserContentType.EXHIBITOR, "e3", false);
            assertTrue(e3.isVisited());
            // Visited and having a note do not make e3 a favorite.
            assertFalse(e3.isFavorite());
        }
    }

    @Test
    public void savingAChangedCopyOfAnEntryStoresTheChange() {
        try (Realm user = AppHolder.component.getUserRealmInstance();
             ScheduleEntryRepository repo = ScheduleEntryRepository.builder().withRealm(user).build()) {
            // copyFromRealm yields a detached copy, so setting notes on it changes nothing stored
            // until repo.save. The two resources close in reverse order: the repository first,
            // then the user Realm.
            ScheduleEntry copy = user.copyFromRealm(UserContentUtils.createUserContent(user, UserContentType.EXHIBITOR, "e1"));
            copy.setNotes("booth tour");
            assertEquals("booth tour", repo.save(copy).getNotes());
            // Reading back from the Realm, not from save's return value, shows the change was
            // stored.
            assertEquals("booth tour", UserContentUtils.findOrCreateUserContent(user, UserContentType.EXHIBITOR, "e1", false).getNotes());
        }
    }

    @Test
    public void aFavoritesListCountsItsFavoritesEachTimeItsTitleIsAsked() {
        addExhibitor("e1", "Acme GmbH");
        try (Realm user = AppHolder.component.getUserRealmInstance()) {
            toggle(user, UserContentType.EXHIBITOR, "e1");
        }
        // The navigation's favorites list; the drawer and the dashboard ask for its title before it
        // opens.
        ExhibitorList favorites = AppHolder.component.getPageManager().createStandBindingsListPageItem()
                .withHallSource(ListMode.FAVORITES).build();
        // The title is read twice. Equal strings show that counting again does not add to the
        // number, and the " (1)" suffix matches the single favorite e1.
        String title = favorites.getTitle();
        // The title is passed as the message, so a failure shows the actual text.
        assertTrue(title, title.endsWith(" (1)"));
        assertEquals(title, favorites.getTitle());
    }

    @Test
    public void favoritesAndNotesAreExportedAsCsvAndShared() throws Exception {
        addExhibitor("e1", "Acme GmbH");
        try (Realm realm = AppHolder.component.getRealmInstance()) {
            realm.executeTransaction(r -> {
                Product product = new Product();
                product.setRealmId("pr1");
                product.setName("Pump X");
                // The description title "Details" must not reach the CSV; the assertion below
                // checks that.
                product.setDescriptionTitle("Details");
                r.copyToRealmOrUpdate(product);
            });
        }
        // The host is built before exporting, so the chooser the export starts can be read from
        // its shadow.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        try (Realm user = AppHolder.component.getUserRealmInstance()) {
            toggle(user, UserContentType.EXHIBITOR, "e1");
            toggle(user, UserContentType.PRODUCT, "pr1");
            // A favorite whose exhibitor a data update removed is left out of the export.
            toggle(user, UserContentType.EXHIBITOR, "gone");
            user.executeTransaction(r -> UserContentUtils.findOrCreateUserContent(r, UserContentType.EXHIBITOR, "e1", false).setNotes("booth tour"));
        }
        AppHolder.component.getFavoritesManager().exportFavorites();
        Intent chooser = null;
        // Checks every 20 ms for up to 10 seconds, idling the main looper each round, because the
        // chooser may appear after exportFavorites returns.
        for (long end = System.currentTimeMillis() + 10000; chooser == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            chooser = shadowOf(host).getNextStartedActivity();
        }
        assertNotNull("nothing shared", chooser);
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT; the CSV travels as its
        // stream extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        File csv = new File(host.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "favoritesAndNotes.csv");
        String text = new String(Files.readAllBytes(csv.toPath()), "UTF-8");
        assertTrue(text, text.contains("Acme GmbH") && text.contains("booth tour") && text.contains("Pump X") && !text.contains("Details"));
        // Three lines after trimming, with two surviving favorites, e1 and pr1; "gone" adds no
        // line.
        assertEquals(3, text.trim().split("\n").length);
    }

    @Test
    public void aFavoritesLinkImportsTheFavorites() {
        try (Realm user = AppHolder.component.getUserRealmInstance()) {
            // A favorite held before the import, to show the import adds to it rather than
            // replacing it.
            toggle(user, UserContentType.EXHIBITOR, "old");
        }
        HomeAsUpActivity_ activity = Robolectric.buildActivity(HomeAsUpActivity_.class).setup().get();
        // What the QR scanner hands on for "favoritesUrl=...&topic=2030_demo".
        boolean[] finished = {false};
        FavoritesImporter.startImport(activity, "http://localhost:8765/files/favorites.json", "2030_demo", () -> finished[0] = true);
        // Waits up to 15 seconds for an AlertDialog to be the latest dialog, idling each round; a
        // timeout shows up as a failed cast below.
        for (long end = System.currentTimeMillis() + 15000; !(ShadowDialog.getLatestDialog() instanceof AlertDialog) && System.currentTimeMillis() < end; ) {
            idle();
        }
        // The import's result dialog; its OK button ends the import.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        // The completion callback ran only once the dialog button was pressed and the looper
        // idled.
        assertTrue(finished[0]);
        List<String> exhibitors;
        try (Realm user = AppHolder.component.getUserRealmInstance()) {
            exhibitors = UserContentUtils.getFavoriteIdList(user, UserContentType.EXHIBITOR);
            assertEquals(List.of("d1"), UserContentUtils.getFavoriteIdList(user, UserContentType.EVENT_DATE));
            assertEquals(List.of("pr1"), UserContentUtils.getFavoriteIdList(user, UserContentType.PRODUCT));
        }
        // The download adds to the favorites held before.
        assertEquals(Set.of("old", "e1"), new HashSet<>(exhibitors));
    }

    @Test
    public void aFavoriteEventDateGetsAReminderThatOpensTheApp() throws Exception {
        // Start time one day ahead, so any reminder set before it lies in the future.
        long start = System.currentTimeMillis() + 24 * 3600 * 1000L;
        try (Realm realm = AppHolder.component.getRealmInstance()) {
            realm.executeTransaction(r -> {
                EventDate date = new EventDate();
                date.setPrimaryKey("d1");
                date.setTitle("Opening talk");
                date.setDate(new Date(start));
                date.setStartDate(new Date(start));
                r.copyToRealmOrUpdate(date);
            });
        }
        // Obtained only so the favorites manager exists before the event is posted; the return
        // value is unused.
        AppHolder.component.getFavoritesManager();
        try (Realm user = AppHolder.component.getUserRealmInstance()) {
            toggle(user, UserContentType.EVENT_DATE, "d1");
        }
        // Posting FavoriteChangedEvent makes the reminder get scheduled; idling lets posted work
        // finish.
        EventBus.getDefault().post(new FavoriteChangedEvent());
        idle();

        Context context = AppHolder.component.getAppContext();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull("no reminder scheduled", alarm);
        // The alarm must fall within the hour before the start, strictly between start minus one
        // hour and start.
        assertTrue(alarm.triggerAtTime < start && alarm.triggerAtTime > start - 3600 * 1000L);
        // The alarm's PendingIntent carries the event date's id under "subeventId"; the same
        // intent is then fed to the service.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("d1", fired.getStringExtra("subeventId"));

        SubeventReminderService service = Robolectric.buildService(SubeventReminderService.class, fired).create().get();
        // onStartCommand is called directly with that intent, with flags 0 and start id 1.
        service.onStartCommand(fired, 0, 1);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // Polls for up to 10 seconds, since the notification may be posted after onStartCommand
        // returns.
        for (long end = System.currentTimeMillis() + 10000; shown.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            shown = shadowOf(notifications).getAllNotifications();
        }
        assertEquals(1, shown.size());
        assertEquals("Opening talk", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        // Tapping the notification sends an intent carrying the same "subeventId", d1.
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals("d1", open.getStringExtra("subeventId"));
    }
}
