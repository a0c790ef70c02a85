/*
 * Dagger Factory that creates PersonListPresenter instances. Every get() call resolves the
 * PageManager and AppSettings providers and passes them to a new presenter. The person and
 * function ids are not set here, so a presenter from this factory still needs them set, as
 * PersonListPageBuilder does, before loadMoreItems queries by them.
 */
package de.elmenex.messeapp.core.pageitem;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import javax.inject.Provider;

public final class PersonListPageFactory implements Factory<PersonListPresenter> {
    private final Provider<PageManager> contextProvider;
    private final Provider<AppSettings> settingsProvider;

    public PersonListPageFactory(Provider<PageManager> contextProvider, Provider<AppSettings> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    public static PersonListPageFactory create(Provider<PageManager> contextProvider, Provider<AppSettings> settingsProvider) {
        return new PersonListPageFactory(contextProvider, settingsProvider);
    }

    public static PersonListPresenter newInstance(PageManager context, AppSettings settings) {
        return new PersonListPresenter(context, settings);
    }

    @Override
    public PersonListPresenter get() {
        return newInstance(contextProvider.get(), settingsProvider.get());
    }
}
