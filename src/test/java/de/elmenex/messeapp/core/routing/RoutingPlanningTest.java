package de.elmenex.messeapp.core.routing;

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
import androidx.work.impl.WorkManagerImpl;

import de.elmenex.messeapp.app.MainActivity;
import de.elmenex.messeapp.app.MesseApp;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.update.exhibitor.ExhibitorParser;
import de.elmenex.messeapp.core.update.hallstand.HallAndStandParser;
import de.elmenex.messeapp.core.update.navigation.FlexNaviParser;
import de.elmenex.messeapp.core.update.routing.RoutingUpdater;
import de.elmenex.stub.keystore.AndroidKeyStoreStandIn;
import de.elmenex.stub.server.StandInServer;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.path.Node;
import de.elmenex.messeapp.core.path.Path;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.schedule.NoteRecord;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Date;

import java.net.BindException;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 36: exhibitors planned on a fair day are listed on the planning tab, and the visit tab
 * computes that day's route over the routing graph and lists it from the entrance hall by hall.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MesseApp.class)
public class RoutingPlanningTest {

    @BeforeClass
    public static void keyStore() {
        AndroidKeyStoreStandIn.install();
    }

    private StandInServer server;

    @After
    public void stopServer() {
        WorkManagerImpl.setDelegate(null);
        if (server != null) server.stop();
    }

    @Test
    public void plannedExhibitorsGiveTheRouteList() throws Exception {
        for (int i = 0; server == null; i++) {
            try {
                server = StandInServer.start(StandInServer.DEFAULT_PORT, Paths.get("stubs/server/data"));
            } catch (BindException busy) {
                if (i == 300) throw busy;
                Thread.sleep(1000);
            }
        }
        TopicManager topics = AppHolder.getComponent().getTopicManager();
        topics.setTopic(topics.findTopic("2030_demo", false), false);
        Realm realm = AppHolder.getComponent().realm();
        assertTrue(new FlexNaviParser(realm).loadNavigation(true, false));
        realm.executeTransaction(r -> {
            assertTrue(HallAndStandParser.importHallsAndStandsFile("stubs/server/data/feeds/halls.xml", r));
            assertTrue(ExhibitorParser.readExhibitorsFromFile("stubs/server/data/feeds/exhibitors.xml", r));
            assertTrue(new RoutingUpdater(r).updateRouting(true));
        });
        AppConfig.getInstance().planningMode = AppConfig.PlanningMode.FULL;
        Date date = new SimpleDateFormat("yyyy-MM-dd").parse("2030-06-12");
        AppHolder.getComponent().getUserRealmInstance().executeTransaction(r -> {
            NoteRecord day = new NoteRecord();
            day.realmId = String.valueOf(date.getTime());
            day.date = date;
            day = r.copyToRealmOrUpdate(day);
            for (String exhibitor : Arrays.asList("e1", "e2")) {
                UserContentUtils.findOrCreateUserContent(r, UserContentType.EXHIBITOR, exhibitor, true).addDate(day);
            }
        });
        AppUtils.getPreferences().edit().putInt("RoutingLastSelectedMode", 1).commit();
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        PageManager pages = AppHolder.getComponent().getPageManager();
        pages.registerPageItems();
        pages.findPageItem("routing").displayPage();
        BaseDrawerActivity routing = shown(host);
        // The visit tab computes the day's route in the background, then lists it.
        for (int i = 0; i < 100 && AppHolder.getComponent().getTopicDayProvider().getDayStore()
                .findRouteForDay(day(), false) == null; i++) {
            idle();
            Thread.sleep(50);
        }
        idle();
        View root = page(routing).getView();
        Path route = AppHolder.getComponent().getTopicDayProvider().getDayStore().findRouteForDay(day(), false);
        assertNotNull(route);
        List<String> nodes = new ArrayList<>();
        for (Node node : route.getNodes()) nodes.add(node.getId());
        // Out and back to the default exit, the entrance, through hall 1 again.
        assertEquals(Arrays.asList("N", "H1", "H2", "H1", "N"), nodes);

        // The planning tab lists the planned exhibitors; the visit tab's sheet the route from the
        // entrance through hall 1 with its stands.
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Planning", "Visit", "Bitworks Ltd")));
        List<String> sheet = new ArrayList<>();
        collectTexts(root.findViewById(ViewIds.sheet_route_info), sheet);
        int hall = sheet.indexOf("Hall 1");
        assertTrue(sheet.toString(), hall > 0 && sheet.subList(hall, sheet.size()).containsAll(
                Arrays.asList("Acme GmbH", "Stand 1-101", "Stand 1-102")));
    }

    private static NoteRecord day() {
        Realm user = AppHolder.getComponent().getUserRealmInstance();
        user.refresh();
        return user.where(NoteRecord.class).findFirst();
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

    private static BaseDrawerActivity shown(BaseDrawerActivity from) throws Exception {
        idle();
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null) return from;
        BaseDrawerActivity next = (BaseDrawerActivity) Robolectric.buildActivity(Class.forName(
                started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        idle();
        return next;
    }

    private static Fragment page(BaseDrawerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(activity.getContentViewId());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
