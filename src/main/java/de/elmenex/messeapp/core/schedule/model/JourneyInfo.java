package de.elmenex.messeapp.core.schedule.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Identity and vehicle of the journey a stop event belongs to.
 */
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

	/**
	 * Null when no vehicle is attached.
	 */
	@Nullable
	public final Vehicle getVehicle()
	{
		return vehicle;
	}
}
