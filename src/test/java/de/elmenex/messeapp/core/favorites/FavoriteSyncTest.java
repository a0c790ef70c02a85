/*
 * Plays two devices of one account against the backend's favourites sync. `sync` posts another
 * device's changes straight to the REST endpoint. The test then writes this device's favourite and
 * note into the user Realm, schedules the app's own sync, and pumps the main looper until the
 * `lastFavSyncTimestamp` preference is set. Both sides are checked afterwards: the local Realm
 * holds all four items, and a fresh request returns this device's entries too.
 */
package de.elmenex.messeapp.core.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.store.StampedFlag;

import de.elmenex.messeapp.app.MainActivity;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.R;
import de.elmenex.messeapp.core.match.BackendTestBase;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.security.KeystoreHelper;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.realm.Realm;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 29: a favorite change is synced with the backend after a delay; the device then holds its
 * own and the account's other favorites and notes, and the backend holds the device's.
 */
public class FavoriteSyncTest extends BackendTestBase {

    /** A sync request as another device of the same account sends it; returns the answer. */
    private static String sync(String url, String favorites, String notes) throws Exception {
        // Uses the default time zone and no fractional seconds. The same stamp serves as every
        // item's `lastModified` and as `currentTime`.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // The request authenticates with the device token stored in the key store under
        // "jwt_app_device", so `login` must have run first.
        connection.setRequestProperty("beConnectionToken", KeystoreHelper.INSTANCE.getValue("jwt_app_device"));
        try (OutputStream out = connection.getOutputStream()) {
            // The favourites and notes arguments are pasted in as raw JSON object text inside the
            // arrays, and empty strings give empty arrays. A `lastSyncTime` of 2000 makes the
            // answer cover everything the account holds.
            out.write(("{\"changedFavorites\":[" + favorites.replace("NOW", now) + "],\"changedNotes\":[" + notes.replace("NOW", now)
                    + "],\"lastSyncTime\":\"2000-01-01 00:00:00\",\"currentTime\":\"" + now + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // `HttpURLConnection.getInputStream` throws on an error status, so a rejected request
        // fails the test here.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void localAndServerFavoritesAndNotesAreMergedAfterTheDelay() throws Exception {
        login("sync@example.com");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The backend id is lower-cased with a fixed locale so the path does not depend on the
        // default locale's case rules. The path ends in the current topic id and the logged-in
        // user's profile id.
        String url = AppUtils.getString(R.string.stand_in_server_url) + "backend/" + AppUtils.getBackendId().toLowerCase(Locale.CANADA)
                + "/rest/sync/topic/" + AppHolder.component.getTopicManager().getTopic().getTopicId()
                + "/favorites/" + AppHolder.component.getSession().getUserProfile().id;
        // The account's other device marked product pr1 and noted on event date d1.
        sync(url, "{\"id\":\"pr1\",\"kind\":\"product\",\"deleted\":false,\"lastModified\":\"NOW\"}",
                "{\"id\":\"d1\",\"kind\":\"eventdate\",\"text\":\"bring the badge\",\"lastModified\":\"NOW\"}");
        // This device marks exhibitor e1 and notes on e2.
        try (Realm user = AppHolder.component.getUserRealmInstance()) {
            user.executeTransaction(r -> {
                // Passing `true` creates the entry when it is missing. The flag is stamped with
                // the current time, so it is newer than any earlier change.
                UserContentUtils.findOrCreateUserContent(r, UserContentType.EXHIBITOR, "e1", true)
                        .setRange(new StampedFlag(new Date().getTime(), false));
                ScheduleEntry e2 = UserContentUtils.findOrCreateUserContent(r, UserContentType.EXHIBITOR, "e2", true);
                e2.setNotes("ask for prices");
                // Setting the note timestamp is what makes the note a change with a time; without
                // it the text alone carries no modification time.
                e2.setNoteTimestamp(new Date().getTime());
            });
        }
        // Taken before scheduling, so the later check proves that this sync ran, not an earlier
        // one.
        long before = System.currentTimeMillis();
        AppHolder.component.getFavoritesManager().scheduleSync();
        // Runs the main looper five seconds ahead, past the delay the sync is scheduled with.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        // Polls for up to 15 s of wall time, idling the looper and sleeping 20 ms per round, until
        // the sync records its timestamp.
        for (long end = System.currentTimeMillis() + 15000;
                AppUtils.getPreferences().getLong("lastFavSyncTimestamp", 0) == 0 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs whatever the sync posted after writing the preference.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppUtils.getPreferences().getLong("lastFavSyncTimestamp", 0) >= before);

        try (Realm user = AppHolder.component.getUserRealmInstance()) {
            // `e2` has a note but was never flagged, so `e1` is the only exhibitor favourite.
            assertEquals(List.of("e1"), UserContentUtils.getFavoriteIdList(user, UserContentType.EXHIBITOR));
            assertEquals(List.of("pr1"), UserContentUtils.getFavoriteIdList(user, UserContentType.PRODUCT));
            // Passing `false` only looks the entry up. The note arrived from the other device
            // through the sync.
            assertEquals("bring the badge", UserContentUtils.findOrCreateUserContent(user, UserContentType.EVENT_DATE, "d1", false).getNotes());
            assertEquals("ask for prices", UserContentUtils.findOrCreateUserContent(user, UserContentType.EXHIBITOR, "e2", false).getNotes());
        }
        // What the other device gets: everything the account holds.
        String all = sync(url, "", "");
        // The answer must contain this device's favourite and note as well as the other device's
        // product.
        assertTrue(all, all.contains("\"id\":\"e1\"") && all.contains("ask for prices") && all.contains("\"id\":\"pr1\""));
    }
}
