/*
 * Checks that a news list page limited to one source lists its header text first and then that
 * source's items newest first, and that a video source in alphabetical mode orders its items by
 * title and sections them by initial. Each part writes items into the app's Realm in one
 * transaction and closes that Realm. It then builds a NewsListFragment, sets sources, group mode
 * and optional header, clears it, and loads once through a callback that records titles. It idles
 * the main looper so posted work runs, then closes the page and asserts.
 */
package de.elmenex.messeapp.core.newslist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import de.elmenex.messeapp.app.MesseApp;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.list.ListSortOrder;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.model.news.NewsSource;

import app.listengine.api.ItemCounter;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Job 20: the news list of one source shows that source's items newest first, below its header
 * text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MesseApp.class)
public class NewsListFragmentTest {

    /**
     * Must run inside a transaction. It returns the managed copy, so later setters such as setGuid
     * and setSortKey write to the stored item. For example, "Opening" gets realm id "n-Opening"
     * and guid "opening".
     */
    private static NewsItem news(Realm realm, String title, NewsSource source, long time) {
        NewsItem item = new NewsItem();
        item.setRealmId("n-" + title);
        item.setTitle(title);
        item.setGuid(title.toLowerCase());
        item.setPublishedDate(new Date(time));
        item.setNewsSource(source);
        return realm.copyToRealmOrUpdate(item);
    }

    @Test
    public void aSourcesItemsNewestFirstBelowTheHeader() {
        try (Realm realm = Realm.getInstance(AppHolder.getComponent().getRealmConfig())) {
            realm.executeTransaction(r -> {
                NewsSource fair = r.copyToRealmOrUpdate(new NewsSource("fair"));
                NewsSource press = r.copyToRealmOrUpdate(new NewsSource("press"));
                // "Awards" belongs to the press source and must not appear. "Closing" at 3,000,000
                // ms is newer than "Opening" at 1,000,000 ms, so it is listed first.
                news(r, "Opening", fair, 1_000_000L);
                news(r, "Closing", fair, 3_000_000L);
                news(r, "Awards", press, 2_000_000L);
            });
        }

        NewsListFragment page = new NewsListFragment(AppHolder.getComponent().getPageManager(), AppHolder.getComponent().getAppSettings());
        page.setSourceIds(new String[] {"fair"});
        page.setGroupMode(ListSortOrder.CHRONOLOGICAL_GROUP_NONE);
        page.setHeaderText("Fair news");
        page.clearItems();
        List<String> shown = new ArrayList<>();
        page.loadMoreItems(items -> {
            for (Object item : items) {
                // The header entry is not a NewsItem, so its toString is recorded, and the
                // assertion expects it to equal "Fair news".
                shown.add(item instanceof NewsItem ? ((NewsItem) item).getTitle() : item.toString());
            }
        }, null);
        // Runs the work queued on the main looper so the callback has filled the list before the
        // page is closed and the assertion runs.
        shadowOf(Looper.getMainLooper()).idle();
        page.close();
        assertEquals(List.of("Fair news", "Closing", "Opening"), shown);

        // Videos keep their video id as guid and the title's sort key, as the parsers write them;
        // alphabetical mode orders and sections them by the title.
        try (Realm realm = Realm.getInstance(AppHolder.getComponent().getRealmConfig())) {
            realm.executeTransaction(r -> {
                NewsSource videos = r.copyToRealmOrUpdate(new NewsSource("videos"));
                // Indexes 0 to 5 become "Award 0" to "Award 5" and 6 to 10 become "Booth 6" to
                // "Booth 10". Published times rise with the index, while guids fall from "v30" to
                // "v20".
                for (int i = 0; i < 11; i++) {
                    NewsItem video = news(r, (i < 6 ? "Award " : "Booth ") + i, videos, i);
                    video.setGuid("v" + (30 - i));
                    video.setSortKey(UserContentUtils.getSortKey(video.getTitle()));
                }
            });
        }
        NewsListFragment byInitial = new NewsListFragment(AppHolder.getComponent().getPageManager(), AppHolder.getComponent().getAppSettings());
        byInitial.setSourceIds(new String[] {"videos"});
        byInitial.setGroupMode(ListSortOrder.LEXICOGRAPHICAL_GROUP_BY_INITIAL);
        byInitial.clearItems();
        shown.clear();
        byInitial.loadMoreItems(items -> {
            for (Object item : items) {
                shown.add(((NewsItem) item).getTitle());
            }
        }, null);
        shadowOf(Looper.getMainLooper()).idle();
        ItemCounter sections = new ItemCounter();
        byInitial.setItemCounter(sections);
        byInitial.close();
        // Neither newest-first nor guid order would put "Award 0" first, since both start with
        // "Booth 10". Title order places "Booth 10" before "Booth 6" character by character, so
        // "Booth 9" ends the list at index 10.
        assertEquals(List.of("Award 0", "Booth 9"), List.of(shown.get(0), shown.get(10)));
        // The first section covers the Award titles and the second the Booth titles.
        assertEquals(List.of("A", "B"), List.of(sections.entries.get(0).label, sections.entries.get(1).label));
    }
}
