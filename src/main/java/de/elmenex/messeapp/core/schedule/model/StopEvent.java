/*
 * Describes one event of a journey at a stop: an id, the JourneyInfo, and arrival and departure
 * times, each paired with a scheduled time. Any of the four times may be null. Only the journey,
 * the departure and the scheduled departure have getters. Equality, hash and toString all cover
 * the same six fields in the same order.
 */
package de.elmenex.messeapp.core.schedule.model;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StopEvent
{

	@NotNull
	private String id;
	@NotNull
	private JourneyInfo journey;
	@Nullable
	private EventTime arrival;
	@Nullable
	private EventTime departure;
	@Nullable
	private EventTime scheduledArrival;
	@Nullable
	private EventTime scheduledDeparture;

	public StopEvent(@NotNull String id, @NotNull JourneyInfo journey, @Nullable EventTime arrival, @Nullable EventTime departure,
			@Nullable EventTime scheduledArrival, @Nullable EventTime scheduledDeparture)
	{
		this.id = id;
		this.journey = journey;
		this.arrival = arrival;
		this.departure = departure;
		this.scheduledArrival = scheduledArrival;
		this.scheduledDeparture = scheduledDeparture;
	}

	@Nullable
	public final EventTime getDeparture()
	{
		return departure;
	}

	@NotNull
	public final JourneyInfo getJourney()
	{
		return journey;
	}

	@Nullable
	public final EventTime getScheduledDeparture()
	{
		return scheduledDeparture;
	}

	@Override
	public boolean equals(@Nullable Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (!(o instanceof StopEvent))
		{
			return false;
		}
		final StopEvent other = (StopEvent) o;
		return Objects.equals(id, other.id) && Objects.equals(journey, other.journey)
				&& Objects.equals(arrival, other.arrival) && Objects.equals(departure, other.departure)
				&& Objects.equals(scheduledArrival, other.scheduledArrival)
				&& Objects.equals(scheduledDeparture, other.scheduledDeparture);
	}

	@Override
	public int hashCode()
	{
		// Fields are mixed in declaration order with multiplier 31, and a null field adds 0. For
		// example, an id hash of 2 and a journey hash of 7 with all four times null give 2*31+7 =
		// 69, then 69*31^4 = 63722949.
		int result = id != null ? id.hashCode() : 0;
		result = result * 31 + (journey != null ? journey.hashCode() : 0);
		result = result * 31 + (arrival != null ? arrival.hashCode() : 0);
		result = result * 31 + (departure != null ? departure.hashCode() : 0);
		result = result * 31 + (scheduledArrival != null ? scheduledArrival.hashCode() : 0);
		result = result * 31 + (scheduledDeparture != null ? scheduledDeparture.hashCode() : 0);
		return result;
	}

	@Override
	@NotNull
	public String toString()
	{
		// JourneyInfo and EventTime do not override toString, so nested values print in Object's
		// default class@hash form.
		return "StopEvent(id=" + id + ", journey=" + journey + ", arrival=" + arrival + ", departure=" + departure
				+ ", scheduledArrival=" + scheduledArrival + ", scheduledDeparture=" + scheduledDeparture + ")";
	}
}
