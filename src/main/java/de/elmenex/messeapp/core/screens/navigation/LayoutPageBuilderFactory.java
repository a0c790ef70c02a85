/*
 * Dagger factory for LayoutPageBuilder that passes its stored Provider of LayoutPage into each new
 * builder. Get never reuses a builder, so a layout id set on one builder never carries over to
 * another.
 */
package de.elmenex.messeapp.core.screens.navigation;

import javax.inject.Provider;

public final class LayoutPageBuilderFactory implements dagger.internal.Factory<LayoutPageBuilder> {
    private final Provider<LayoutPage> provider;

    public LayoutPageBuilderFactory(Provider<LayoutPage> provider) {
        this.provider = provider;
    }

    public static LayoutPageBuilderFactory create(Provider<LayoutPage> provider) {
        return new LayoutPageBuilderFactory(provider);
    }

    public static LayoutPageBuilder newInstance(Provider<LayoutPage> provider) {
        return new LayoutPageBuilder(provider);
    }

    @Override
    public LayoutPageBuilder get() {
        return newInstance(provider);
    }
}
