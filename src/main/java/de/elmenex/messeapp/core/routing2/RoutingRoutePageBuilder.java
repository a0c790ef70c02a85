/*
 * Holds an optional initial date set by withInitialDate. build copies it onto the RoutingRoutePage
 * that the base builder gets from the provider.
 */
package de.elmenex.messeapp.core.routing2;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RoutingRoutePageBuilder extends PageItemBuilder<RoutingRoutePageBuilder, RoutingRoutePage> {

	/**
	 * Null unless withInitialDate is called, and copied to the page either way.
	 */
	@Nullable
	private Date initialDate;

	@Inject
	public RoutingRoutePageBuilder(@NotNull final Provider<RoutingRoutePage> pageItemProvider) {
		super(pageItemProvider);
	}

	@Override
	@NotNull
	public RoutingRoutePage build() {
		final RoutingRoutePage routingRoutePage = super.build();
		// Runs after the base build, so it overwrites the page's initialDate with the builder's
		// value.
		routingRoutePage.setInitialDate(initialDate);
		return routingRoutePage;
	}

	@NotNull
	public final RoutingRoutePageBuilder withInitialDate(@Nullable final Date initialDate) {
		this.initialDate = initialDate;
		return this;
	}
}
