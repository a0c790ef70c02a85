/*
 * Holds a journey's id, destination and optional Vehicle in final fields; equality and hash cover
 * all three fields.
 */
package de.elmenex.messeapp.core.schedule.model;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JourneyInfo
{
	@NotNull
	private final String id;
	@NotNull
	private final String destination;
	@Nullable
	private final Vehicle vehicle;

	public JourneyInfo(@NotNull String id, @NotNull String destination, @Nullable Vehicle vehicle)
	{
		this.id = id;
		this.destination = destination;
		this.vehicle = vehicle;
	}

	/**
	 * Where the journey ends, as shown on the vehicle.
	 */
	@NotNull
	public final String getDestination()
	{
		return destination;
	}

	@NotNull
	public final String getId()
	{
		return id;
	}

	@Nullable
	public final Vehicle getVehicle()
	{
		return vehicle;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (!(o instanceof JourneyInfo))
		{
			return false;
		}
		final JourneyInfo other = (JourneyInfo) o;
		// Objects.equals treats two null vehicles as equal, so journeys without a vehicle still
		// compare by id and destination.
		return Objects.equals(id, other.id) && Objects.equals(destination, other.destination)
				&& Objects.equals(vehicle, other.vehicle);
	}

	@Override
	public int hashCode()
	{
		// Objects.hash builds a 31-based hash over the three fields and counts a null vehicle as
		// 0, which keeps it consistent with equals.
		return Objects.hash(id, destination, vehicle);
	}
}
