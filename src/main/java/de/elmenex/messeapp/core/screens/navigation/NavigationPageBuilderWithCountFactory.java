/*
 * Dagger factory for NavigationPageBuilderWithCount that gives each new builder the stored
 * Provider of NavigationPage. The builders it makes therefore produce plain NavigationPage
 * instances, not NavigationPageWithCount, and every get returns a fresh builder.
 */
package de.elmenex.messeapp.core.screens.navigation;

import javax.inject.Provider;

public final class NavigationPageBuilderWithCountFactory implements dagger.internal.Factory<NavigationPageBuilderWithCount> {
    private final Provider<NavigationPage> provider;

    public NavigationPageBuilderWithCountFactory(Provider<NavigationPage> provider) {
        this.provider = provider;
    }

    public static NavigationPageBuilderWithCountFactory create(Provider<NavigationPage> provider) {
        return new NavigationPageBuilderWithCountFactory(provider);
    }

    public static NavigationPageBuilderWithCount newInstance(Provider<NavigationPage> provider) {
        return new NavigationPageBuilderWithCount(provider);
    }

    @Override
    public NavigationPageBuilderWithCount get() {
        return newInstance(provider);
    }
}
