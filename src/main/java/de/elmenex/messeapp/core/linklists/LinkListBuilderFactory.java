/*
 * Supplies LinkListBuilder instances through Dagger's Factory interface. get passes the page
 * provider on unchanged, so the builder gets the provider, not a page.
 */
package de.elmenex.messeapp.core.linklists;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkListBuilderFactory implements Factory<LinkListBuilder> {
  private final Provider<LinkListPage> pageProvider;

  public LinkListBuilderFactory(Provider<LinkListPage> pageProvider) {
    this.pageProvider = pageProvider;
  }

  @Override
  public LinkListBuilder get() {
    return newInstance(pageProvider);
  }

  public static LinkListBuilderFactory create(Provider<LinkListPage> pageProvider) {
    return new LinkListBuilderFactory(pageProvider);
  }

  /** Proxies {@link LinkListBuilder#LinkListBuilder(Provider)}. */
  public static LinkListBuilder newInstance(Provider<LinkListPage> pageProvider) {
    // newInstance can call the package-private constructor because it shares the builder's
    // package.
    return new LinkListBuilder(pageProvider);
  }
}
