/*
 * Dagger Factory that creates ExhibitorStringList pages, resolving the page manager and app
 * settings from their providers and passing them to the constructor.
 */
package de.elmenex.messeapp.core.exhibitor.filter;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import javax.inject.Provider;

public final class ExhibitorStringList_Factory implements Factory<ExhibitorStringList> {
  private final Provider<PageManager> environmentProvider;

  private final Provider<AppSettings> contextProvider;

  public ExhibitorStringList_Factory(Provider<PageManager> environmentProvider,
      Provider<AppSettings> contextProvider) {
    this.environmentProvider = environmentProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExhibitorStringList get() {
    // Both providers are queried on every call and each call constructs a new page, so this
    // factory never reuses a page.
    return newInstance(environmentProvider.get(), contextProvider.get());
  }

  public static ExhibitorStringList_Factory create(Provider<PageManager> environmentProvider,
      Provider<AppSettings> contextProvider) {
    return new ExhibitorStringList_Factory(environmentProvider, contextProvider);
  }

  public static ExhibitorStringList newInstance(PageManager environment, AppSettings context) {
    return new ExhibitorStringList(environment, context);
  }
}
