/*
 * Dagger Factory that creates a TicketListPageProvider from the held Provider of TicketListPage.
 * get hands over that provider itself, not a page taken from it, so no TicketListPage is built at
 * this step.
 */
package de.elmenex.messeapp.core.ticketlist;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketListPageProvider_Factory implements Factory<TicketListPageProvider> {
  private final Provider<TicketListPage> providerProvider;

  public TicketListPageProvider_Factory(Provider<TicketListPage> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public TicketListPageProvider get() {
    return newInstance(providerProvider);
  }

  public static TicketListPageProvider_Factory create(Provider<TicketListPage> providerProvider) {
    return new TicketListPageProvider_Factory(providerProvider);
  }

  /**
   * Lets callers build the provider directly without creating a factory.
   */
  public static TicketListPageProvider newInstance(Provider<TicketListPage> provider) {
    return new TicketListPageProvider(provider);
  }
}
