/*
 * Dagger factory for ExhibitorPageBuilder. It keeps the Provider of ExhibitorPage it was created
 * with and passes that same provider into every new builder, so pages are only obtained when a
 * builder builds; each get returns a fresh builder.
 */
package de.elmenex.messeapp.core.pageitem2;

import javax.inject.Provider;

public final class ExhibitorPageBuilderFactory implements dagger.internal.Factory<ExhibitorPageBuilder> {
    private final Provider<ExhibitorPage> provider;

    public ExhibitorPageBuilderFactory(Provider<ExhibitorPage> provider) {
        this.provider = provider;
    }

    public static ExhibitorPageBuilderFactory create(Provider<ExhibitorPage> provider) {
        return new ExhibitorPageBuilderFactory(provider);
    }

    public static ExhibitorPageBuilder newInstance(Provider<ExhibitorPage> provider) {
        return new ExhibitorPageBuilder(provider);
    }

    @Override
    public ExhibitorPageBuilder get() {
        return newInstance(provider);
    }
}
