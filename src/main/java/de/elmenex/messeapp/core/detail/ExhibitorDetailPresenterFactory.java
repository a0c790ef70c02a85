/*
 * Dagger Factory for ExhibitorDetailFragment. The single shared factory sits in a lazily
 * initialised holder class, while get() and newInstance() create a new fragment on every call.
 */
package de.elmenex.messeapp.core.detail;

import dagger.internal.Factory;

@SuppressWarnings("unused")
public final class ExhibitorDetailPresenterFactory implements Factory<ExhibitorDetailFragment> {

    private static final class ExhibitorFactoryHolder {
        private static final ExhibitorDetailPresenterFactory instance = new ExhibitorDetailPresenterFactory();
    }

    public static ExhibitorDetailPresenterFactory getInstance() {
        return ExhibitorFactoryHolder.instance;
    }

    public static ExhibitorDetailFragment newInstance() {
        return new ExhibitorDetailFragment();
    }

    @Override
    public ExhibitorDetailFragment get() {
        return newInstance();
    }
}
