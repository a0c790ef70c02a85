/*
 * Checks two list pages of the sample fair by driving them through the `open`, `tap`, `press` and
 * `rows` helpers and the `pages` manager of `SampleFairTestBase`. The countries page lists
 * countries, and tapping one shows only that country's exhibitors, with a logo that finishes
 * loading. Long-pressing in the A-Z exhibitor list starts multi-select, whose menu items mark
 * every exhibitor as a favourite, and the favourites page then groups those rows under hall
 * headers.
 */
package de.elmenex.messeapp.core.exhibitor.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.list.ListFragment;
import de.elmenex.messeapp.core.list.SampleFairTestBase;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Job 16: the exhibitors by country list a tapped country's exhibitors, and the favourite
 * exhibitors are grouped under their halls' names.
 */
public class ExhibitorListTest extends SampleFairTestBase {

    @Test
    public void aTappedCountryListsItsExhibitors() throws Exception {
        Activity countries = open(pages.findPageItem("countries"));
        assertEquals(List.of("Germany", "United Kingdom"), rows(countries));
        Activity uk = tap(countries, "United Kingdom");
        List<String> british = rows(uk);
        assertTrue(british.toString(), british.contains("Bitworks Ltd") && !british.contains("Acme GmbH"));
        // Bitworks' logo names a file the update downloaded into the storage folder; it loads.
        ImageView logo = uk.findViewById(ViewIds.img_listitem_logo);
        // Each round advances the main looper by 100 ms and sleeps 20 ms of wall time, so work
        // running off the main thread can post its result. The loop ends as soon as the drawable
        // is set, or after 40 rounds (4 s of looper time).
        for (int i = 0; i < 40 && logo.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNotNull(logo.getDrawable());
    }

    @Test
    public void favouriteExhibitorsAreGroupedByHall() throws Exception {
        // All exhibitors made favourites by the A-Z list's multi-select.
        BaseDrawerActivity exhibitors = (BaseDrawerActivity) open(pages.findPageItem("exhibitors"));
        // Holding the row 100 ms past the platform's long-press timeout makes the touch a long
        // press rather than a tap; that long press starts the list's selection mode.
        press(exhibitors, "Acme GmbH", ViewConfiguration.getLongPressTimeout() + 100);
        ListFragment<?> list = (ListFragment<?>) exhibitors.getSupportFragmentManager().findFragmentById(exhibitors.getContentViewId());
        // The menu callbacks are called directly, with no action mode. Select-all has to come
        // before add-favourite so that the add applies to every row.
        list.onActionItemClicked(null, new RoboMenuItem(ViewIds.mn_selectAll));
        list.onActionItemClicked(null, new RoboMenuItem(ViewIds.mn_addFavorite));

        List<String> rows = rows(open(pages.findPageItem("fav_exhibitors")));
        // The first row must be the "Hall 1" header, and a Hall 1 exhibitor must sit before the
        // "Hall 2" header. The raw value "H1" must not appear as a row of its own.
        assertTrue(rows.toString(), rows.indexOf("Hall 1") == 0 && rows.indexOf("Acme GmbH") < rows.indexOf("Hall 2")
                && !rows.contains("H1"));
    }
}
