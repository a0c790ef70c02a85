package de.elmenex.messeapp.core.newslist;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import javax.inject.Provider;

/**
 * Dagger factory for NewsListFragment. Each get() call asks both providers for their current
 * instances and constructs a new fragment from them.
 */
public final class NewsListFragmentFactory implements Factory<NewsListFragment> {
  private final Provider<PageManager> componentProvider;

  private final Provider<AppSettings> dataProvider;

  public NewsListFragmentFactory(Provider<PageManager> componentProvider,
      Provider<AppSettings> dataProvider) {
    this.componentProvider = componentProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public NewsListFragment get() {
    return newInstance(componentProvider.get(), dataProvider.get());
  }

  public static NewsListFragmentFactory create(Provider<PageManager> componentProvider,
      Provider<AppSettings> dataProvider) {
    return new NewsListFragmentFactory(componentProvider, dataProvider);
  }

  /**
   * Builds a fragment from dependencies that are already resolved, so callers that hold them can
   * skip the providers.
   */
  public static NewsListFragment newInstance(PageManager component, AppSettings dataSettings) {
    return new NewsListFragment(component, dataSettings);
  }
}
