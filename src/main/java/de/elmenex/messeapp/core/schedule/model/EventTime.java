package de.elmenex.messeapp.core.schedule.model;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * A single arrival or departure moment.
 */
public final class EventTime
{

	@NotNull
	public final Date getTime()
	{
		throw new NullPointerException();
	}
}
