/*
 * Dagger-injectable builder for FavoritesList pages that passes its FavoritesList provider to
 * ListPageBuilder, which supplies all building behaviour.
 */
package de.elmenex.messeapp.core.favorites3;

import de.elmenex.messeapp.core.favorites2.ListPageBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class ItemBuilder extends ListPageBuilder<ItemBuilder, FavoritesList> {
    @Inject
    ItemBuilder(Provider<FavoritesList> presenterProvider) {
        super(presenterProvider);
    }
}
