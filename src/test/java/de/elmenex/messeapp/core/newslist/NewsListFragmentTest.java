package de.elmenex.messeapp.core.newslist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import de.elmenex.messeapp.app.MesseApp;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.list.ListSortOrder;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.model.news.NewsSource;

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
     * Builds one news item in the given realm, so it must run inside a transaction. Realm id and
     * guid both come from the title, so each title gives one distinct item, and a second call with
     * the same title replaces that item rather than adding one.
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
                // Insertion order is not publish order. "Closing" (3,000,000 ms) is newer than
                // "Opening" (1,000,000 ms), so newest first puts it on top. "Awards" belongs to
                // the press source and must not be shown.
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
        // The header arrives as a plain entry among the items, so anything that is not a NewsItem
        // is recorded by its text.
        page.loadMoreItems(items -> {
            for (Object item : items) {
                shown.add(item instanceof NewsItem ? ((NewsItem) item).getTitle() : item.toString());
            }
        }, null);
        // Idling the main looper lets any posted loading work and the callback run before the list
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        page.close();
        assertEquals(List.of("Fair news", "Closing", "Opening"), shown);
    }
}
