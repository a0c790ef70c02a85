/*
 * Runs two LocationRepository instances, one per EntityType source, over one Realm. Each source
 * records which locations it delivered. After a source unconfirms everything and re-inserts only
 * what it still delivers, getUnconfirmed hands back what it dropped and removes it. A location
 * that another source still claims stays, with only that source left on it.
 */
package de.elmenex.messeapp.core.realm.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import app.store.EntityType;

import de.elmenex.messeapp.core.tools.LinkType;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Locations as two webservice sources store them: saved under their derived key, saved again
 * without duplicates, and removed once no source delivers them any more.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationRepositoryTest {

    /**
     * Each name gives a distinct location, since both name and params follow it, so equal names
     * collapse into one stored row.
     */
    private static Location location(String name) {
        Location location = new Location();
        location.name = name;
        location.setType(LinkType.URL);
        location.setParams("hall=" + name);
        return location;
    }

    @Test
    public void storesQueriesAndDeletesBySource() {
        // A named Realm file of its own keeps this test's rows apart from any other database.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name("location-repository-test.realm").build());
        LocationRepository exhibitors = LocationRepository.builder().setSource(EntityType.EXHIBITOR).setRealm(realm).build();
        LocationRepository events = LocationRepository.builder().setSource(EntityType.EVENT).setRealm(realm).build();

        exhibitors.insertAll(Arrays.asList(location("A"), location("B"), location("C")));
        events.insert(location("B"));
        // The location named B came from both sources but counts once, so A, B and C give 3.
        assertEquals(3, realm.where(Location.class).count());

        // A new import by the exhibitor source delivers A again, but not C.
        exhibitors.setAllConfirmed(false);
        // Re-inserting A confirms it again without adding a row, so the count stays 3.
        exhibitors.insert(location("A"));
        assertEquals(3, realm.where(Location.class).count());

        // The assertions show that this call both returns and deletes the dropped locations: only
        // C, which the exhibitor source no longer delivered.
        List<Location> removed = exhibitors.getUnconfirmed();

        assertEquals(1, removed.size());
        // The test expects h() of the removed entry to equal C.
        assertEquals("C", removed.get(0).h());
        assertNull(realm.where(Location.class).equalTo("name", "C").findFirst());
        Location b = realm.where(Location.class).equalTo("name", "B").findFirst();
        // B was not re-confirmed by exhibitors yet survives, because the event source still holds
        // it, and the event source is the only one left.
        assertEquals(EnumSet.of(EntityType.EVENT), events.getSources(b));
        assertFalse(exhibitors.getSources(realm.where(Location.class).equalTo("name", "A").findFirst()).isEmpty());
        // What remains is A and B.
        assertEquals(2, realm.where(Location.class).count());

        // The repositories are closed before the Realm they were built on.
        exhibitors.close();
        events.close();
        realm.close();
    }
}
