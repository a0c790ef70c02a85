/*
 * Immutable holder for one page of list items with its page number, the total page count and
 * whether another page follows. It defines no equals or hashCode, so instances compare by
 * identity.
 */
package de.elmenex.messeapp.core.match;

import de.elmenex.messeapp.core.pageitem.ListItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class MatchItemsResult {
    @NotNull
    private final List<ListItem<?>> matchItems;
    private final int page;
    private final int totalPages;
    private final boolean hasNextPage;

    public MatchItemsResult(@NotNull List<? extends ListItem<?>> matchItems, int page, int totalPages, boolean hasNextPage) {
        // The double cast only widens the wildcard type; the caller's list is kept by reference,
        // not copied.
        this.matchItems = (List<ListItem<?>>) (List) matchItems;
        this.page = page;
        this.totalPages = totalPages;
        this.hasNextPage = hasNextPage;
    }

    public final boolean hasNextPage() {
        return hasNextPage;
    }

    @NotNull
    public final List<ListItem<?>> getMatchItems() {
        return matchItems;
    }

    public final int getTotalPages() {
        return totalPages;
    }

    public final int getPage() {
        return page;
    }
}
