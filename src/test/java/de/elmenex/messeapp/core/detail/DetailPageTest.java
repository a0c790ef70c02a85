package de.elmenex.messeapp.core.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.app.MainActivity;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.match.BackendTestBase;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.storage.ticket.Ticket;
import de.elmenex.messeapp.core.update.flow.UpdateManager;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowStatFs;

/** Jobs 27, 33 and 34 on the stand-in server's sample fair: detail pages and their menus. */
public class DetailPageTest extends BackendTestBase {

    private MainActivity host;
    private PageManager pages;

    @Before
    public void loadFair() throws Exception {
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        TopicManager topics = AppHolder.getComponent().getTopicManager();
        topics.setTopic(topics.findLatestTopic(), false);
        UpdateManager updates = AppHolder.AppContext.getUpdateController();
        assertTrue(updates.startFullUpdateWithCleanup(true));
        for (int i = 0; i < 600 && updates.isUpdating(); i++) {
            idle();
            Thread.sleep(50);
        }
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        pages = AppHolder.getComponent().getPageManager();
        idle();
    }

    @Test
    public void everyKindOpensItsDetailPageWithItsSections() throws Exception {
        String news;
        try (Realm realm = AppHolder.getComponent().getRealmInstance()) {
            news = realm.where(NewsItem.class).equalTo("title", "Halls are ready").findFirst().getRealmId();
            realm.executeTransaction(r -> {
                Ticket ticket = new Ticket();
                ticket.setId("t1");
                ticket.setType("QRCODE");
                ticket.setName("Day ticket");
                r.copyToRealmOrUpdate(ticket);
            });
        }
        Map<PageItem, List<String>> kinds = new LinkedHashMap<>();
        kinds.put(pages.createExhibitorDetailsPageItem().setExhibitorId("e1").build(), List.of("Acme GmbH",
                "Stands", "Contact", "Acme builds pumps and their controls.", "Website", "Pump X", "AcmeFlow", "Machinery"));
        kinds.put(pages.createPersonDetailsPageItem().withPersonId("p1").build(), List.of("Contact",
                "+49 30 1234 10", "Anna leads the sales team at Acme."));
        kinds.put(pages.createEventDetailsPageItem().setEventId("ev1").build(), List.of("Opening talk",
                "The fair opens with a talk about water.", "Programme", "Speakers"));
        kinds.put(pages.createEventDateDetailsPageItem().setEventDateId("d1").build(), List.of("Opening talk",
                "Location", "Hall 1, Forum", "Time"));
        kinds.put(pages.createNewsItemDetailsPageItem().setItemId(news).build(), List.of("Halls are ready",
                "Both halls are set up."));
        kinds.put(pages.createProductDetailsPageItem().setProductId("pr1").build(), List.of("Pump X",
                "Exhibitors", "Acme GmbH", "Data sheet", "A quiet pump for clean water.", "Gallery"));
        kinds.put(pages.createTrademarkDetailsPageItem().setTrademarkId("tm1").build(), List.of("AcmeFlow",
                "Pumps by Acme.", "Pump X"));
        kinds.put(pages.createDynamicDetailPageItem().setDetailPageId("ce1").build(), List.of("Guided tour",
                "Info", "Programme"));
        kinds.put(pages.createTicketDetailsPageItem().setTicketId("t1").build(), List.of("Day ticket"));
        StringBuilder failures = new StringBuilder();
        for (Map.Entry<PageItem, List<String>> kind : kinds.entrySet()) {
            List<String> texts = new ArrayList<>();
            try {
                collectTexts(show(kind.getKey()).getView(), texts);
            } catch (Throwable e) {
                e.printStackTrace();
                failures.append(kind.getKey().getClass().getSimpleName()).append(": ").append(e).append('\n');
                continue;
            }
            System.out.println(kind.getKey().getClass().getSimpleName() + " " + texts);
            if (!texts.containsAll(kind.getValue())) {
                failures.append(kind.getKey().getClass().getSimpleName()).append(": ").append(texts).append('\n');
            }
        }
        assertTrue(failures.toString(), failures.length() == 0);
    }

    /** Shows the page as the app does and returns the fragment shown in its page host. */
    private Fragment show(PageItem page) throws Exception {
        page.displayPage();
        idle();
        // Detail pages show in the page host activity that the page starts.
        BaseDrawerActivity shower = host;
        Intent started = shadowOf(host).getNextStartedActivity();
        if (started != null) {
            shower = (BaseDrawerActivity) Robolectric.buildActivity(Class.forName(
                    started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
            idle();
        }
        Fragment shown = shower.getSupportFragmentManager().findFragmentById(shower.getContentViewId());
        AppHolder.getComponent().getModule().setContext(host);
        assertNotNull("not shown", shown);
        return shown;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
