/*
 * Dagger factory for StopEventListPageItem that holds providers for the page manager, banner
 * handler and topic manager and passes their values to the injected constructor. Storing a
 * provider fetches nothing; the three dependencies are obtained only when get runs, and the
 * constructor then rejects a null for any of them.
 */
package de.elmenex.messeapp.core.stopevent;

import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class StopEventListPageItemFactory implements Factory<StopEventListPageItem> {
  private final Provider<PageManager> pageManagerProvider;

  private final Provider<AppSettings> bannerHandlerProvider;

  private final Provider<TopicManager> topicManagerProvider;

  public StopEventListPageItemFactory(
      Provider<PageManager> pageManagerProvider,
      Provider<AppSettings> bannerHandlerProvider,
      Provider<TopicManager> topicManagerProvider) {
    this.pageManagerProvider = pageManagerProvider;
    this.bannerHandlerProvider = bannerHandlerProvider;
    this.topicManagerProvider = topicManagerProvider;
  }

  @Override
  public StopEventListPageItem get() {
    // All three providers are queried on every call, so each new page receives the instances they
    // supply at that moment.
    return newInstance(pageManagerProvider.get(), bannerHandlerProvider.get(), topicManagerProvider.get());
  }

  public static StopEventListPageItemFactory create(Provider<PageManager> pageManagerProvider,
      Provider<AppSettings> bannerHandlerProvider,
      Provider<TopicManager> topicManagerProvider) {
    return new StopEventListPageItemFactory(pageManagerProvider, bannerHandlerProvider, topicManagerProvider);
  }

  public static StopEventListPageItem newInstance(PageManager pageManager,
      AppSettings bannerHandler, TopicManager topicManager) {
    return new StopEventListPageItem(pageManager, bannerHandler, topicManager);
  }
}
