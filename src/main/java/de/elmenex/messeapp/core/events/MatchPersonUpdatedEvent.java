/*
 * Value object linking a profile id to the Person record given for it. Both fields are required
 * and final; equals and hashCode use both, so equality also depends on Person's own equals and
 * hashCode.
 */
package de.elmenex.messeapp.core.events;

import de.elmenex.messeapp.core.model.storage.Person;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MatchPersonUpdatedEvent
{
	@NotNull
	private final String profileId;
	@NotNull
	private final Person matchProfile;

	public MatchPersonUpdatedEvent(@NotNull String profileId, @NotNull Person matchProfile)
	{
		this.profileId = profileId;
		this.matchProfile = matchProfile;
	}

	@NotNull
	public final Person getMatchProfile()
	{
		return matchProfile;
	}

	@NotNull
	public final String getProfileId()
	{
		return profileId;
	}

	@Override
	public boolean equals(@Nullable Object other)
	{
		if (this != other)
		{
			if (other instanceof MatchPersonUpdatedEvent)
			{
				MatchPersonUpdatedEvent event = (MatchPersonUpdatedEvent) other;
				// Events match only when the ids are equal and Person.equals holds for the two
				// profiles.
				if (Intrinsics.areEqual(profileId, event.profileId) && Intrinsics.areEqual(matchProfile, event.matchProfile))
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
		// Computed as profileId*31+matchProfile, with null counting as 0; hashes 4 and 7 give
		// 4*31+7 = 131.
		int result = (profileId != null ? profileId.hashCode() : 0) * 31;
		return result + (matchProfile != null ? matchProfile.hashCode() : 0);
	}

	@Override
	@NotNull
	public String toString()
	{
		return "MatchPersonUpdatedEvent(profileId=" + profileId + ", matchProfile=" + matchProfile + ")";
	}
}
