/*
 * Builds a RootItemProvider through AppModule.providePageCache, feeding it a NullStringProvider
 * and a source of BaseDrawerActivity. get resolves the session provider at call time but hands the
 * activity provider over unresolved, so the module decides when, or whether, an activity is
 * fetched.
 */
package de.elmenex.messeapp.core.di.module;

import de.elmenex.messeapp.core.NullStringProvider;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.shortcuts.RootItemProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<RootItemProvider> {
  private final AppModule module;
  private final Provider<NullStringProvider> sessionProvider;
  private final Provider<BaseDrawerActivity> activityProvider;

  public PresenterFactory(AppModule module, Provider<NullStringProvider> sessionProvider, Provider<BaseDrawerActivity> activityProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public RootItemProvider get() {
    // Each call resolves sessionProvider afresh and calls the module again; nothing in this
    // factory caches the result between get calls.
    return checkedProvide(module, sessionProvider.get(), activityProvider);
  }

  public static PresenterFactory create(AppModule module, Provider<NullStringProvider> sessionProvider, Provider<BaseDrawerActivity> activityProvider) {
    return new PresenterFactory(module, sessionProvider, activityProvider);
  }

  public static RootItemProvider checkedProvide(AppModule module, NullStringProvider session, Provider<BaseDrawerActivity> activityProvider) {
    return Preconditions.checkNotNull(module.providePageCache(session, activityProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
