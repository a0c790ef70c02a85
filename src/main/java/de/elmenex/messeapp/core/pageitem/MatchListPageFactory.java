/*
 * Dagger Factory that assembles a MatchItemsListPageItem from five dependencies: PageManager,
 * AppSettings, UserProfileStore, PageItemBubbler and ChatManager. Every get() call resolves all
 * five providers and passes the results to newInstance, which constructs a new page, so nothing is
 * cached in the factory. The constructor, create and newInstance all take their arguments in one
 * fixed order, and newInstance forwards them positionally to the MatchItemsListPageItem
 * constructor.
 */
package de.elmenex.messeapp.core.pageitem;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageItemBubbler;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.match.ChatManager;
import de.elmenex.messeapp.core.match.UserProfileStore;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import javax.inject.Provider;

public final class MatchListPageFactory implements Factory<MatchItemsListPageItem> {
    private final Provider<PageManager> contextProvider;

    private final Provider<AppSettings> settingsProvider;

    private final Provider<UserProfileStore> repositoryProvider;

    private final Provider<PageItemBubbler> adapterProvider;

    private final Provider<ChatManager> resolverProvider;

    public MatchListPageFactory(Provider<PageManager> contextProvider, Provider<AppSettings> settingsProvider, Provider<UserProfileStore> repositoryProvider, Provider<PageItemBubbler> adapterProvider, Provider<ChatManager> resolverProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.adapterProvider = adapterProvider;
        this.resolverProvider = resolverProvider;
    }

    public static MatchListPageFactory create(Provider<PageManager> contextProvider, Provider<AppSettings> settingsProvider, Provider<UserProfileStore> repositoryProvider, Provider<PageItemBubbler> adapterProvider, Provider<ChatManager> resolverProvider) {
        return new MatchListPageFactory(contextProvider, settingsProvider, repositoryProvider, adapterProvider, resolverProvider);
    }

    /**
     * Static path for callers that already hold all five instances; every call constructs a new
     * page from exactly the objects given.
     */
    public static MatchItemsListPageItem newInstance(PageManager context, AppSettings settings, UserProfileStore repository, PageItemBubbler adapter, ChatManager resolver) {
        return new MatchItemsListPageItem(context, settings, repository, adapter, resolver);
    }

    @Override
    public MatchItemsListPageItem get() {
        // Each provider is resolved once per call, from left to right in argument order, before
        // the page is constructed.
        return newInstance(contextProvider.get(), settingsProvider.get(), repositoryProvider.get(), adapterProvider.get(), resolverProvider.get());
    }
}
