/*
 * Supplies a MatchDialogHelper through AppModule.provideMatchManager. As shown in AppModule, that
 * method constructs a new helper per call, so each get returns a fresh one. A null result makes
 * Preconditions.checkNotNull throw NullPointerException.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elmenex.messeapp.core.match.MatchDialogHelper;

public final class ProvideMatchManagerFactory implements Factory<MatchDialogHelper> {
  private final AppModule module;

  public ProvideMatchManagerFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideMatchManagerFactory create(AppModule module) {
    return new ProvideMatchManagerFactory(module);
  }

  public static MatchDialogHelper provideMatchManager(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideMatchManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MatchDialogHelper get() {
    return provideMatchManager(module);
  }
}
