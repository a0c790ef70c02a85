/*
 * Dagger factory that creates a new StopEventListPageItemBuilder on every get call and passes it
 * the page provider, which the builder's build uses to obtain the page it configures.
 */
package de.elmenex.messeapp.core.stopevent;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class StopEventListPageItemBuilderFactory implements Factory<StopEventListPageItemBuilder> {
  private final Provider<StopEventListPageItem> provider;

  public StopEventListPageItemBuilderFactory(Provider<StopEventListPageItem> provider) {
    this.provider = provider;
  }

  @Override
  public StopEventListPageItemBuilder get() {
    return newInstance(provider);
  }

  public static StopEventListPageItemBuilderFactory create(
      Provider<StopEventListPageItem> provider) {
    return new StopEventListPageItemBuilderFactory(provider);
  }

  public static StopEventListPageItemBuilder newInstance(
      Provider<StopEventListPageItem> provider) {
    return new StopEventListPageItemBuilder(provider);
  }
}
