package de.elmenex.messeapp.core.schedule.model;

import org.jetbrains.annotations.NotNull;

/**
 * Journey handle passed to the repository: the departures of one stop.
 */
public final class Journey
{
	@NotNull
	private final String stopId;

	public Journey(@NotNull String stopId)
	{
		this.stopId = stopId;
	}

	@NotNull
	public final String getStopId()
	{
		return stopId;
	}
}
