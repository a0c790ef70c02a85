/*
 * Injection factory whose get returns a new DayListBuilder on every call, passing along the
 * DayList provider so the builder can obtain lists from it.
 */
package de.elmenex.messeapp.core.l6.r.days;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DayListBuilderFactory implements Factory<DayListBuilder> {
  private final Provider<DayList> listProvider;

  public DayListBuilderFactory(Provider<DayList> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public DayListBuilder get() {
    return newInstance(listProvider);
  }

  public static DayListBuilderFactory create(Provider<DayList> listProvider) {
    return new DayListBuilderFactory(listProvider);
  }

  public static DayListBuilder newInstance(Provider<DayList> listProvider) {
    return new DayListBuilder(listProvider);
  }
}
