/*
 * Checks the global search page against the default Realm. The test stores seven matching
 * exhibitors, one product and three persons, one of them flagged as a match profile. `search` runs
 * a query through `GlobalSearchListPage.loadMoreItems` and turns each delivered item into its
 * model class name. The expected lists show the five-row cap per type, the left-out match profile
 * and the empty result for blank text.
 */
package de.elmenex.messeapp.core.favorites2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import de.elmenex.messeapp.app.MesseApp;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.model.storage.Person;
import de.elmenex.messeapp.core.productbinding.Product;

import io.realm.Realm;
import io.realm.RealmObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 26: the global search shows one section per matching type, at most the per-type limit
 * of rows each, leaves out match profiles, and shows nothing for a blank text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MesseApp.class)
public class GlobalSearchListPageTest {

    private static Person person(String name, boolean matchProfile) {
        Person person = new Person();
        person.setRealmId("p-" + name);
        person.setDisplayName(name);
        // The order key is the lower-cased name.
        person.setOrderKey(name.toLowerCase());
        // The `matchProfile` argument is stored through `setReversed`.
        person.setReversed(matchProfile);
        return person;
    }

    private static List<String> search(GlobalSearchListPage page, String text) {
        // Clearing first makes each search start from an empty page rather than append to the
        // previous one.
        page.clearItems();
        List<String> shown = new ArrayList<>();
        page.loadMoreItems(items -> {
            // The callback may fire more than once, so only the latest delivery counts.
            shown.clear();
            for (RealmObject item : items) {
                // Realm proxy classes are named after the package with underscores, then the
                // class, then "RealmProxy". Removing "RealmProxy" and everything up to the last
                // underscore leaves the model name, and plain objects pass through unchanged.
                shown.add(item.getClass().getSimpleName().replace("RealmProxy", "").replaceAll(".*_", ""));
            }
        }, text);
        // Results are delivered through the main looper, so it must be idled before the page
        // closes.
        shadowOf(Looper.getMainLooper()).idle();
        page.close();
        return shown;
    }

    @Test
    public void sectionsPerTypeAreLimitedAndLeaveOutMatchProfiles() {
        try (Realm realm = Realm.getInstance(AppHolder.getComponent().getRealmConfig())) {
            realm.executeTransaction(r -> {
                // Seven exhibitors, two more than the five the expected list shows, so the
                // per-type limit becomes visible.
                for (int i = 0; i < 7; i++) {
                    ExhibitorRecord exhibitor = new ExhibitorRecord();
                    exhibitor.setId("ex-" + i);
                    exhibitor.setName("Alpha Works " + i);
                    exhibitor.setOrderKey("alpha works " + i);
                    r.copyToRealmOrUpdate(exhibitor);
                }
                Product product = new Product();
                product.setRealmId("drill");
                product.setName("Alpha drill");
                r.copyToRealmOrUpdate(product);
                r.copyToRealmOrUpdate(person("Alpha Smith", false));
                r.copyToRealmOrUpdate(person("Alpha Match", true));
                // "Beta Jones" does not contain "alpha", so it must not appear.
                r.copyToRealmOrUpdate(person("Beta Jones", false));
            });
        }

        GlobalSearchListPage page = new GlobalSearchListPage(AppHolder.getComponent().getPageManager(), AppHolder.getComponent().getAppSettings());
        // The padded, lower-case text still matches the capitalised names. Five of the seven
        // exhibitors appear, then the product, then one person, since "Alpha Match" is left out.
        assertEquals(List.of("ExhibitorRecord", "ExhibitorRecord", "ExhibitorRecord", "ExhibitorRecord", "ExhibitorRecord",
                "Product", "Person"), search(page, " alpha "));
        // A text of only spaces yields no rows at all.
        assertEquals(List.of(), search(page, "  "));
    }
}
