package de.elmenex.messeapp.core.l6.r.days;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import de.elmenex.messeapp.core.list.SampleFairTestBase;

import java.util.List;

import org.junit.Test;

/**
 * Job 17: the programme by day lists the days with event dates, and a day opens its timeline of
 * the event dates by location.
 */
public class DayListTest extends SampleFairTestBase {

    @Test
    public void aDayOfTheProgrammeOpensItsTimeline() throws Exception {
        Activity days = open(pages.findPageItem("days"));
        // The days come in date order, and only days that have event dates are listed.
        assertEquals(List.of("Wednesday, June 12, 2030", "Thursday, June 13, 2030"), rows(days));
        List<String> timeline = texts(tap(days, "Wednesday, June 12, 2030"));
        // containsAll, not equals: the timeline page holds other texts too. The message prints
        // what was found.
        assertTrue(timeline.toString(), timeline.containsAll(List.of("10:15", "Hall 1, Forum", "Opening talk")));
    }
}
