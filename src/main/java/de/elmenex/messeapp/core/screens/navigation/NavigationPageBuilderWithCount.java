package de.elmenex.messeapp.core.screens.navigation;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * PageItem builder for NaviPages that contain NaviPageItems
 *
 */
@SuppressWarnings("WeakerAccess")
public class NavigationPageBuilderWithCount extends NavigationPageBuilder<NavigationPageBuilderWithCount, NavigationPage>
{

    /**
     * Base constructor that sets the PageItem provider to be used
     * when building the {@link PageItem}.
     * <strong>Do not use directly.</strong>
     *
     * @param provider the PageItemProvider
     */
    @Inject
    NavigationPageBuilderWithCount(Provider<NavigationPage> provider) { super(provider); }


}
