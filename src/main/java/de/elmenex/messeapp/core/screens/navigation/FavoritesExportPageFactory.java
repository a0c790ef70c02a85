/*
 * Dagger factory for FavoritesExportPage that resolves the FavoritesManager dependency through a
 * stored provider and passes it to the constructor; newInstance lets callers supply a manager
 * directly.
 */
package de.elmenex.messeapp.core.screens.navigation;

import de.elmenex.messeapp.core.favorites.FavoritesManager;

import javax.inject.Provider;

public final class FavoritesExportPageFactory implements dagger.internal.Factory<FavoritesExportPage> {
    private final Provider<FavoritesManager> provider;

    public FavoritesExportPageFactory(Provider<FavoritesManager> provider) {
        this.provider = provider;
    }

    public static FavoritesExportPageFactory create(Provider<FavoritesManager> provider) {
        return new FavoritesExportPageFactory(provider);
    }

    public static FavoritesExportPage newInstance(FavoritesManager favorites) {
        return new FavoritesExportPage(favorites);
    }

    @Override
    public FavoritesExportPage get() {
        // The provider is queried again on every get, before each new page is made.
        return newInstance(provider.get());
    }
}
