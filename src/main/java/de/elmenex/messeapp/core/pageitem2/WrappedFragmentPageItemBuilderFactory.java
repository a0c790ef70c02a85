/*
 * Dagger factory that returns a new WrappedFragmentPageItemBuilder on each get, all sharing the
 * WrappedFragmentPageItem provider given at construction; of creates such a factory and
 * newInstance builds a builder straight from any provider.
 */
package de.elmenex.messeapp.core.pageitem2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WrappedFragmentPageItemBuilderFactory implements Factory<WrappedFragmentPageItemBuilder> {
  private final Provider<WrappedFragmentPageItem> provider;

  public WrappedFragmentPageItemBuilderFactory(Provider<WrappedFragmentPageItem> provider) {
    this.provider = provider;
  }

  public static WrappedFragmentPageItemBuilderFactory of(
      Provider<WrappedFragmentPageItem> provider) {
    return new WrappedFragmentPageItemBuilderFactory(provider);
  }

  public static WrappedFragmentPageItemBuilder newInstance(
      Provider<WrappedFragmentPageItem> provider) {
    return new WrappedFragmentPageItemBuilder(provider);
  }

  @Override
  public WrappedFragmentPageItemBuilder get() {
    return newInstance(provider);
  }
}
