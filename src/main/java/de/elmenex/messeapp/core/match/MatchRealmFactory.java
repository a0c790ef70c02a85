/*
 * Dagger factory that builds a new UserProfileStore from the Realm provider on each get call, with
 * no caching. create and newInstance are the static entry points for building the factory and the
 * store.
 */
package de.elmenex.messeapp.core.match;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class MatchRealmFactory implements Factory<UserProfileStore> {
    private final Provider<Realm> realmProvider;

    public MatchRealmFactory(Provider<Realm> provider) {
        this.realmProvider = provider;
    }

    public static MatchRealmFactory create(Provider<Realm> provider) {
        return new MatchRealmFactory(provider);
    }

    public static UserProfileStore newInstance(Provider<Realm> provider) {
        return new UserProfileStore(provider);
    }

    @Override // javax.inject.Provider
    public UserProfileStore get() {
        return newInstance(this.realmProvider);
    }
}
