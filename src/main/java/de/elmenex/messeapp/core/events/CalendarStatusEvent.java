package de.elmenex.messeapp.core.events;

import shared.core.data.store.model.Identifiable;

public class CalendarStatusEvent
{
	/**
	 * The event object is accepted but not stored.
	 */
	public CalendarStatusEvent(Identifiable event)
	{

	}
}
