/*
 * Dagger factory that creates a new ProductListPageBuilder on every get call and hands it the page
 * provider, which the builder uses to obtain the pages it configures.
 */
package de.elmenex.messeapp.core.productlist;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProductListPageBuilderFactory implements Factory<ProductListPageBuilder> {
  private final Provider<ProductListPage> delegateProvider;

  public ProductListPageBuilderFactory(Provider<ProductListPage> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public ProductListPageBuilder get() {
    return newInstance(delegateProvider);
  }

  public static ProductListPageBuilderFactory create(Provider<ProductListPage> delegateProvider) {
    return new ProductListPageBuilderFactory(delegateProvider);
  }

  /**
   * The static form lets code that already holds a provider create a builder without making a
   * factory instance.
   */
  public static ProductListPageBuilder newInstance(Provider<ProductListPage> delegateProvider) {
    return new ProductListPageBuilder(delegateProvider);
  }
}
