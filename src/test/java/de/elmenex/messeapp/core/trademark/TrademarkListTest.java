/*
 * Fills Realm with two products and twelve trademarks, then reads a TrademarkList filtered to one
 * product. Eleven trademarks link to chair and one to lamp, each with its lower-cased name as
 * order key, so the list must return the chair's eleven in order-key order, group them into two
 * initials with five under A, and narrow to one item when searched for BETA 3. Results arrive
 * through the loadMoreItems callback once the main looper is drained.
 */
package de.elmenex.messeapp.core.trademark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.listengine.api.ItemCounter;

import de.elmenex.messeapp.app.MesseApp;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.cache.trademark.TrademarkRecord;
import de.elmenex.messeapp.core.productbinding.Product;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 19: the trademark list filtered by a product shows that product's trademarks in order-key
 * order, grouped by initial once there are enough of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MesseApp.class)
public class TrademarkListTest {

    /**
     * Builds an unmanaged trademark linked to one product; the lower-cased name as order key puts
     * every Alpha before every Beta.
     */
    private static TrademarkRecord trademark(String name, Product product) {
        TrademarkRecord trademark = new TrademarkRecord();
        trademark.setRealmId("tm-" + name);
        trademark.setName(name);
        trademark.setOrderKey(name.toLowerCase());
        RealmList<Product> products = new RealmList<>();
        products.add(product);
        trademark.setProducts(products);
        return trademark;
    }

    /**
     * An unmanaged product whose id and name are both the given id, which is what setProducts
     * filters on.
     */
    private static Product product(String id) {
        Product product = new Product();
        product.setRealmId(id);
        product.setName(id);
        return product;
    }

    @Test
    public void aProductsTrademarksAreListedInOrderAndByInitial() {
        try (Realm realm = Realm.getInstance(AppHolder.getComponent().getRealmConfig())) {
            realm.executeTransaction(r -> {
                // copyToRealmOrUpdate returns the managed product, which the trademarks then link
                // to.
                Product chair = r.copyToRealmOrUpdate(product("chair"));
                Product lamp = r.copyToRealmOrUpdate(product("lamp"));
                for (int i = 0; i < 6; i++) {
                    r.copyToRealmOrUpdate(trademark("Beta " + i, chair));
                }
                for (int i = 0; i < 5; i++) {
                    r.copyToRealmOrUpdate(trademark("Alpha " + i, chair));
                }
                // Able also starts with A but belongs to lamp, so it must be neither shown nor
                // counted, keeping A at five.
                r.copyToRealmOrUpdate(trademark("Able", lamp));
            });
        }

        TrademarkList page = new TrademarkList(AppHolder.getComponent().getPageManager(), AppHolder.getComponent().getAppSettings());
        page.setProducts(new String[] {"chair"});
        page.clearItems();
        List<TrademarkRecord> shown = new ArrayList<>();
        // The callback replaces the collected list on each delivery, so shown holds the latest
        // one.
        page.loadMoreItems(items -> {
            shown.clear();
            shown.addAll(items);
        }, null);
        shadowOf(Looper.getMainLooper()).idle();

        // Eleven is six Beta plus five Alpha; by their lower-cased keys Alpha 0 sorts first and
        // Beta 5 last.
        assertEquals(11, shown.size());
        assertEquals("Alpha 0", shown.get(0).getName());
        assertEquals("Beta 5", shown.get(10).getName());

        ItemCounter counter = new ItemCounter();
        // Setting the counter fills it with one entry per initial: A with five first, then B.
        page.setItemCounter(counter);
        assertEquals(2, counter.entries.size());
        assertEquals("A", counter.entries.get(0).label);
        assertEquals(5, counter.entries.get(0).count);

        page.loadMoreItems(items -> {
            shown.clear();
            shown.addAll(items);
        }, "BETA 3");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown.size());
        page.close();
    }
}
