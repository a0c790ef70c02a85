/*
 * A Dagger Factory that keeps one RoutingRoutePage provider and wraps it in a new
 * RoutingRoutePageBuilder on each get call.
 */
package de.elmenex.messeapp.core.routing2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoutingRoutePageBuilderFactory implements Factory<RoutingRoutePageBuilder> {
	/**
	 * Passed to every builder unchanged; it is not called here.
	 */
	private final Provider<RoutingRoutePage> pageProvider;

	public RoutingRoutePageBuilderFactory(final Provider<RoutingRoutePage> provider) {
		super();
		this.pageProvider = provider;
	}

	@Override
	public RoutingRoutePageBuilder get() {
		return newInstance(this.pageProvider);
	}

	public static RoutingRoutePageBuilderFactory create(final Provider<RoutingRoutePage> provider) {
		return new RoutingRoutePageBuilderFactory(provider);
	}

	/**
	 * Static, so a builder can be made straight from a provider.
	 */
	public static RoutingRoutePageBuilder newInstance(final Provider<RoutingRoutePage> provider) {
		return new RoutingRoutePageBuilder(provider);
	}
}
