/*
 * Stores three exhibitors in the app's Realm, then loads ExhibitorList2 with an empty filter map
 * and checks the order of the names it delivers. The exhibitor helper builds each record with its
 * lowercased name as order key and a rank. The load helper clears the list, requests one batch,
 * idles the main looper so the callback has run, and then closes the list.
 */
package de.elmenex.messeapp.core.exhibitor.filter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import de.elmenex.messeapp.app.MesseApp;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Job 16: the A-Z exhibitor list puts the top-of-list exhibitors first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MesseApp.class)
public class ExhibitorList2Test {

    /**
     * The order key is the lowercased name, so the A-Z part follows the names.
     */
    private static ExhibitorRecord exhibitor(String name, String country, int rank) {
        ExhibitorRecord exhibitor = new ExhibitorRecord();
        exhibitor.setId("ex-" + name);
        exhibitor.setName(name);
        exhibitor.setOrderKey(name.toLowerCase());
        exhibitor.setCountry(country);
        exhibitor.rank = rank;
        return exhibitor;
    }

    private static List<String> load(ExhibitorList2 page) {
        page.clearItems();
        List<String> shown = new ArrayList<>();
        page.loadMoreItems(items -> {
            for (ExhibitorRecord item : items) {
                shown.add(item.getName());
            }
        }, null);
        // Names are read only after the main looper idles, so items delivered through it are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        page.close();
        return shown;
    }

    @Test
    public void topExhibitorsLeadTheList() {
        List<ExhibitorRecord> exhibitors = new ArrayList<>();
        exhibitors.add(exhibitor("Zeta", "DE", 1));
        exhibitors.add(exhibitor("Alpha", "FR", 0));
        exhibitors.add(exhibitor("Mid", "DE", 0));
        try (Realm realm = Realm.getInstance(AppHolder.getComponent().getRealmConfig())) {
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(exhibitors));
        }

        ExhibitorList2 all = new ExhibitorList2(AppHolder.getComponent().getPageManager(), AppHolder.getComponent().getAppSettings());
        all.setFilters(new HashMap<>());
        // Zeta, the one with rank 1, leads. Then all three follow by order key, alpha, mid, zeta,
        // so Zeta appears a second time in its A-Z place.
        assertEquals(List.of("Zeta", "Alpha", "Mid", "Zeta"), load(all));
    }
}
