/*
 * Keeps stop names, stop lines, a stop id and a line id. build copies them onto the StopEventsPage
 * that the base builder gets from the provider.
 */
package de.elmenex.messeapp.core.stopevents2;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public final class StopEventsPageBuilder extends PageItemBuilder<StopEventsPageBuilder, StopEventsPage> {

	/**
	 * Defaults to an empty array, so build never passes a null stop names array.
	 */
	private String[] stopNames = new String[0];

	/**
	 * A LinkedHashMap keeps keys in insertion order. The page is given this same map object, so
	 * the builder and the page share it.
	 */
	private Map<String, List<StopLineInfo>> stopLines = new LinkedHashMap<String, List<StopLineInfo>>();

	private Integer stopId;

	private Integer lineId;

	@Inject
	public StopEventsPageBuilder(@NotNull final Provider<StopEventsPage> pageItemProvider) {
		super(pageItemProvider);
	}

	@Override
	@NotNull
	public StopEventsPage build() {
		// The base build runs first. The stop id and line id stay null unless set, and are copied
		// as null.
		final StopEventsPage stopEventsPage = super.build();
		stopEventsPage.setStopNames(this.stopNames);
		stopEventsPage.setStopLines(this.stopLines);
		stopEventsPage.setStopId(this.stopId);
		stopEventsPage.setLineId(this.lineId);
		return stopEventsPage;
	}
}
