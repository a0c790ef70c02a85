/*
 * Dagger factory for ExhibitorListPage. get resolves the PageManager and AppSettings providers on
 * each call and passes both to the page's package-private constructor, so every call returns a new
 * page that has no exhibitor or category ids yet. create wraps the providers, and newInstance
 * builds a page from instances that are already resolved.
 */
package de.elmenex.messeapp.core.l6.r.exhibitor;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import javax.inject.Provider;

public final class ExhibitorListPageFactory implements Factory<ExhibitorListPage> {
    private final Provider<PageManager> pageManager;
    private final Provider<AppSettings> settings;

    public ExhibitorListPageFactory(Provider<PageManager> pageManager, Provider<AppSettings> settings) {
        this.pageManager = pageManager;
        this.settings = settings;
    }

    public static ExhibitorListPageFactory create(Provider<PageManager> pageManager,
            Provider<AppSettings> settings) {
        return new ExhibitorListPageFactory(pageManager, settings);
    }

    public static ExhibitorListPage newInstance(PageManager pageManager, AppSettings settings) {
        return new ExhibitorListPage(pageManager, settings);
    }

    @Override
    public ExhibitorListPage get() {
        return newInstance(this.pageManager.get(), this.settings.get());
    }
}
