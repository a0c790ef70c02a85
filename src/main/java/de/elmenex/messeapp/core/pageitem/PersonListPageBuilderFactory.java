/*
 * Dagger Factory for PersonListPageBuilder. Each get() call builds a new builder around the
 * PersonListPresenter provider, left unresolved, so person and function ids set on one builder
 * never reach another. newInstance can reach the package-private constructor because both classes
 * share a package.
 */
package de.elmenex.messeapp.core.pageitem;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonListPageBuilderFactory implements Factory<PersonListPageBuilder> {
    private final Provider<PersonListPresenter> presenterProvider;

    public PersonListPageBuilderFactory(Provider<PersonListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static PersonListPageBuilderFactory create(Provider<PersonListPresenter> presenterProvider) {
        return new PersonListPageBuilderFactory(presenterProvider);
    }

    public static PersonListPageBuilder newInstance(Provider<PersonListPresenter> presenterProvider) {
        return new PersonListPageBuilder(presenterProvider);
    }

    @Override
    public PersonListPageBuilder get() {
        return newInstance(presenterProvider);
    }
}
