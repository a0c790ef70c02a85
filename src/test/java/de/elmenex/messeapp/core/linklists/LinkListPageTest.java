package de.elmenex.messeapp.core.linklists;

import static org.junit.Assert.assertEquals;

import de.elmenex.messeapp.app.MesseApp;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.model.link.Link;
import de.elmenex.messeapp.core.realm.model.EventDate;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 24: the link list of an event date shows the date's links, loaded through its store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MesseApp.class)
public class LinkListPageTest {

    @Test
    public void anEventDatesLinksAreListed() {
        try (Realm realm = Realm.getInstance(AppHolder.getComponent().getRealmConfig())) {
            realm.executeTransaction(r -> {
                EventDate date = new EventDate();
                date.setPrimaryKey("date-1");
                date.setTitle("Opening");
                RealmList<Link> links = new RealmList<>();
                for (String title : new String[] {"Programme", "Tickets"}) {
                    Link link = new Link();
                    link.c("link-" + title);
                    link.setTitle(title);
                    link.setType("url");
                    link.setUrl("https://example.org/" + title);
                    links.add(link);
                }
                date.setLinks(links);
                r.copyToRealmOrUpdate(date);
            });
        }

        LinkListPage page = new LinkListPage(AppHolder.getComponent().getPageManager(), AppHolder.getComponent().getAppSettings());
        page.setEntityType(LinkListPage.LinkType.EVENT_DATE);
        page.setEntityId("date-1");
        List<Link> shown = new ArrayList<>();
        page.loadMoreItems(shown::addAll, null);

        assertEquals(2, shown.size());
        assertEquals("Programme", shown.get(0).getTitle());
        assertEquals("https://example.org/Tickets", shown.get(1).getActionValue());
    }
}
