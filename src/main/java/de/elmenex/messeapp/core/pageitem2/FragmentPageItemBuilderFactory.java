/*
 * Dagger factory giving a new FragmentPageItemBuilder per get, each using the FragmentPageItem
 * provider passed to the constructor; of creates such a factory and newInstance builds a builder
 * from any provider directly.
 */
package de.elmenex.messeapp.core.pageitem2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentPageItemBuilderFactory implements Factory<FragmentPageItemBuilder> {
  private final Provider<FragmentPageItem> provider;

  public FragmentPageItemBuilderFactory(Provider<FragmentPageItem> provider) {
    this.provider = provider;
  }

  public static FragmentPageItemBuilderFactory of(Provider<FragmentPageItem> provider) {
    return new FragmentPageItemBuilderFactory(provider);
  }

  public static FragmentPageItemBuilder newInstance(Provider<FragmentPageItem> provider) {
    return new FragmentPageItemBuilder(provider);
  }

  @Override
  public FragmentPageItemBuilder get() {
    return newInstance(provider);
  }
}
