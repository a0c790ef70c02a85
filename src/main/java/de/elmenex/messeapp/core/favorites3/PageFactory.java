/*
 * Dagger Factory that creates FavoritesList pages. Every get() call resolves the PageManager and
 * AppSettings providers at that moment and passes both to a new FavoritesList, so this factory
 * caches nothing; whether the dependencies are shared depends only on how those providers behave.
 */
package de.elmenex.messeapp.core.favorites3;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import javax.inject.Provider;

public final class PageFactory implements Factory<FavoritesList> {
    private final Provider<PageManager> presenterManagerProvider;
    private final Provider<AppSettings> appSettingsProvider;

    public PageFactory(Provider<PageManager> presenterManagerProvider, Provider<AppSettings> appSettingsProvider) {
        this.presenterManagerProvider = presenterManagerProvider;
        this.appSettingsProvider = appSettingsProvider;
    }

    public static PageFactory create(Provider<PageManager> presenterManagerProvider, Provider<AppSettings> appSettingsProvider) {
        return new PageFactory(presenterManagerProvider, appSettingsProvider);
    }

    /**
     * Lets callers that already hold both dependencies skip the providers; each call constructs a
     * new page.
     */
    public static FavoritesList newInstance(PageManager presenterManager, AppSettings appSettings) {
        return new FavoritesList(presenterManager, appSettings);
    }

    @Override
    public FavoritesList get() {
        return newInstance(presenterManagerProvider.get(), appSettingsProvider.get());
    }
}
