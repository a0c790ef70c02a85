/*
 * Dagger factory that produces MatchCategoryList pages. get resolves the page manager, settings
 * and UserProfileStore providers on every call and passes the results to the constructor through
 * newInstance. create only wraps the three providers; no list is built until get is called.
 */
package de.elmenex.messeapp.core.fairlist.sort;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.match.UserProfileStore;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import javax.inject.Provider;

public final class SortSpecFactory implements Factory<MatchCategoryList> {
    private final Provider<PageManager> context;
    private final Provider<AppSettings> settings;
    private final Provider<UserProfileStore> matchService;

    public SortSpecFactory(Provider<PageManager> context, Provider<AppSettings> settings, Provider<UserProfileStore> matchService) {
        this.context = context;
        this.settings = settings;
        this.matchService = matchService;
    }

    @Override
    public MatchCategoryList get() {
        // Each call returns a new list with freshly resolved dependencies.
        return newInstance(context.get(), settings.get(), matchService.get());
    }

    public static SortSpecFactory create(Provider<PageManager> context, Provider<AppSettings> settings, Provider<UserProfileStore> matchService) {
        return new SortSpecFactory(context, settings, matchService);
    }

    public static MatchCategoryList newInstance(PageManager context, AppSettings settings, UserProfileStore matchService) {
        return new MatchCategoryList(context, settings, matchService);
    }
}
