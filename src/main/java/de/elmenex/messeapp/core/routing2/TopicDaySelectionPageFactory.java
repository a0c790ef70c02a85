/*
 * A stateless Dagger Factory: get makes a new TopicDaySelectionPage on each call, and create
 * always returns one shared factory.
 */
package de.elmenex.messeapp.core.routing2;

import dagger.internal.Factory;

public final class TopicDaySelectionPageFactory implements Factory<TopicDaySelectionPage> {
	/**
	 * Loaded on the first call to create, so the single instance is made lazily.
	 */
	private static final class InstanceHolder {
		private static final TopicDaySelectionPageFactory INSTANCE = new TopicDaySelectionPageFactory();
	}

	@Override
	public TopicDaySelectionPage get() {
		return newInstance();
	}

	public static TopicDaySelectionPageFactory create() {
		return InstanceHolder.INSTANCE;
	}

	public static TopicDaySelectionPage newInstance() {
		return new TopicDaySelectionPage();
	}
}
