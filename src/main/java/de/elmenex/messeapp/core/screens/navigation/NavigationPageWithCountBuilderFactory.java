/*
 * Dagger factory for NavigationPageWithCountBuilder. It stores a Provider of
 * NavigationPageWithCount and passes it into each new builder, so every page built through it
 * receives its PageManager at the moment the provider creates it, and each get returns a fresh
 * builder.
 */
package de.elmenex.messeapp.core.screens.navigation;

import javax.inject.Provider;

public final class NavigationPageWithCountBuilderFactory implements dagger.internal.Factory<NavigationPageWithCountBuilder> {
    private final Provider<NavigationPageWithCount> provider;

    public NavigationPageWithCountBuilderFactory(Provider<NavigationPageWithCount> provider) {
        this.provider = provider;
    }

    public static NavigationPageWithCountBuilderFactory create(Provider<NavigationPageWithCount> provider) {
        return new NavigationPageWithCountBuilderFactory(provider);
    }

    public static NavigationPageWithCountBuilder newInstance(Provider<NavigationPageWithCount> provider) {
        return new NavigationPageWithCountBuilder(provider);
    }

    @Override
    public NavigationPageWithCountBuilder get() {
        return newInstance(provider);
    }
}
