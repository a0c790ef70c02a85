/*
 * Checks CalendarQuery against a fake events table registered under the com.android.calendar
 * authority. The test reads the highest event id as a mark and confirms the next id has no event.
 * It then inserts one through the content resolver, finds it by that id, and loses it again once
 * the fake's id list is cleared. The fake keeps its events only as a list of ids, shared by its
 * query and insert methods and by the test itself.
 */
package de.elmenex.messeapp.core.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Job 33: the detail pages mark the highest calendar event id before opening the insert screen,
 * then find the event created after it by id.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarQueryTest {

    /** The system calendar's events table as far as CalendarQuery reads it: _id and title. */
    public static class CalendarProvider extends ContentProvider {
        /**
         * Public so tests can add or clear ids directly.
         */
        public final List<Long> ids = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Tells the two queries apart by the first projected column; anything not starting
            // with MAX(_id) is treated as a lookup by id.
            if (projection[0].startsWith("MAX(_id)")) {
                MatrixCursor max = new MatrixCursor(new String[] { "max_id" });
                // An empty table reports 0 as its highest id.
                max.addRow(new Object[] { ids.isEmpty() ? 0 : Collections.max(ids) });
                return max;
            }
            MatrixCursor rows = new MatrixCursor(new String[] { "title" });
            // Expects a decimal id as the first selection argument, since Long.parseLong throws
            // otherwise; an unknown id yields an empty cursor.
            if (ids.contains(Long.parseLong(args[0]))) {
                rows.addRow(new Object[] { "Event " + args[0] });
            }
            return rows;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new id is one above the highest, or 1 when empty; with 40 and 41 stored, the
            // insert returns an id ending in 42.
            long id = ids.isEmpty() ? 1 : Collections.max(ids) + 1;
            ids.add(id);
            return Uri.withAppendedPath(uri, String.valueOf(id));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theEventAddedAfterTheMarkIsFoundByItsIdAndGoneOnceDeleted() {
        // Registers this instance under the authority, so content resolver calls to it reach the
        // list below.
        CalendarProvider calendar = Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
        calendar.ids.add(40L);
        calendar.ids.add(41L);
        CalendarQuery query = CalendarQueryFactory.create(RuntimeEnvironment.getApplication());

        long mark = query.getMaxEventId();
        assertEquals(41L, mark);
        // Nothing exists yet at 42.
        assertNull(query.findEvent(mark + 1));

        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(Uri.parse("content://com.android.calendar/events"), new ContentValues());
        // The insert took id 42, one above the mark.
        assertEquals(mark + 1, query.getMaxEventId());
        assertNotNull(query.findEvent(mark + 1));

        // The lookup must see the cleared list, so a result remembered from before would fail the
        // check below.
        calendar.ids.clear();
        assertNull(query.findEvent(mark + 1));
    }
}
