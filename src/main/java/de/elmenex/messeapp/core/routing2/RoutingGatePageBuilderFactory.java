/*
 * A Dagger Factory that keeps one RoutingGatePage provider and returns a new
 * RoutingGatePageBuilder around it on each get call.
 */
package de.elmenex.messeapp.core.routing2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoutingGatePageBuilderFactory implements Factory<RoutingGatePageBuilder> {
	/**
	 * Passed to every builder unchanged; it is not called here.
	 */
	private final Provider<RoutingGatePage> pageProvider;

	public RoutingGatePageBuilderFactory(final Provider<RoutingGatePage> provider) {
		super();
		this.pageProvider = provider;
	}

	@Override
	public RoutingGatePageBuilder get() {
		return newInstance(this.pageProvider);
	}

	public static RoutingGatePageBuilderFactory create(final Provider<RoutingGatePage> provider) {
		return new RoutingGatePageBuilderFactory(provider);
	}

	/**
	 * Static, so a builder can be made straight from a provider.
	 */
	public static RoutingGatePageBuilder newInstance(final Provider<RoutingGatePage> provider) {
		return new RoutingGatePageBuilder(provider);
	}
}
