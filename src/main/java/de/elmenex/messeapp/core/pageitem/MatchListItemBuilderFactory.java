/*
 * Dagger Factory for MatchListItemBuilder. Every get() returns a new builder holding the
 * MatchItemsListPageItem provider unresolved, so builders never share fields such as the
 * connection type, and page creation is left to each builder.
 */
package de.elmenex.messeapp.core.pageitem;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MatchListItemBuilderFactory implements Factory<MatchListItemBuilder> {
    private final Provider<MatchItemsListPageItem> pageItemProvider;

    public MatchListItemBuilderFactory(Provider<MatchItemsListPageItem> pageItemProvider) {
        this.pageItemProvider = pageItemProvider;
    }

    public static MatchListItemBuilderFactory create(Provider<MatchItemsListPageItem> pageItemProvider) {
        return new MatchListItemBuilderFactory(pageItemProvider);
    }

    public static MatchListItemBuilder newInstance(Provider<MatchItemsListPageItem> pageItemProvider) {
        return new MatchListItemBuilder(pageItemProvider);
    }

    @Override
    public MatchListItemBuilder get() {
        return newInstance(pageItemProvider);
    }
}
