/*
 * Creates EventFilter builders for dependency injection, passing on the EventList provider itself
 * rather than a resolved list, so each builder can obtain new lists when build runs.
 */
package de.elmenex.messeapp.core.eventlist;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventFilterFactory implements Factory<EventFilter> {
  private final Provider<EventList> provider;

  public EventFilterFactory(Provider<EventList> provider) {
    this.provider = provider;
  }
  @Override
  public EventFilter get() {
    return newInstance(provider);
  }
  public static EventFilterFactory create(Provider<EventList> provider) {
    return new EventFilterFactory(provider);
  }
  
  public static  EventFilter newInstance( Provider<EventList> providerSource) {
    return new EventFilter(providerSource);
  }
}
