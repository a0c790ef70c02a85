/*
 * Creates HallListPage instances for Dagger through its Factory interface. get asks both providers
 * for fresh values on every call and passes them to the page's package-private constructor.
 * newInstance can reach that constructor because it sits in the same package, and create only
 * wraps the two providers.
 */
package de.elmenex.messeapp.core.halllists;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HallListPageFactory implements Factory<HallListPage> {
  private final Provider<PageManager> contextProvider;

  private final Provider<AppSettings> serviceProvider;

  public HallListPageFactory(Provider<PageManager> contextProvider, Provider<AppSettings> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public HallListPage get() {
    // Each call yields a new page.
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static HallListPageFactory create(Provider<PageManager> contextProvider, Provider<AppSettings> serviceProvider) {
    return new HallListPageFactory(contextProvider, serviceProvider);
  }

  /** Proxies {@link HallListPage#HallListPage(PageManager,AppSettings)}. */
  public static HallListPage newInstance(PageManager context, AppSettings service) {
    return new HallListPage(context, service);
  }
}
