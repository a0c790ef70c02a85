/*
 * Keeps no fields, so every instance carries nothing beyond its type.
 */
package de.elmenex.messeapp.core.events;

import java.util.Date;

public class ScheduledStatusEvent
{
	public ScheduledStatusEvent(Date nextPoll)
	{

	}
}
