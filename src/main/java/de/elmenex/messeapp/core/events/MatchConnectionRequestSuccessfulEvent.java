/*
 * Value object for a successful connection request, holding the action, the target id and the
 * resulting connection status. All three fields are required, fixed at construction and exposed
 * through getters. equals, hashCode and toString each cover every field, so events with the same
 * values compare and hash alike.
 */
package de.elmenex.messeapp.core.events;

import de.elmenex.messeapp.core.match.BackendCommunicator;
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MatchConnectionRequestSuccessfulEvent
{
	@NotNull
	private final BackendCommunicator.ConnectionAction action;
	@NotNull
	private final String targetId;
	@NotNull
	private final MatchConnectionStatus connectionStatus;

	public MatchConnectionRequestSuccessfulEvent(@NotNull BackendCommunicator.ConnectionAction action, @NotNull String targetId,
			@NotNull MatchConnectionStatus connectionStatus)
	{
		this.action = action;
		this.targetId = targetId;
		this.connectionStatus = connectionStatus;
	}

	@NotNull
	public final BackendCommunicator.ConnectionAction getAction()
	{
		return action;
	}

	@NotNull
	public final MatchConnectionStatus getConnectionStatus()
	{
		return connectionStatus;
	}

	@NotNull
	public final String getTargetId()
	{
		return targetId;
	}

	@Override
	public boolean equals(@Nullable Object other)
	{
		// Identity returns true at once; any other object must be of this type with all three
		// fields equal under Intrinsics.areEqual.
		if (this != other)
		{
			if (other instanceof MatchConnectionRequestSuccessfulEvent)
			{
				MatchConnectionRequestSuccessfulEvent event = (MatchConnectionRequestSuccessfulEvent) other;
				if (Intrinsics.areEqual(action, event.action) && Intrinsics.areEqual(targetId, event.targetId)
						&& Intrinsics.areEqual(connectionStatus, event.connectionStatus))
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
		// Folds the fields as ((action*31)+targetId)*31+status, with null counting as 0; hashes 1,
		// 2 and 3 give 1026.
		int result = (action != null ? action.hashCode() : 0) * 31;
		result = (result + (targetId != null ? targetId.hashCode() : 0)) * 31;
		return result + (connectionStatus != null ? connectionStatus.hashCode() : 0);
	}

	@Override
	@NotNull
	public String toString()
	{
		return "MatchConnectionRequestSuccessfulEvent(action=" + action + ", targetId=" + targetId + ", connectionStatus=" + connectionStatus + ")";
	}
}
