/*
 * Wraps one Date as a value, taking equality and hash from the Date alone.
 */
package de.elmenex.messeapp.core.schedule.model;

import java.util.Date;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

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

	@Override
	public boolean equals(Object o)
	{
		// && binds tighter than ||, so a non-EventTime never reaches the cast.
		return this == o || o instanceof EventTime && Objects.equals(time, ((EventTime) o).time);
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(time);
	}
}
