/*
 * Builds MatchItemsListPageItem pages through a fluent API on top of ListPageBuilder. Callers set
 * the connection type, optionally the favourites flag, then call build(), which lets the
 * superclass create the page and copies both settings onto it. The connection type has no default
 * and is required, while the flag falls back to false. The default title is read from a string
 * resource once, when the builder is constructed.
 */
package de.elmenex.messeapp.core.pageitem;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.favorites2.ListPageBuilder;
import de.elmenex.messeapp.core.match.BackendCommunicator;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public final class MatchListItemBuilder extends ListPageBuilder<MatchListItemBuilder, MatchItemsListPageItem> {
    private boolean favouritesOnly;
    @NotNull
    public BackendCommunicator.MatchItemsType matchConnectionType;

    @NotNull
    private final String title;

    @Inject
    public MatchListItemBuilder(@NotNull Provider<MatchItemsListPageItem> pageItemProvider) {
        super(pageItemProvider);

        // Resolved once per builder, so getDefaultTitle returns the same string for the whole life
        // of this instance.
        String resString = AppUtils.resString(StringResourceIds.match_list_match);
        this.title = resString;
    }

    @NotNull
    public final BackendCommunicator.MatchItemsType getMatchConnectionType() {
        return this.matchConnectionType;
    }

    @Override
    @NotNull
    protected String getDefaultTitle() {
        return this.title;
    }

    @NotNull
    public final MatchListItemBuilder withFavouritesOnly(boolean favouritesOnly) {
        this.favouritesOnly = favouritesOnly;
        return this;
    }

    @NotNull
    public final MatchListItemBuilder withMatchConnectionType(@NotNull BackendCommunicator.MatchItemsType connectionType) {
        this.matchConnectionType = connectionType;
        return this;
    }

    @Override
    @NotNull
    public MatchItemsListPageItem build() {
        MatchItemsListPageItem pageItem = (MatchItemsListPageItem) super.build();
        BackendCommunicator.MatchItemsType matchItemsType = this.matchConnectionType;
        // matchConnectionType starts as null, so build() throws IllegalArgumentException whenever
        // withMatchConnectionType was never called.
        if (matchItemsType == null) {
            throw new IllegalArgumentException("matchConnectionType must be set");
        }
        pageItem.setMatchConnectionType(matchItemsType);
        // The favourites flag lands on the page as includeAddressBook; it stays false unless
        // withFavouritesOnly(true) was called.
        pageItem.setIncludeAddressBook(this.favouritesOnly);

        return pageItem;
    }
}
