/*
 * Injection factory for ExhibitorList: get pulls a page manager and app settings from their
 * providers at call time and passes them to a new list, so each call yields a separate instance.
 * create wraps the two providers, while newInstance builds from values already in hand.
 */
package de.elmenex.messeapp.core.exhibitor.filter;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import javax.inject.Provider;

public final class ExhibitorListFactory implements Factory<ExhibitorList> {
  private final Provider<PageManager> pageManagerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  public ExhibitorListFactory(Provider<PageManager> pageManagerProvider,
      Provider<AppSettings> appSettingsProvider) {
    this.pageManagerProvider = pageManagerProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public ExhibitorList get() {
    return newInstance(pageManagerProvider.get(), appSettingsProvider.get());
  }

  public static ExhibitorListFactory create(Provider<PageManager> pageManagerProvider,
      Provider<AppSettings> appSettingsProvider) {
    return new ExhibitorListFactory(pageManagerProvider, appSettingsProvider);
  }

  public static ExhibitorList newInstance(PageManager pm, AppSettings settings) {
    return new ExhibitorList(pm, settings);
  }
}
