/*
 * A Dagger Factory that makes a new RoutingListFragment on each get. It hands the fragment a
 * PageManager and an AppSettings, each fetched from its provider at that moment.
 */
package de.elmenex.messeapp.core.routing2;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import javax.inject.Provider;

public final class RoutingPlanningPageFactory implements Factory<RoutingListFragment> {
	/**
	 * Supplies the PageManager that becomes the fragment's first constructor argument.
	 */
	private final Provider<PageManager> repositoryProvider;
	private final Provider<AppSettings> settingsProvider;

	public RoutingPlanningPageFactory(Provider<PageManager> repositoryProvider, Provider<AppSettings> settingsProvider) {
		this.repositoryProvider = repositoryProvider;
		this.settingsProvider = settingsProvider;
	}

	@Override
	public RoutingListFragment get() {
		// Both providers are queried on every call, so whether a dependency is shared or fresh
		// depends on its provider, not on this class.
		return newInstance(repositoryProvider.get(), settingsProvider.get());
	}

	public static RoutingPlanningPageFactory create(Provider<PageManager> repositoryProvider, Provider<AppSettings> settingsProvider) {
		return new RoutingPlanningPageFactory(repositoryProvider, settingsProvider);
	}

	/**
	 * Static, so the fragment can be built directly from dependencies that are already resolved.
	 */
	public static RoutingListFragment newInstance(PageManager repository, AppSettings settings) {
		return new RoutingListFragment(repository, settings);
	}
}
