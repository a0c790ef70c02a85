/*
 * Dagger factory for ExhibitorList2 that holds providers for the page manager and app settings.
 */
package de.elmenex.messeapp.core.exhibitor.filter;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import javax.inject.Provider;

public final class ExhibitorList_Factory implements Factory<ExhibitorList2> {
  private final Provider<PageManager> listProvider;

  private final Provider<AppSettings> appProvider;

  public ExhibitorList_Factory(Provider<PageManager> listProvider,
      Provider<AppSettings> appProvider) {
    this.listProvider = listProvider;
    this.appProvider = appProvider;
  }

  @Override
  public ExhibitorList2 get() {
    // Each call asks both providers for their current instances and constructs a new list page.
    // The page still needs its filters set before clearItems or any banner getter runs.
    return newInstance(listProvider.get(), appProvider.get());
  }

  public static ExhibitorList_Factory create(Provider<PageManager> listProvider,
      Provider<AppSettings> appProvider) {
    return new ExhibitorList_Factory(listProvider, appProvider);
  }

  public static ExhibitorList2 newInstance(PageManager listProvider, AppSettings appProvider) {
    return new ExhibitorList2(listProvider, appProvider);
  }
}
