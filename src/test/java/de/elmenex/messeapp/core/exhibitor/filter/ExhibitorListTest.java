package de.elmenex.messeapp.core.exhibitor.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewConfiguration;

import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.list.ListFragment;
import de.elmenex.messeapp.core.list.SampleFairTestBase;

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
        List<String> british = rows(tap(countries, "United Kingdom"));
        assertTrue(british.toString(), british.contains("Bitworks Ltd") && !british.contains("Acme GmbH"));
    }

    @Test
    public void favouriteExhibitorsAreGroupedByHall() throws Exception {
        // All exhibitors made favourites by the A-Z list's multi-select.
        BaseDrawerActivity exhibitors = (BaseDrawerActivity) open(pages.findPageItem("exhibitors"));
        press(exhibitors, "Acme GmbH", ViewConfiguration.getLongPressTimeout() + 100);
        ListFragment<?> list = (ListFragment<?>) exhibitors.getSupportFragmentManager().findFragmentById(exhibitors.getContentViewId());
        list.onActionItemClicked(null, new RoboMenuItem(ViewIds.mn_selectAll));
        list.onActionItemClicked(null, new RoboMenuItem(ViewIds.mn_addFavorite));

        List<String> rows = rows(open(pages.findPageItem("fav_exhibitors")));
        assertTrue(rows.toString(), rows.indexOf("Hall 1") == 0 && rows.indexOf("Acme GmbH") < rows.indexOf("Hall 2")
                && !rows.contains("H1"));
    }
}
