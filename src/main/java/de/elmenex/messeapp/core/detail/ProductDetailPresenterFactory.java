/*
 * Implements Dagger's Factory for ProductDetailPresenter as a singleton factory that builds a new
 * presenter on every call.
 */
package de.elmenex.messeapp.core.detail;

import dagger.internal.Factory;

public final class ProductDetailPresenterFactory implements Factory<ProductDetailPresenter> {
  public static ProductDetailPresenterFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductDetailPresenter newInstance() {
    return new ProductDetailPresenter();
  }

  @Override
  public ProductDetailPresenter get() {
    return newInstance();
  }

  /**
   * Holder class, so INSTANCE is created on the first getInstance call.
   */
  private static final class InstanceHolder {
    private static final ProductDetailPresenterFactory INSTANCE = new ProductDetailPresenterFactory();
  }
}
