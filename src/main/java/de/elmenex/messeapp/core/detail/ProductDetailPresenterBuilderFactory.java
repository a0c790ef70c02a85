/*
 * Implements Dagger's Factory for ProductDetailPresenterBuilder by keeping the presenter provider
 * and passing it to a new builder on each request.
 */
package de.elmenex.messeapp.core.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDetailPresenterBuilderFactory implements Factory<ProductDetailPresenterBuilder> {
  private final Provider<ProductDetailPresenter> presenterProvider;

  public ProductDetailPresenterBuilderFactory(Provider<ProductDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static ProductDetailPresenterBuilderFactory create(
      Provider<ProductDetailPresenter> presenterProvider) {
    return new ProductDetailPresenterBuilderFactory(presenterProvider);
  }

  public static ProductDetailPresenterBuilder newInstance(
      Provider<ProductDetailPresenter> presenterProvider) {
    return new ProductDetailPresenterBuilder(presenterProvider);
  }

  @Override
  public ProductDetailPresenterBuilder get() {
    return newInstance(presenterProvider);
  }
}
