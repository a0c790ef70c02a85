/*
 * Dagger factory for NewsListBuilder. Each get() call creates a new builder and hands it the same
 * fragment provider, so every builder can request its own fragments.
 */
package de.elmenex.messeapp.core.newslist;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsListBuilderFactory implements Factory<NewsListBuilder> {
  private final Provider<NewsListFragment> provider;

  public NewsListBuilderFactory(Provider<NewsListFragment> provider) {
    this.provider = provider;
  }

  @Override
  public NewsListBuilder get() {
    return newInstance(provider);
  }

  public static NewsListBuilderFactory create(Provider<NewsListFragment> provider) {
    return new NewsListBuilderFactory(provider);
  }

  public static NewsListBuilder newInstance(Provider<NewsListFragment> provider) {
    return new NewsListBuilder(provider);
  }
}
