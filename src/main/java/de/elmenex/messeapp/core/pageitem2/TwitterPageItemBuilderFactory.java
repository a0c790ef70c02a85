/*
 * Dagger factory giving a new TwitterPageItemBuilder per get, each using the TwitterPageItem
 * provider stored at construction; of wraps a provider and newInstance builds a builder directly.
 */
package de.elmenex.messeapp.core.pageitem2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwitterPageItemBuilderFactory implements Factory<TwitterPageItemBuilder> {
  private final Provider<TwitterPageItem> provider;

  public TwitterPageItemBuilderFactory(Provider<TwitterPageItem> provider) {
    this.provider = provider;
  }

  public static TwitterPageItemBuilderFactory of(Provider<TwitterPageItem> provider) {
    return new TwitterPageItemBuilderFactory(provider);
  }

  public static TwitterPageItemBuilder newInstance(Provider<TwitterPageItem> provider) {
    return new TwitterPageItemBuilder(provider);
  }

  @Override
  public TwitterPageItemBuilder get() {
    return newInstance(provider);
  }
}
