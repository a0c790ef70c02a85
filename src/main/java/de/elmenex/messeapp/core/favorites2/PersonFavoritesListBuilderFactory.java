/*
 * Dagger Factory that makes a new PersonFavoritesListBuilder on each get() or newInstance call,
 * passing the PersonFavoritesList Provider along unresolved, so this factory creates no list.
 */
package de.elmenex.messeapp.core.favorites2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonFavoritesListBuilderFactory implements Factory<PersonFavoritesListBuilder> {
  private final Provider<PersonFavoritesList> provider;

  public PersonFavoritesListBuilderFactory(Provider<PersonFavoritesList> provider) {
    this.provider = provider;
  }

  @Override
  public PersonFavoritesListBuilder get() {
    return newInstance(provider);
  }

  /**
   * create only keeps the provider; each later get() returns a separate builder.
   */
  public static PersonFavoritesListBuilderFactory create(
      Provider<PersonFavoritesList> provider) {
    return new PersonFavoritesListBuilderFactory(provider);
  }

  public static PersonFavoritesListBuilder newInstance(
      Provider<PersonFavoritesList> provider) {
    return new PersonFavoritesListBuilder(provider);
  }
}
