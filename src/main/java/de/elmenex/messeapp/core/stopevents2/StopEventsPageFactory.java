/*
 * A stateless Dagger Factory: get makes a new StopEventsPage each time, and create returns one
 * shared factory.
 */
package de.elmenex.messeapp.core.stopevents2;

import dagger.internal.Factory;

public final class StopEventsPageFactory implements Factory<StopEventsPage> {
	/**
	 * Loaded on the first call to create, so the single instance is made lazily.
	 */
	private static final class InstanceHolder {
		private static final StopEventsPageFactory INSTANCE = new StopEventsPageFactory();
	}

	@Override
	public StopEventsPage get() {
		return newInstance();
	}

	public static StopEventsPageFactory create() {
		return InstanceHolder.INSTANCE;
	}

	public static StopEventsPage newInstance() {
		return new StopEventsPage();
	}
}
