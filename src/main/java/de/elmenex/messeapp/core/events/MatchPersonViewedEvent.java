/*
 * Value object pairing a person id with an optional connection status. The id is required while
 * the status may be null; equals, hashCode and toString all include both fields, and a null status
 * is handled in each.
 */
package de.elmenex.messeapp.core.events;

import de.elmenex.messeapp.core.match.data.MatchConnectionStatus;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MatchPersonViewedEvent
{
	@NotNull
	private final String personId;
	@Nullable
	private final MatchConnectionStatus connectionStatus;

	public MatchPersonViewedEvent(@NotNull String personId, @Nullable MatchConnectionStatus connectionStatus)
	{
		this.personId = personId;
		this.connectionStatus = connectionStatus;
	}

	@Nullable
	public final MatchConnectionStatus getConnectionStatus()
	{
		return connectionStatus;
	}

	@NotNull
	public final String getPersonId()
	{
		return personId;
	}

	@Override
	public boolean equals(@Nullable Object other)
	{
		if (this != other)
		{
			if (other instanceof MatchPersonViewedEvent)
			{
				MatchPersonViewedEvent event = (MatchPersonViewedEvent) other;
				// A null status on both sides counts as equal, because Intrinsics.areEqual treats
				// two nulls as equal.
				if (Intrinsics.areEqual(personId, event.personId) && Intrinsics.areEqual(connectionStatus, event.connectionStatus))
				{
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		// Computed as personId*31+status, where a null status adds 0; an id hash of 3 with no
		// status gives 93.
		int result = (personId != null ? personId.hashCode() : 0) * 31;
		return result + (connectionStatus != null ? connectionStatus.hashCode() : 0);
	}

	@Override
	@NotNull
	public String toString()
	{
		return "MatchPersonViewedEvent(personId=" + personId + ", connectionStatus=" + connectionStatus + ")";
	}
}
