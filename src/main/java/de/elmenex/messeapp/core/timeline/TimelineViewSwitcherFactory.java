/*
 * Dagger factory that resolves the PageManager from its provider at each get and passes it to a
 * new TimelineViewSwitcher.
 */
package de.elmenex.messeapp.core.timeline;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageManager;

import javax.inject.Provider;

public final class TimelineViewSwitcherFactory implements Factory<TimelineViewSwitcher> {
  private final Provider<PageManager> provider;

  public TimelineViewSwitcherFactory(Provider<PageManager> provider) {
    this.provider = provider;
  }

  @Override
  public TimelineViewSwitcher get() {
    return newInstance(provider.get());
  }

  public static TimelineViewSwitcherFactory create(Provider<PageManager> provider) {
    return new TimelineViewSwitcherFactory(provider);
  }

  public static TimelineViewSwitcher newInstance(PageManager navigator) {
    return new TimelineViewSwitcher(navigator);
  }
}
