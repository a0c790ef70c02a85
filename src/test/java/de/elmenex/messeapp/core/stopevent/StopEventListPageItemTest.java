package de.elmenex.messeapp.core.stopevent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import de.elmenex.messeapp.app.MesseApp;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.schedule.model.StopEvent;
import de.elmenex.stub.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Job 25: the departures of a stop from the picked time on, read from the timetable server; an
 * unknown stop shows none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MesseApp.class)
public class StopEventListPageItemTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Retries while the port is still bound: each BindException waits 500 ms, and the 301st
        // failure is rethrown, which is about 150 seconds in all.
        for (int i = 0; server == null; i++) {
            try {
                server = StandInServer.start(StandInServer.DEFAULT_PORT, Paths.get("stubs/server/data"));
            } catch (java.net.BindException e) {
                if (i == 300) throw e;
                Thread.sleep(500);
            }
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Loads without keeping the StopEvent objects.
     */
    private static List<String> departures(String stop, int hour) throws InterruptedException {
        return departures(stop, hour, new ArrayList<>());
    }

    private static List<String> departures(String stop, int hour, List<StopEvent> events) throws InterruptedException {
        StopEventListPageItem page = new StopEventListPageItem(AppHolder.getComponent().getPageManager(),
                AppHolder.getComponent().getAppSettings(), AppHolder.getComponent().getTopicManager());
        // This is the current day in the default time zone. Only hour and minute are set, so the
        // seconds and milliseconds keep their present values.
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, 0);
        page.setDate(at.getTime());
        page.setStopIds(new String[] {stop});
        List<String> shown = new ArrayList<>();
        // An array, because the lambda may only capture an effectively final variable.
        boolean[] loaded = {false};
        page.loadMoreItems(items -> {
            events.addAll(items);
            SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.US);
            for (StopEvent event : items) {
                shown.add(event.getJourney().getId() + " " + event.getJourney().getDestination() + " "
                        + time.format(event.getScheduledDeparture().getTime()) + "/" + time.format(event.getDeparture().getTime()));
            }
            loaded[0] = true;
        }, null);
        // Waits at most 200 × 50 ms, about 10 seconds, idling the main looper each round so a
        // callback posted there can run. The assertion below fails if it never did.
        for (int i = 0; !loaded[0] && i < 200; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, loaded[0]);
        return shown;
    }

    @Test
    public void aStopsDeparturesFromThePickedTimeOn() throws Exception {
        assertEquals(List.of("218 Bahnhof Zoo 18:20/18:21"), departures("1001", 18));
        assertEquals(List.of("S3 Hauptbahnhof 08:10/08:10", "S3 Hauptbahnhof 16:40/16:43"), departures("1002", 8));
        // The callback must still run for an unknown stop, or the helper's loaded check fails, and
        // it must deliver no items.
        assertEquals(List.of(), departures("9999", 8));
    }

    @Test
    public void aReloadGivesEqualDepartures() throws Exception {
        List<StopEvent> events = new ArrayList<>();
        departures("1002", 8, events);
        departures("1002", 8, events);
        // The second load must return events equal to the first, pair by pair. The set size of 2
        // also shows that equal events hash alike, so four events collapse to two.
        assertEquals(events.subList(0, 2), events.subList(2, 4));
        assertEquals(2, new HashSet<>(events).size());
    }
}
