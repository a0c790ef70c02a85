/*
 * Creates LocationList instances for dependency injection, resolving the PageManager and
 * AppSettings providers on every get call and passing both to the package-private constructor.
 * newInstance lets a caller that already holds both dependencies create a list directly, without
 * going through the providers.
 */
package de.elmenex.messeapp.core.l6.r.days;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import javax.inject.Provider;

public final class LocationListFactory implements Factory<LocationList> {
  private final Provider<PageManager> repositoryProvider;
  private final Provider<AppSettings> cacheProvider;

  public LocationListFactory(Provider<PageManager> repositoryProvider, Provider<AppSettings> cacheProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
  }
  @Override
  public LocationList get() {
    return newInstance(repositoryProvider.get(), cacheProvider.get());
  }
  public static LocationListFactory create(Provider<PageManager> repositoryProvider, Provider<AppSettings> cacheProvider) {
    return new LocationListFactory(repositoryProvider, cacheProvider);
  }
  
  public static  LocationList newInstance(PageManager repository, AppSettings cache) {
    return new LocationList(repository, cache);
  }
}
