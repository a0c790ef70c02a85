/*
 * Dagger factory for ExhibitorListAzFactory that holds the page provider and passes it to each
 * builder it creates.
 */
package de.elmenex.messeapp.core.exhibitor.filter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExhibitorListAzFactory_Factory implements Factory<ExhibitorListAzFactory> {
  private final Provider<ExhibitorList2> tabProvider;

  public ExhibitorListAzFactory_Factory(Provider<ExhibitorList2> tabProvider) {
    this.tabProvider = tabProvider;
  }

  @Override
  public ExhibitorListAzFactory get() {
    // Each call creates a new builder that shares the same provider.
    return newInstance(tabProvider);
  }

  public static ExhibitorListAzFactory_Factory create(Provider<ExhibitorList2> tabProvider) {
    return new ExhibitorListAzFactory_Factory(tabProvider);
  }

  public static ExhibitorListAzFactory newInstance(Provider<ExhibitorList2> tabProvider) {
    return new ExhibitorListAzFactory(tabProvider);
  }
}
