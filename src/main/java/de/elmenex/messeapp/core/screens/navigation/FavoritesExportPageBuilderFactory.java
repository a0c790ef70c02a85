/*
 * Dagger factory for FavoritesExportPageBuilder. It holds a Provider of FavoritesExportPage and
 * gives that provider to every builder it makes, so each get returns a new builder, and pages are
 * requested only when a builder builds.
 */
package de.elmenex.messeapp.core.screens.navigation;

import javax.inject.Provider;

public final class FavoritesExportPageBuilderFactory implements dagger.internal.Factory<FavoritesExportPageBuilder> {
    private final Provider<FavoritesExportPage> provider;

    public FavoritesExportPageBuilderFactory(Provider<FavoritesExportPage> provider) {
        this.provider = provider;
    }

    public static FavoritesExportPageBuilderFactory create(Provider<FavoritesExportPage> provider) {
        return new FavoritesExportPageBuilderFactory(provider);
    }

    public static FavoritesExportPageBuilder newInstance(Provider<FavoritesExportPage> provider) {
        return new FavoritesExportPageBuilder(provider);
    }

    @Override
    public FavoritesExportPageBuilder get() {
        return newInstance(provider);
    }
}
