/*
 * Dagger Factory for TicketListPage that keeps providers for the page's two constructor
 * dependencies. Each get call takes one value from each provider and passes them to the injection
 * constructor, producing a new page every time. The static create and newInstance methods allow
 * building the factory or a page without an existing factory instance.
 */
package de.elmenex.messeapp.core.ticketlist;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketListPage_Factory implements Factory<TicketListPage> {
  private final Provider<PageManager> pageManagerProvider;

  private final Provider<AppSettings> bannerHandlerProvider;

  public TicketListPage_Factory(Provider<PageManager> pageManagerProvider,
      Provider<AppSettings> bannerHandlerProvider) {
    this.pageManagerProvider = pageManagerProvider;
    this.bannerHandlerProvider = bannerHandlerProvider;
  }

  @Override
  public TicketListPage get() {
    // Whether the PageManager and AppSettings are shared between pages depends on the providers
    // passed in, not on this factory.
    return newInstance(pageManagerProvider.get(), bannerHandlerProvider.get());
  }

  public static TicketListPage_Factory create(Provider<PageManager> pageManagerProvider,
      Provider<AppSettings> bannerHandlerProvider) {
    return new TicketListPage_Factory(pageManagerProvider, bannerHandlerProvider);
  }

  public static TicketListPage newInstance(PageManager pageManager, AppSettings bannerHandler) {
    return new TicketListPage(pageManager, bannerHandler);
  }
}
