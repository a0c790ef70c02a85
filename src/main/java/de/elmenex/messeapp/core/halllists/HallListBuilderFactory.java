/*
 * Supplies HallListBuilder instances through Dagger's Factory interface. get passes the page
 * provider itself, not a page, to a new builder, so each builder can request its own page later.
 */
package de.elmenex.messeapp.core.halllists;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HallListBuilderFactory implements Factory<HallListBuilder> {
  private final Provider<HallListPage> pageProvider;

  public HallListBuilderFactory(Provider<HallListPage> pageProvider) {
    this.pageProvider = pageProvider;
  }

  @Override
  public HallListBuilder get() {
    // Each call returns a new builder.
    return newInstance(pageProvider);
  }

  public static HallListBuilderFactory create(Provider<HallListPage> pageProvider) {
    return new HallListBuilderFactory(pageProvider);
  }

  /** Proxies {@link HallListBuilder#HallListBuilder(Provider)}. */
  public static HallListBuilder newInstance(Provider<HallListPage> pageProvider) {
    return new HallListBuilder(pageProvider);
  }
}
