package de.elmenex.messeapp.core.events;

import app.store.Identifiable;

public class CalendarStatusEvent
{
	/**
	 * The event object is accepted but not stored.
	 */
	public CalendarStatusEvent(Identifiable event)
	{

	}
}
