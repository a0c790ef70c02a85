package de.elmenex.messeapp.core.schedule.model;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * A single arrival or departure moment.
 */
public final class EventTime
{
	@NotNull
	private final Date time;

	public EventTime(@NotNull Date time)
	{
		this.time = time;
	}

	@NotNull
	public final Date getTime()
	{
		return time;
	}
}
