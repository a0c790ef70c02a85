/*
 * Creates EventList instances for dependency injection, passing a PageManager and AppSettings to
 * the package-private constructor.
 */
package de.elmenex.messeapp.core.eventlist;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import javax.inject.Provider;

public final class EventListFactory implements Factory<EventList> {
  private final Provider<PageManager> repositoryProvider;
  private final Provider<AppSettings> cacheProvider;

  public EventListFactory(Provider<PageManager> repositoryProvider, Provider<AppSettings> cacheProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
  }
  @Override
  public EventList get() {
    // Both providers are queried on every call, so whether lists share these dependencies depends
    // on how the providers are scoped.
    return newInstance(repositoryProvider.get(), cacheProvider.get());
  }
  public static EventListFactory create(Provider<PageManager> repositoryProvider, Provider<AppSettings> cacheProvider) {
    return new EventListFactory(repositoryProvider, cacheProvider);
  }
  
  /**
   * Lets a caller that already holds both dependencies skip the providers.
   */
  public static  EventList newInstance(PageManager repository, AppSettings cache) {
    return new EventList(repository, cache);
  }
}
