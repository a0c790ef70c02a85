/*
 * Dagger factory that creates NavigationDrawerProvider instances. It keeps providers for all four
 * dependencies; get() resolves the repository, icon provider and page manager at that moment,
 * while the activity provider is handed on unresolved so the drawer provider can fetch the
 * activity at each use. create builds the factory, and newInstance can call the package-private
 * constructor because the factory lives in the same package.
 */
package de.elmenex.messeapp.core.navigationdrawer;

import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.icon.IconProvider;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.shortcuts.RootItemProvider;

import javax.inject.Provider;

public final class NavigationDrawerProviderFactory implements dagger.internal.Factory<NavigationDrawerProvider> {
  /**
   * Kept as a Provider and never resolved here.
   */
  private final Provider<BaseDrawerActivity> activityProvider;

  private final Provider<RootItemProvider> configRepositoryProvider;

  private final Provider<IconProvider> iconLoaderProvider;

  private final Provider<PageManager> pageRegistryProvider;

  public NavigationDrawerProviderFactory(Provider<BaseDrawerActivity> activityProvider,
      Provider<RootItemProvider> configRepositoryProvider, Provider<IconProvider> iconLoaderProvider,
      Provider<PageManager> pageRegistryProvider) {
    this.activityProvider = activityProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.iconLoaderProvider = iconLoaderProvider;
    this.pageRegistryProvider = pageRegistryProvider;
  }

  public static NavigationDrawerProviderFactory create(Provider<BaseDrawerActivity> activityProvider,
      Provider<RootItemProvider> configRepositoryProvider, Provider<IconProvider> iconLoaderProvider,
      Provider<PageManager> pageRegistryProvider) {
    return new NavigationDrawerProviderFactory(activityProvider, configRepositoryProvider, iconLoaderProvider, pageRegistryProvider);
  }

  public static NavigationDrawerProvider newInstance(Provider<BaseDrawerActivity> activityProvider,
      RootItemProvider configRepository, IconProvider iconLoader, PageManager pageRegistry) {
    return new NavigationDrawerProvider(activityProvider, configRepository, iconLoader, pageRegistry);
  }

  @Override
  public NavigationDrawerProvider get() {
    // Each call builds a new NavigationDrawerProvider and calls get once on each of the other
    // three providers.
    return newInstance(activityProvider, configRepositoryProvider.get(), iconLoaderProvider.get(), pageRegistryProvider.get());
  }
}
