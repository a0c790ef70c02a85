/*
 * Supplies ExhibitorDetailPresenterBuilder objects through Dagger's Factory interface. It holds
 * one Provider of ExhibitorDetailFragment, and each get() call wraps that same provider in a new
 * builder, so no two builders share an exhibitor id.
 */
package de.elmenex.messeapp.core.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class ExhibitorDetailBuilderFactory implements Factory<ExhibitorDetailPresenterBuilder> {
    private final Provider<ExhibitorDetailFragment> provider;

    public ExhibitorDetailBuilderFactory(Provider<ExhibitorDetailFragment> provider) {
        this.provider = provider;
    }

    public static ExhibitorDetailBuilderFactory create(Provider<ExhibitorDetailFragment> provider) {
        return new ExhibitorDetailBuilderFactory(provider);
    }

    public static ExhibitorDetailPresenterBuilder newInstance(Provider<ExhibitorDetailFragment> provider) {
        return new ExhibitorDetailPresenterBuilder(provider);
    }

    @Override
    public ExhibitorDetailPresenterBuilder get() {
        return newInstance(this.provider);
    }
}
