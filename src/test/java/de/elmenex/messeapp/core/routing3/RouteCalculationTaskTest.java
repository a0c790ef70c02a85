/*
 * Runs the route calculation against the feed files in stubs/server/data. Each test imports halls,
 * exhibitors and the routing graph into the topic realm. It then stores a NoteRecord day with
 * default gates and two scheduled exhibitors in the user realm, copies the graph's nodes and edges
 * into the TopicDayProvider's store, and starts the task with the exhibitor ids scheduled that
 * day. The completion callback sets a flag that the test polls while idling the main looper. The
 * route then stored for the day is read back and its node sequence checked. A StandInServer on the
 * default port runs from before each test until after it.
 */
package de.elmenex.messeapp.core.routing3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import de.elmenex.messeapp.app.MesseApp;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.path.Edge;
import de.elmenex.messeapp.core.path.Node;
import de.elmenex.messeapp.core.path.Path;
import de.elmenex.messeapp.core.schedule.NoteRecord;
import de.elmenex.messeapp.core.update.exhibitor.ExhibitorParser;
import de.elmenex.messeapp.core.update.hallstand.HallAndStandParser;
import de.elmenex.messeapp.core.update.routing.RoutingUpdater;
import de.elmenex.stub.server.StandInServer;

import io.realm.Realm;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 36: the gate picked for a topic day overrides routing.json's default exit: exhibitors planned
 * in hall 1 and hall 2 give a route from the default entrance through both halls and back out at the
 * picked entrance gate, over the routing.json graph of the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MesseApp.class)
public class RouteCalculationTaskTest {

    /**
     * Null until a bind succeeds, and stopped after every test.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // The app's settings name the default port; another test run may hold it for a while.
        for (int i = 0; server == null; i++) {
            try {
                server = StandInServer.start(StandInServer.DEFAULT_PORT, Paths.get("stubs/server/data"));
            } catch (java.net.BindException e) {
                if (i == 120) throw e;
                Thread.sleep(1000);
            }
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void thePickedExitOverridesTheDefaultOne() throws Exception {
        // As at the start, the fair's topic is selected first: the realms live in its folder.
        AppHolder.getComponent().getTopicManager().getOrSelectTopic();
        Realm realm = AppHolder.getComponent().getRealm();
        // All three imports run in one transaction on the topic realm and must report true, and
        // the routing update fills the Node and Edge tables read below.
        realm.executeTransaction(r -> {
            assertTrue(HallAndStandParser.importHallsAndStandsFile("stubs/server/data/feeds/halls.xml", r));
            assertTrue(ExhibitorParser.readExhibitorsFromFile("stubs/server/data/feeds/exhibitors.xml", r));
            assertTrue(new RoutingUpdater(r).updateRouting(true));
        });

        // A fixed timestamp identifies the day, and its millisecond value also becomes the
        // record's realmId, which is the key copyToRealmOrUpdate stores it under.
        Date date = new Date(1900000000000L);
        Realm ucRealm = AppHolder.getComponent().getUserRealmInstance();
        ucRealm.executeTransaction(r -> {
            NoteRecord day = new NoteRecord();
            day.realmId = String.valueOf(date.getTime());
            day.date = date;
            // routing.json's default gates as the routing update stores them, and the exit gate as
            // the gate picker sets it; the entrance stays the default one.
            day.setDefaultEntry("N");
            day.setDefaultExit("S");
            day.setExitNodeId("N");
            // day is reassigned to the managed copy, so addDate links the record that is actually
            // in the realm.
            day = r.copyToRealmOrUpdate(day);
            for (String exhibitor : Arrays.asList("e1", "e2")) {
                // Each exhibitor's user content is found or created and given the day, which is
                // what makes getScheduledIdsOn return e1 and e2 for this date.
                UserContentUtils.findOrCreateUserContent(r, UserContentType.EXHIBITOR, exhibitor, true).addDate(day);
            }
        });
        // The day is read again outside the transaction, as a managed object of the user realm.
        NoteRecord day = ucRealm.where(NoteRecord.class).equalTo("date", date).findFirst();

        // The visit tab copies the graph from the realm into the routing model, then starts the task.
        TopicDayProvider routing = AppHolder.getComponent().getTopicDayProvider();
        for (Node node : realm.where(Node.class).findAll()) {
            // copyFromRealm detaches each node and edge, so the store holds plain objects that do
            // not depend on the realm.
            routing.getStore().addNode(realm.copyFromRealm(node));
        }
        for (Edge edge : realm.where(Edge.class).findAll()) {
            routing.getStore().addEdge(realm.copyFromRealm(edge));
        }
        AtomicBoolean finished = new AtomicBoolean();
        // The callback returns kotlin.Unit because the task takes a Kotlin function type.
        AppHolder.getComponent().routeCalculationTask().startRouting(
                UserContentUtils.getScheduledIdsOn(ucRealm, UserContentType.EXHIBITOR, date), day,
                () -> { finished.set(true); return kotlin.Unit.INSTANCE; });
        // The loop polls at most 300 times with 50 ms sleeps, about 15 seconds, idling the main
        // looper each time so the completion can run.
        for (int i = 0; i < 300 && !finished.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(finished.get());

        Path route = routing.getDayStore().findRouteForDay(day, false);
        assertNotNull(route);
        List<String> nodes = new ArrayList<>();
        for (Node node : route.getNodes()) {
            nodes.add(node.getId());
        }
        // The route starts at the default entrance N, visits H1 and H2, and ends at the picked
        // exit N instead of the default S. H1 appears twice because the way back to N passes
        // through it.
        assertEquals(Arrays.asList("N", "H1", "H2", "H1", "N"), nodes);
        // The weight is compared with zero tolerance.
        assertEquals(340.0, route.totalWeight(), 0.0);
        assertTrue(route.getTargetIds().containsAll(Arrays.asList("H1", "H2")));
    }

    @Test
    public void aHallWithoutPathsIsLeftOutOfTheRoute() throws Exception {
        AppHolder.getComponent().getTopicManager().getOrSelectTopic();
        Realm realm = AppHolder.getComponent().getRealm();
        realm.executeTransaction(r -> {
            assertTrue(HallAndStandParser.importHallsAndStandsFile("stubs/server/data/feeds/halls.xml", r));
            assertTrue(ExhibitorParser.readExhibitorsFromFile("stubs/server/data/feeds/exhibitors.xml", r));
            assertTrue(new RoutingUpdater(r).updateRouting(true));
        });
        Date date = new Date(1900000000000L);
        Realm ucRealm = AppHolder.getComponent().getUserRealmInstance();
        ucRealm.executeTransaction(r -> {
            NoteRecord day = new NoteRecord();
            day.realmId = String.valueOf(date.getTime());
            day.date = date;
            // No exit is picked here, so the route has to end at the default exit S.
            day.setDefaultEntry("N");
            day.setDefaultExit("S");
            day = r.copyToRealmOrUpdate(day);
            for (String exhibitor : Arrays.asList("e1", "e2")) {
                UserContentUtils.findOrCreateUserContent(r, UserContentType.EXHIBITOR, exhibitor, true).addDate(day);
            }
        });
        NoteRecord day = ucRealm.where(NoteRecord.class).equalTo("date", date).findFirst();

        // Hall 2 has no paths yet: the venue's graph holds its node but no edge to or from it.
        TopicDayProvider routing = AppHolder.getComponent().getTopicDayProvider();
        for (Node node : realm.where(Node.class).findAll()) {
            routing.getStore().addNode(realm.copyFromRealm(node));
        }
        for (Edge edge : realm.where(Edge.class).findAll()) {
            // Every edge with H2 at either end is dropped, which leaves H2 unreachable, and the
            // route must still complete without it.
            if (!"H2".equals(edge.getSource().getId()) && !"H2".equals(edge.getTarget().getId())) {
                routing.getStore().addEdge(realm.copyFromRealm(edge));
            }
        }
        AtomicBoolean finished = new AtomicBoolean();
        AppHolder.getComponent().routeCalculationTask().startRouting(
                UserContentUtils.getScheduledIdsOn(ucRealm, UserContentType.EXHIBITOR, date), day,
                () -> { finished.set(true); return kotlin.Unit.INSTANCE; });
        for (int i = 0; i < 300 && !finished.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(finished.get());

        List<String> nodes = new ArrayList<>();
        for (Node node : routing.getDayStore().findRouteForDay(day, false).getNodes()) {
            nodes.add(node.getId());
        }
        // H2 is left out, and the route runs from N through H1 and H3 to the default exit S.
        assertEquals(Arrays.asList("N", "H1", "H3", "S"), nodes);
    }
}
