package de.elmenex.messeapp.core.favorites;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.store.StampedFlag;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.match.BackendTestBase;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.realm.Realm;

import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** Job 29: a favorite change is synced with the backend after a delay, and the sync time is kept. */
public class FavoriteSyncTest extends BackendTestBase {

    @Test
    public void aChangedFavoriteIsSyncedAfterTheDelay() throws Exception {
        login("sync@example.com");
        AppConfig.getInstance().showSponsors = true;
        try (Realm user = AppHolder.component.getUserRealmInstance()) {
            user.executeTransaction(r -> {
                ScheduleEntry entry = UserContentUtils.findOrCreateUserContent(r, UserContentType.EXHIBITOR, "e1", true);
                entry.setRange(new StampedFlag(new Date().getTime(), false));
            });
        }
        long before = System.currentTimeMillis();
        AppHolder.component.getFavoritesManager().scheduleSync();
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        for (long end = System.currentTimeMillis() + 15000;
                AppUtils.getPreferences().getLong("lastFavSyncTimestamp", 0) == 0 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(AppUtils.getPreferences().getLong("lastFavSyncTimestamp", 0) >= before);
    }
}
