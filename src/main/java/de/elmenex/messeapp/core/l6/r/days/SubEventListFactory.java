/*
 * A Dagger factory that resolves the PageManager and AppSettings providers on each get and passes
 * them to a new SubEventList, so every call yields a separate page. newInstance builds one from
 * dependencies that are already resolved.
 */
package de.elmenex.messeapp.core.l6.r.days;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import javax.inject.Provider;

public final class SubEventListFactory implements Factory<SubEventList> {
  private final Provider<PageManager> contextProvider;

  private final Provider<AppSettings> settingsProvider;

  public SubEventListFactory(Provider<PageManager> contextProvider,
      Provider<AppSettings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SubEventList get() {
    return newInstance(contextProvider.get(), settingsProvider.get());
  }

  public static SubEventListFactory create(Provider<PageManager> contextProvider,
      Provider<AppSettings> settingsProvider) {
    return new SubEventListFactory(contextProvider, settingsProvider);
  }

  public static SubEventList newInstance(PageManager context, AppSettings appSettings) {
    return new SubEventList(context, appSettings);
  }
}
