/*
 * A stateless Dagger Factory: get makes a new RoutingRoutePage each time, and create returns one
 * shared factory.
 */
package de.elmenex.messeapp.core.routing2;

import dagger.internal.Factory;

public final class RoutingRoutePageFactory implements Factory<RoutingRoutePage> {
	/**
	 * Loaded on the first call to create, so the single instance is made lazily.
	 */
	private static final class InstanceHolder {
		private static final RoutingRoutePageFactory INSTANCE = new RoutingRoutePageFactory();
	}

	@Override
	public RoutingRoutePage get() {
		return newInstance();
	}

	public static RoutingRoutePageFactory create() {
		return InstanceHolder.INSTANCE;
	}

	public static RoutingRoutePage newInstance() {
		return new RoutingRoutePage();
	}
}
