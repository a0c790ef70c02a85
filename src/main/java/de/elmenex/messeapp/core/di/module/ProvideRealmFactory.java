/*
 * Obtains a Realm for the given RealmConfiguration through AppModule.createUserContentRealm,
 * failing with NullPointerException on a null result.
 */
package de.elmenex.messeapp.core.di.module;

import static dagger.internal.Preconditions.checkNotNull;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import dagger.internal.Factory;

public final class ProvideRealmFactory {
  public static Realm create(AppModule module, RealmConfiguration realmConfig) {
    return checkNotNull(module.createUserContentRealm(realmConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
