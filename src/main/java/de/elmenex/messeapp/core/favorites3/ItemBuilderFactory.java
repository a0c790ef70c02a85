/*
 * Supplies ItemBuilder instances through Dagger's Factory interface. Each get() call constructs a
 * new ItemBuilder and hands it the FavoritesList provider itself, unresolved, so resolving a page
 * is left to the builder.
 */
package de.elmenex.messeapp.core.favorites3;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemBuilderFactory implements Factory<ItemBuilder> {
    private final Provider<FavoritesList> presenterProvider;

    public ItemBuilderFactory(Provider<FavoritesList> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static ItemBuilderFactory create(Provider<FavoritesList> presenterProvider) {
        return new ItemBuilderFactory(presenterProvider);
    }

    /**
     * Static route that lets callers skip the factory instance; it can reach ItemBuilder's
     * package-private constructor because both classes share a package.
     */
    public static ItemBuilder newInstance(Provider<FavoritesList> presenterProvider) {
        return new ItemBuilder(presenterProvider);
    }

    @Override
    public ItemBuilder get() {
        return newInstance(presenterProvider);
    }
}
