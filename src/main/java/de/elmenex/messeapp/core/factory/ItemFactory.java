/*
 * Dagger factory that builds a TopicConfigListPage from a PageManager and an AppSettings. The
 * constructor and create only keep the two providers. get reads one value from each provider on
 * every call and passes them to newInstance, so each call returns a new page.
 */
package de.elmenex.messeapp.core.factory;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import javax.inject.Provider;

public final class ItemFactory implements Factory<TopicConfigListPage> {
  private final Provider<PageManager> itemStoreProvider;

  private final Provider<AppSettings> settingsProvider;

  public ItemFactory(Provider<PageManager> itemStoreProvider,
      Provider<AppSettings> settingsProvider) {
    this.itemStoreProvider = itemStoreProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ItemFactory create(Provider<PageManager> itemStoreProvider,
      Provider<AppSettings> settingsProvider) {
    return new ItemFactory(itemStoreProvider, settingsProvider);
  }

  public static TopicConfigListPage newInstance(PageManager itemStore, AppSettings settings) {
    return new TopicConfigListPage(itemStore, settings);
  }

  @Override
  public TopicConfigListPage get() {
    // Neither provider is read until this point, so both dependencies are resolved fresh on each
    // request.
    return newInstance(itemStoreProvider.get(), settingsProvider.get());
  }
}
