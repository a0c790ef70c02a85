/*
 * Dagger Factory for GlobalSearchListPage: get() resolves the PageManager and AppSettings
 * providers and passes the results to newInstance, which constructs a new page on each call;
 * create only stores the providers.
 */
package de.elmenex.messeapp.core.favorites2;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.injection.PageManager;

import javax.inject.Provider;

public final class ItemTypeFactory implements Factory<GlobalSearchListPage> {
  private final Provider<PageManager> localizedJsonProvider;

  private final Provider<AppSettings> settingsProvider;

  public ItemTypeFactory(Provider<PageManager> localizedJsonProvider,
      Provider<AppSettings> settingsProvider) {
    this.localizedJsonProvider = localizedJsonProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public GlobalSearchListPage get() {
    // Arguments are evaluated left to right, so the PageManager is obtained before the
    // AppSettings.
    return newInstance(localizedJsonProvider.get(), settingsProvider.get());
  }

  public static ItemTypeFactory create(Provider<PageManager> localizedJsonProvider,
      Provider<AppSettings> settingsProvider) {
    return new ItemTypeFactory(localizedJsonProvider, settingsProvider);
  }

  /**
   * Usable without Dagger when both dependencies are already at hand.
   */
  public static GlobalSearchListPage newInstance(PageManager localizedJson, AppSettings settings) {
    return new GlobalSearchListPage(localizedJson, settings);
  }
}
