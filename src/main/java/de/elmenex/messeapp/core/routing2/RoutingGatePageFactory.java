/*
 * A stateless Dagger Factory: get makes a new RoutingGatePage per call, and create returns one
 * shared factory.
 */
package de.elmenex.messeapp.core.routing2;

import dagger.internal.Factory;

public final class RoutingGatePageFactory implements Factory<RoutingGatePage> {
	/**
	 * Loaded on the first call to create, so the single instance is made lazily.
	 */
	private static final class InstanceHolder {
		private static final RoutingGatePageFactory INSTANCE = new RoutingGatePageFactory();
	}

	@Override
	public RoutingGatePage get() {
		return newInstance();
	}

	public static RoutingGatePageFactory create() {
		return InstanceHolder.INSTANCE;
	}

	public static RoutingGatePage newInstance() {
		return new RoutingGatePage();
	}
}
