/*
 * Value object for a failed match connection request, holding the action, the target id and an
 * optional error code. equals, hashCode and toString each cover all three fields, so two events
 * with the same values count as equal. The shorter constructors both route through the
 * three-argument one.
 */
package de.elmenex.messeapp.core.events;

import de.elmenex.messeapp.core.match.BackendCommunicator;
import de.elmenex.messeapp.core.match.BackendHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MatchConnectionRequestFailedEvent
{
	@NotNull
	private final BackendCommunicator.ConnectionAction action;
	@NotNull
	private final String targetId;
	/**
	 * Null when the failure came without a specific code, as with the two-argument constructor.
	 */
	@Nullable
	private final BackendHelper.MatchErrorCode errorCode;

	public MatchConnectionRequestFailedEvent(@NotNull BackendCommunicator.ConnectionAction action, @NotNull String targetId,
			@Nullable BackendHelper.MatchErrorCode errorCode)
	{
		this.action = action;
		this.targetId = targetId;
		this.errorCode = errorCode;
	}

	@NotNull
	public final BackendCommunicator.ConnectionAction getAction()
	{
		return action;
	}

	@Nullable
	public final BackendHelper.MatchErrorCode getErrorCode()
	{
		return errorCode;
	}

	/**
	 * Convenience form that leaves errorCode null.
	 */
	public MatchConnectionRequestFailedEvent(@NotNull BackendCommunicator.ConnectionAction action, @NotNull String targetId)
	{
		this(action, targetId, null);
	}

	// default-argument constructor: bit 4 of the mask means errorCode falls back to null
	public MatchConnectionRequestFailedEvent(BackendCommunicator.ConnectionAction action, String targetId,
			BackendHelper.MatchErrorCode errorCode, int defaultMask, DefaultConstructorMarker marker)
	{
		// With a mask of 4 the passed errorCode is ignored and null is stored; with a mask of 0
		// the given errorCode is kept.
		this(action, targetId, (defaultMask & 4) != 0 ? null : errorCode);
	}

	@Override
	public boolean equals(@Nullable Object other)
	{
		// Identity short-circuits to true; otherwise the other object must be the same type and
		// match field by field, where Intrinsics.areEqual counts two nulls as equal.
		if (this != other)
		{
			if (other instanceof MatchConnectionRequestFailedEvent)
			{
				MatchConnectionRequestFailedEvent event = (MatchConnectionRequestFailedEvent) other;
				if (Intrinsics.areEqual(action, event.action) && Intrinsics.areEqual(targetId, event.targetId)
						&& Intrinsics.areEqual(errorCode, event.errorCode))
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
		// Combines the fields as ((action*31)+targetId)*31+errorCode, with null counting as 0; for
		// hashes 1, 2 and 3 that gives (31+2)*31+3 = 1026.
		int result = (action != null ? action.hashCode() : 0) * 31;
		result = (result + (targetId != null ? targetId.hashCode() : 0)) * 31;
		return result + (errorCode != null ? errorCode.hashCode() : 0);
	}

	@Override
	@NotNull
	public String toString()
	{
		return "MatchConnectionRequestFailedEvent(action=" + action + ", targetId=" + targetId + ", errorCode=" + errorCode + ")";
	}
}
