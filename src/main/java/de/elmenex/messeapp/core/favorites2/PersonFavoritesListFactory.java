/*
 * Dagger Factory for PersonFavoritesList: get() resolves the PageManager and AppSettings providers
 * and passes them to newInstance, which calls the constructor, so each get() yields a separate
 * list object with no person set and no items loaded.
 */
package de.elmenex.messeapp.core.favorites2;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.injection.PageManager;

import javax.inject.Provider;

public final class PersonFavoritesListFactory implements Factory<PersonFavoritesList> {
  private final Provider<PageManager> localizedJsonProvider;

  private final Provider<AppSettings> settingsProvider;

  public PersonFavoritesListFactory(Provider<PageManager> localizedJsonProvider,
      Provider<AppSettings> settingsProvider) {
    this.localizedJsonProvider = localizedJsonProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PersonFavoritesList get() {
    // The providers are resolved on every call; whether the PageManager and AppSettings are shared
    // depends on their own scopes.
    return newInstance(localizedJsonProvider.get(), settingsProvider.get());
  }

  public static PersonFavoritesListFactory create(Provider<PageManager> localizedJsonProvider,
      Provider<AppSettings> settingsProvider) {
    return new PersonFavoritesListFactory(localizedJsonProvider, settingsProvider);
  }

  public static PersonFavoritesList newInstance(PageManager localizedJson,
      AppSettings settings) {
    return new PersonFavoritesList(localizedJson, settings);
  }
}
