/*
 * Reads events from the Android calendar content provider through a ContentResolver taken from the
 * injected Context. One method looks up a single event by id and returns null when the query
 * yields no cursor or no row. The other asks the provider for the highest event id and returns 0
 * when no cursor comes back.
 */
package de.elmenex.messeapp.core.calendar;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import javax.inject.Inject;

public class CalendarQuery {

	private static final Uri CALENDARS_URI = Uri.parse("content://com.android.calendar/calendars");
	private static final Uri EVENTS_URI = Uri.parse("content://com.android.calendar/events");

	private ContentResolver resolver;

	@Inject
	CalendarQuery(Context context) {
		resolver = context.getContentResolver();
	}

	public CalendarEvent findEvent(long eventId) {
		// The id is passed as a selection argument for the single placeholder, not joined into the
		// selection text.
		Cursor result = resolver.query(EVENTS_URI, new String[] { "title" }, "_id = ?", new String[] { eventId + "" }, "_id");
		if (result == null || !result.moveToFirst()) {
			if (result != null) {
				result.close();
			}
			return null;
		}
		CalendarEvent event = new CalendarEvent();
		String title = result.getString(result.getColumnIndex("title"));
		result.close();
		return event;
	}

	public long getMaxEventId() {
		// The aggregate is aliased max_id so getColumnIndex can find it by that name.
		Cursor result = resolver.query(EVENTS_URI, new String[] { "MAX(_id) as max_id" }, null, null, "_id");
		if (result == null) {
			return 0;
		}
		result.moveToFirst();
		long maxId = result.getLong(result.getColumnIndex("max_id"));
		result.close();
		return maxId;
	}

}
