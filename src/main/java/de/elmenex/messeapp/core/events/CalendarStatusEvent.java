package de.elmenex.messeapp.core.events;

import app.store.Identifiable;

public class CalendarStatusEvent
{
	private Identifiable event;

	/**
	 * The entity whose calendar entry changed, so only its page answers.
	 */
	public CalendarStatusEvent(Identifiable event)
	{
		this.event = event;
	}

	public Identifiable getEntity()
	{
		return event;
	}
}
