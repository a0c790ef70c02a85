/*
 * Dagger factory for ExhibitorStandsPage. Each get call makes a new builder around the same
 * ExhibitorListPage provider, which is passed on as it is and not called here. create wraps a
 * provider in a factory, and newInstance builds a builder from it directly.
 */
package de.elmenex.messeapp.core.l6.r.exhibitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExhibitorStandsPageFactory implements Factory<ExhibitorStandsPage> {
    private final Provider<ExhibitorListPage> provider;

    public ExhibitorStandsPageFactory(Provider<ExhibitorListPage> provider) {
        this.provider = provider;
    }

    public static ExhibitorStandsPageFactory create(Provider<ExhibitorListPage> provider) {
        return new ExhibitorStandsPageFactory(provider);
    }

    public static ExhibitorStandsPage newInstance(Provider<ExhibitorListPage> provider) {
        return new ExhibitorStandsPage(provider);
    }

    @Override
    public ExhibitorStandsPage get() {
        return newInstance(this.provider);
    }
}
