/*
 * Pairs the app's main Realm with a separate user-content Realm so both can be passed around and
 * released together. Closing the combo closes both, main realm first, so the combo owns the two
 * instances. As an AutoCloseable it fits try-with-resources.
 */
package de.elmenex.messeapp.core.model;

import java.util.Objects;

import io.realm.Realm;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RealmCombo implements AutoCloseable
{
	
	@NotNull
	private final io.realm.Realm realm;
	@NotNull
	private final io.realm.Realm userContentRealm;
	
	public RealmCombo(@NotNull io.realm.Realm realm, @NotNull io.realm.Realm userContentRealm)
	{
		// requireNonNull throws NullPointerException on a null argument, so both fields are set
		// for the object's whole life.
		this.realm = Objects.requireNonNull(realm);
		this.userContentRealm = Objects.requireNonNull(userContentRealm);
	}

	@Override
	public void close()
	{
		realm.close();
		userContentRealm.close();
	}

	@NotNull
	public final Realm getRealm()
	{
		return realm;
	}

	@NotNull
	public final Realm getUserContentRealm()
	{
		return userContentRealm;
	}

	@Override
	public boolean equals(@Nullable Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (!(o instanceof RealmCombo))
		{
			return false;
		}
		final RealmCombo other = (RealmCombo) o;
		return Objects.equals(realm, other.realm) && Objects.equals(userContentRealm, other.userContentRealm);
	}

	@Override
	public int hashCode()
	{
		int result = realm != null ? realm.hashCode() : 0;
		// With a realm hash of 3 and a user-content hash of 5, the result is 3*31+5 = 98.
		result = result * 31 + (userContentRealm != null ? userContentRealm.hashCode() : 0);
		return result;
	}

	@Override
	@NotNull
	public String toString()
	{
		return "RealmCombo(realm=" + realm + ", userContentRealm=" + userContentRealm + ")";
	}
}
