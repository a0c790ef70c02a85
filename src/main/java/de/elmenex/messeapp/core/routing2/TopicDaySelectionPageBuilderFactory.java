/*
 * A Dagger Factory that keeps one TopicDaySelectionPage provider and wraps it in a new
 * TopicDaySelectionPageBuilder on each get call.
 */
package de.elmenex.messeapp.core.routing2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicDaySelectionPageBuilderFactory implements Factory<TopicDaySelectionPageBuilder> {
	/**
	 * Passed to every builder unchanged; it is not called here.
	 */
	private final Provider<TopicDaySelectionPage> pageProvider;

	public TopicDaySelectionPageBuilderFactory(final Provider<TopicDaySelectionPage> provider) {
		super();
		this.pageProvider = provider;
	}

	@Override
	public TopicDaySelectionPageBuilder get() {
		return newInstance(this.pageProvider);
	}

	public static TopicDaySelectionPageBuilderFactory create(final Provider<TopicDaySelectionPage> provider) {
		return new TopicDaySelectionPageBuilderFactory(provider);
	}

	/**
	 * Static, so a builder can be made from a provider without a factory instance.
	 */
	public static TopicDaySelectionPageBuilder newInstance(final Provider<TopicDaySelectionPage> provider) {
		return new TopicDaySelectionPageBuilder(provider);
	}
}
