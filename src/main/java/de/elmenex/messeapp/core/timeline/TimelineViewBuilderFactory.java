/*
 * Dagger factory that wraps the stored TimelineViewSwitcher provider in a new TimelineViewBuilder
 * on each get. It passes the provider rather than a switcher, so the switcher is obtained only
 * when build runs.
 */
package de.elmenex.messeapp.core.timeline;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimelineViewBuilderFactory implements Factory<TimelineViewBuilder> {
  private final Provider<TimelineViewSwitcher> provider;

  public TimelineViewBuilderFactory(Provider<TimelineViewSwitcher> provider) {
    this.provider = provider;
  }

  @Override
  public TimelineViewBuilder get() {
    return newInstance(provider);
  }

  public static TimelineViewBuilderFactory create(Provider<TimelineViewSwitcher> provider) {
    return new TimelineViewBuilderFactory(provider);
  }

  public static TimelineViewBuilder newInstance(Provider<TimelineViewSwitcher> timelineProvider) {
    return new TimelineViewBuilder(timelineProvider);
  }
}
