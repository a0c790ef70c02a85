/*
 * Value object pairing a connection action with a target id. equals and hashCode both use exactly
 * these two fields, so events with the same action and target compare equal and hash alike, while
 * toString prints both values.
 */
package de.elmenex.messeapp.core.events;

import de.elmenex.messeapp.core.match.BackendCommunicator;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MatchConnectionRequestInitiatedEvent
{
	@NotNull
	private final BackendCommunicator.ConnectionAction action;
	@NotNull
	private final String targetId;

	public MatchConnectionRequestInitiatedEvent(@NotNull BackendCommunicator.ConnectionAction action, @NotNull String targetId)
	{
		this.action = action;
		this.targetId = targetId;
	}

	@NotNull
	public final BackendCommunicator.ConnectionAction getAction()
	{
		return action;
	}

	@Override
	public boolean equals(@Nullable Object other)
	{
		if (this != other)
		{
			if (other instanceof MatchConnectionRequestInitiatedEvent)
			{
				MatchConnectionRequestInitiatedEvent event = (MatchConnectionRequestInitiatedEvent) other;
				// Intrinsics.areEqual treats two nulls as equal and otherwise defers to the
				// fields' own equals.
				if (Intrinsics.areEqual(action, event.action) && Intrinsics.areEqual(targetId, event.targetId))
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
		// Computed as action*31+targetId, with null counting as 0; hashes 2 and 5 give 2*31+5 =
		// 67.
		int result = (action != null ? action.hashCode() : 0) * 31;
		return result + (targetId != null ? targetId.hashCode() : 0);
	}

	@Override
	@NotNull
	public String toString()
	{
		return "MatchConnectionRequestInitiatedEvent(action=" + action + ", targetId=" + targetId + ")";
	}
}
