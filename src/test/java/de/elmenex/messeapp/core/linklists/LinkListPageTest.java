/*
 * Seeds Realm with one event date that carries two links, then drives a LinkListPage for that date
 * directly and checks what it loads and what a click starts. The date and its links are written in
 * one transaction before the page is created, so the page's store reads committed data.
 * loadMoreItems hands the rows to a callback, and the assertions that follow right after it expect
 * that callback to have run already. A MainActivity is set up before the click so that the started
 * dial intent can be read back from the application shadow.
 */
package de.elmenex.messeapp.core.linklists;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import de.elmenex.messeapp.app.MainActivity;
import de.elmenex.messeapp.app.MesseApp;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.model.link.Link;
import de.elmenex.messeapp.core.realm.model.EventDate;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 24: the link list of an event date shows the date's links, loaded through its store; a
 * phone link dials its number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MesseApp.class)
public class LinkListPageTest {

    @Test
    public void anEventDatesLinksAreListed() {
        // The try-with-resources closes this Realm instance once the transaction has committed;
        // the page opens its own instance later.
        try (Realm realm = Realm.getInstance(AppHolder.getComponent().getRealmConfig())) {
            realm.executeTransaction(r -> {
                EventDate date = new EventDate();
                date.setPrimaryKey("date-1");
                date.setTitle("Opening");
                RealmList<Link> links = new RealmList<>();
                // The second pair uses the tel: scheme; the click assertion at the end depends on
                // that one being the second row.
                for (String[] titleAndUrl : new String[][] {{"Programme", "https://example.org/Programme"}, {"Hotline", "tel:+4930999"}}) {
                    Link link = new Link();
                    link.c("link-" + titleAndUrl[0]);
                    link.setTitle(titleAndUrl[0]);
                    link.setType("url");
                    link.setUrl(titleAndUrl[1]);
                    links.add(link);
                }
                date.setLinks(links);
                // Because the date has a primary key, copyToRealmOrUpdate replaces an existing
                // "date-1" rather than adding a second copy, and it stores the links along with
                // the date.
                r.copyToRealmOrUpdate(date);
            });
        }

        LinkListPage page = new LinkListPage(AppHolder.getComponent().getPageManager(), AppHolder.getComponent().getAppSettings());
        page.setEntityType(LinkListPage.LinkType.EVENT_DATE);
        page.setEntityId("date-1");
        List<Link> shown = new ArrayList<>();
        // shown::addAll collects every batch the page delivers; the rows are expected in seeding
        // order.
        page.loadMoreItems(shown::addAll, null);

        assertEquals(2, shown.size());
        assertEquals("Programme", shown.get(0).getTitle());
        // For this link the action value is the whole stored URL, scheme included.
        assertEquals("tel:+4930999", shown.get(1).getActionValue());

        // A tap on the phone link dials its number.
        Robolectric.buildActivity(MainActivity.class).setup();
        page.clearItems();
        // The click passes a null view and only the link itself.
        page.onItemClick(null, shown.get(1));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The scheme-specific part of "tel:+4930999" is "+4930999", the number without its scheme.
        assertEquals("+4930999", dial.getData().getSchemeSpecificPart());
    }
}
