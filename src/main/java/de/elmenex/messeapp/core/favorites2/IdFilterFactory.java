/*
 * Dagger Factory for StandEntitiesPresenter: each get() pulls a PageManager and an AppSettings
 * from the two providers and passes them to newInstance, which calls the presenter constructor
 * directly. create only stores the providers, so dependency lookups happen at get() time.
 */
package de.elmenex.messeapp.core.favorites2;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.injection.PageManager;

import javax.inject.Provider;

public final class IdFilterFactory implements Factory<StandEntitiesPresenter> {
  private final Provider<PageManager> localizedJsonProvider;

  private final Provider<AppSettings> settingsProvider;

  public IdFilterFactory(Provider<PageManager> localizedJsonProvider,
      Provider<AppSettings> settingsProvider) {
    this.localizedJsonProvider = localizedJsonProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public StandEntitiesPresenter get() {
    // Both providers are resolved on every call, so their own scopes decide whether instances are
    // shared between presenters.
    return newInstance(localizedJsonProvider.get(), settingsProvider.get());
  }

  public static IdFilterFactory create(Provider<PageManager> localizedJsonProvider,
      Provider<AppSettings> settingsProvider) {
    return new IdFilterFactory(localizedJsonProvider, settingsProvider);
  }

  public static StandEntitiesPresenter newInstance(PageManager localizedJson, AppSettings settings) {
    return new StandEntitiesPresenter(localizedJson, settings);
  }
}
