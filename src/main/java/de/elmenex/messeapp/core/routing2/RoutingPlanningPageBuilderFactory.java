/*
 * A Dagger Factory that keeps one RoutingListFragment provider and wraps it in a new
 * RoutingPlanningPageBuilder on each get call.
 */
package de.elmenex.messeapp.core.routing2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoutingPlanningPageBuilderFactory implements Factory<RoutingPlanningPageBuilder> {
	/**
	 * Handed to each builder unchanged; it is not called here.
	 */
	private final Provider<RoutingListFragment> pageProvider;

	public RoutingPlanningPageBuilderFactory(Provider<RoutingListFragment> pageProvider) {
		this.pageProvider = pageProvider;
	}

	@Override
	public RoutingPlanningPageBuilder get() {
		return newInstance(pageProvider);
	}

	public static RoutingPlanningPageBuilderFactory create(Provider<RoutingListFragment> pageProvider) {
		return new RoutingPlanningPageBuilderFactory(pageProvider);
	}

	/**
	 * Static, so a builder can be made from a provider without a factory instance.
	 */
	public static RoutingPlanningPageBuilder newInstance(Provider<RoutingListFragment> pageProvider) {
		return new RoutingPlanningPageBuilder(pageProvider);
	}
}
