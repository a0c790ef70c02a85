package de.elmenex.messeapp.core.schedule.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Identity and vehicle of the journey a stop event belongs to.
 */
public final class JourneyInfo
{

	@NotNull
	public final String getId()
	{
		throw new NullPointerException();
	}

	/**
	 * Null when no vehicle is attached.
	 */
	@Nullable
	public final Vehicle getVehicle()
	{
		throw new NullPointerException();
	}
}
