/*
 * Creates LinkListPage instances for Dagger through its Factory interface. get draws a fresh
 * PageManager and AppSettings from the providers on every call and passes them to the page's
 * package-private constructor. newInstance reaches that constructor from the same package, and
 * create only wraps the two providers.
 */
package de.elmenex.messeapp.core.linklists;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkListPageFactory implements Factory<LinkListPage> {
  private final Provider<PageManager> contextProvider;

  private final Provider<AppSettings> serviceProvider;

  public LinkListPageFactory(Provider<PageManager> contextProvider, Provider<AppSettings> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LinkListPage get() {
    // Each call yields a new page.
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static LinkListPageFactory create(Provider<PageManager> contextProvider, Provider<AppSettings> serviceProvider) {
    return new LinkListPageFactory(contextProvider, serviceProvider);
  }

  /** Proxies {@link LinkListPage#LinkListPage(PageManager,AppSettings)}. */
  public static LinkListPage newInstance(PageManager context, AppSettings service) {
    return new LinkListPage(context, service);
  }
}
