/*
 * A Dagger Factory that keeps one StopEventsPage provider and wraps it in a new
 * StopEventsPageBuilder on each get call.
 */
package de.elmenex.messeapp.core.stopevents2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StopEventsPageBuilderFactory implements Factory<StopEventsPageBuilder> {
	/**
	 * Handed to each builder unchanged; it is not called here.
	 */
	private final Provider<StopEventsPage> pageProvider;

	public StopEventsPageBuilderFactory(final Provider<StopEventsPage> provider) {
		super();
		this.pageProvider = provider;
	}

	@Override
	public StopEventsPageBuilder get() {
		return newInstance(this.pageProvider);
	}

	public static StopEventsPageBuilderFactory create(final Provider<StopEventsPage> provider) {
		return new StopEventsPageBuilderFactory(provider);
	}

	/**
	 * Static, so a builder can be made straight from a provider.
	 */
	public static StopEventsPageBuilder newInstance(final Provider<StopEventsPage> provider) {
		return new StopEventsPageBuilder(provider);
	}
}
