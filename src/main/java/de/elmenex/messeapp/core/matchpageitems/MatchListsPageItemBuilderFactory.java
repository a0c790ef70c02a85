package de.elmenex.messeapp.core.matchpageitems;

import javax.inject.Provider;

/**
 * Creates match lists page item builders; every get returns a new builder sharing one provider.
 */
public final class MatchListsPageItemBuilderFactory implements dagger.internal.Factory<MatchListsPageItemBuilder> {
    private final Provider<MatchListsPageItem> pageItemProvider;

    public MatchListsPageItemBuilderFactory(Provider<MatchListsPageItem> pageItemProvider) {
        this.pageItemProvider = pageItemProvider;
    }

    @Override
    public MatchListsPageItemBuilder get() {
        return newInstance(pageItemProvider);
    }

    public static MatchListsPageItemBuilderFactory create(Provider<MatchListsPageItem> pageItemProvider) {
        return new MatchListsPageItemBuilderFactory(pageItemProvider);
    }

    public static MatchListsPageItemBuilder newInstance(Provider<MatchListsPageItem> pageItemProvider) {
        return new MatchListsPageItemBuilder(pageItemProvider);
    }
}
