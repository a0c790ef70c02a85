/*
 * Dagger factory for NavigationPageWithCount that fetches a PageManager from its stored provider
 * on each get and passes it to the page constructor, where it becomes the registry used to total
 * sort orders.
 */
package de.elmenex.messeapp.core.screens.navigation;

import javax.inject.Provider;

import de.elmenex.messeapp.core.injection.PageManager;

public final class NavigationPageWithCountFactory implements dagger.internal.Factory<NavigationPageWithCount> {
    private final Provider<PageManager> provider;

    public NavigationPageWithCountFactory(Provider<PageManager> provider) {
        this.provider = provider;
    }

    public static NavigationPageWithCountFactory create(Provider<PageManager> provider) {
        return new NavigationPageWithCountFactory(provider);
    }

    public static NavigationPageWithCount newInstance(PageManager registry) {
        return new NavigationPageWithCount(registry);
    }

    @Override
    public NavigationPageWithCount get() {
        return newInstance(provider.get());
    }
}
