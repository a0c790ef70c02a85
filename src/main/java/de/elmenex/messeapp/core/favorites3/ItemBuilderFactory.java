package de.elmenex.messeapp.core.favorites3;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.pages.lists.notes.NotesListPageItemBuilder;

import javax.inject.Provider;

/**
 * Dagger factory that hands the provider itself, not a resolved FavoritesList, to each new
 * NotesListPageItemBuilder.
 */
public final class ItemBuilderFactory implements Factory<NotesListPageItemBuilder> {
    private final Provider<FavoritesList> presenterProvider;

    public ItemBuilderFactory(Provider<FavoritesList> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static ItemBuilderFactory create(Provider<FavoritesList> presenterProvider) {
        return new ItemBuilderFactory(presenterProvider);
    }

    public static NotesListPageItemBuilder newInstance(Provider<FavoritesList> presenterProvider) {
        return new NotesListPageItemBuilder(presenterProvider);
    }

    @Override
    public NotesListPageItemBuilder get() {
        // Every call yields a new builder sharing the same presenter provider.
        return newInstance(presenterProvider);
    }
}
