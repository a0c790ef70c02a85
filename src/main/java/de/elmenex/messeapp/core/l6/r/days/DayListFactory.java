/*
 * Injection factory for DayList: get fetches a page manager and app settings from their providers
 * at call time and constructs a new list with them, so every call yields a distinct instance.
 * create wraps the providers, while newInstance builds from values already in hand.
 */
package de.elmenex.messeapp.core.l6.r.days;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import javax.inject.Provider;

public final class DayListFactory implements Factory<DayList> {
  private final Provider<PageManager> pageManagerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  public DayListFactory(Provider<PageManager> pageManagerProvider,
      Provider<AppSettings> appSettingsProvider) {
    this.pageManagerProvider = pageManagerProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public DayList get() {
    return newInstance(pageManagerProvider.get(), appSettingsProvider.get());
  }

  public static DayListFactory create(Provider<PageManager> pageManagerProvider,
      Provider<AppSettings> appSettingsProvider) {
    return new DayListFactory(pageManagerProvider, appSettingsProvider);
  }

  public static DayList newInstance(PageManager pm, AppSettings settings) {
    return new DayList(pm, settings);
  }
}
