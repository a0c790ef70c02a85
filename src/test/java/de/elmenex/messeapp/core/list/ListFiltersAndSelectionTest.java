/*
 * Opens sample-fair list pages through SampleFairTestBase and checks two things. Built news pages
 * filtered by exhibitor or by category show only the matching rows. Select-all in the exhibitor
 * list's action mode, followed by deselecting one row, adds only the remaining rows to favourites.
 * Results are read back as row texts from the opened pages.
 */
package de.elmenex.messeapp.core.list;

import static org.junit.Assert.assertTrue;

import android.view.ViewConfiguration;

import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The filters and the multi-select actions that the list jobs rest on (16, 20), on the sample fair.
 */
public class ListFiltersAndSelectionTest extends SampleFairTestBase {

    @Test
    public void newsOfAnExhibitorAndOfACategory() throws Exception {
        // Filtering by organization "e1" must keep Acme's item and drop the general programme
        // news.
        List<String> acme = rows(open(pages.createNewsItemsListPageItem().organizations("e1").build()));
        assertTrue(acme.toString(), acme.contains("Acme shows Pump X") && !acme.contains("Programme online"));
        // Category "nc1" spans news from several sources but must exclude one that lies outside
        // the category.
        List<String> press = rows(open(pages.createNewsItemsListPageItem().categories("nc1").build()));
        assertTrue(press.toString(), press.contains("Acme shows Pump X") && press.contains("Programme online")
                && !press.contains("Halls are ready"));
    }

    @Test
    public void onlyTheRowLeftOutOfSelectAllIsNotMadeAFavorite() throws Exception {
        // The cast gives access to the fragment manager and the content view id needed to reach
        // the list fragment.
        BaseDrawerActivity exhibitors = (BaseDrawerActivity) open(pages.findPageItem("exhibitors"));
        // A long press starts the selection; select all, then Acme is left out again.
        press(exhibitors, "Acme GmbH", ViewConfiguration.getLongPressTimeout() + 100);
        ListFragment<?> list = (ListFragment<?>) exhibitors.getSupportFragmentManager().findFragmentById(exhibitors.getContentViewId());
        // A RoboMenuItem carrying the menu id calls the action handler directly, with a null
        // action mode.
        list.onActionItemClicked(null, new RoboMenuItem(ViewIds.mn_selectAll));
        // While selection mode is active, a short tap toggles the row, so Acme is deselected.
        tap(exhibitors, "Acme GmbH");
        list.onActionItemClicked(null, new RoboMenuItem(ViewIds.mn_addFavorite));

        List<String> favorites = rows(open(pages.findPageItem("fav_exhibitors")));
        assertTrue(favorites.toString(), favorites.contains("Bitworks Ltd") && !favorites.contains("Acme GmbH"));
    }
}
