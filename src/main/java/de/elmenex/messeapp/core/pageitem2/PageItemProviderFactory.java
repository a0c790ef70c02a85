/*
 * Dagger factory whose get builds a new ExhibitorListPageBuilder around the ExhibitorListPage
 * provider stored at construction; of wraps a provider in a factory and newInstance builds the
 * builder without one.
 */
package de.elmenex.messeapp.core.pageitem2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PageItemProviderFactory implements Factory<ExhibitorListPageBuilder> {
  private final Provider<ExhibitorListPage> provider;

  public PageItemProviderFactory(Provider<ExhibitorListPage> provider) {
    this.provider = provider;
  }

  public static PageItemProviderFactory of(Provider<ExhibitorListPage> provider) {
    return new PageItemProviderFactory(provider);
  }

  public static ExhibitorListPageBuilder newInstance(Provider<ExhibitorListPage> provider) {
    return new ExhibitorListPageBuilder(provider);
  }

  @Override
  public ExhibitorListPageBuilder get() {
    return newInstance(provider);
  }
}
