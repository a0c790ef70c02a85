/*
 * Passes appRealm then userRealm to AppModule.createNewsRepository and returns its RealmCombo, or
 * throws NullPointerException on null; swapped Realms would still compile.
 */
package de.elmenex.messeapp.core.di.module;

import static dagger.internal.Preconditions.checkNotNull;

import de.elmenex.messeapp.core.model.RealmCombo;

import io.realm.Realm;

import dagger.internal.Factory;

public final class RealmModelFactory {
  public static RealmCombo create(AppModule module, Realm appRealm, Realm userRealm) {
    return checkNotNull(module.createNewsRepository(appRealm, userRealm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
