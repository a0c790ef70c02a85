package de.elmenex.messeapp.core.screens.navigation;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * A NavigationPageBuilder for favorites export pages
 *
 */
public class FavoritesExportPageBuilder extends NavigationPageBuilder<FavoritesExportPageBuilder, FavoritesExportPage>
{
    /**
     * Base constructor that sets the PageItem provider to be used
     * when building the {@link PageItem}.
     * <strong>Do not use directly.</strong>
     *
     * @param provider the PageItemProvider
     */
    @Inject
    protected FavoritesExportPageBuilder(Provider<FavoritesExportPage> provider) { super(provider); }
}
