/*
 * Turns a UserContentRealmMigration into a RealmConfiguration via
 * AppModule.createUserContentRealmConfig, throwing NullPointerException if no configuration comes
 * back.
 */
package de.elmenex.messeapp.core.di.module;

import io.realm.RealmConfiguration;

import de.elmenex.messeapp.core.realm.migration.UserContentRealmMigration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideRealmConfigFactory {
  public static RealmConfiguration create(AppModule module, UserContentRealmMigration migration) {
    return Preconditions.checkNotNull(module.createUserContentRealmConfig(migration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
