package de.elmenex.messeapp.core.pages.lists.notes;

import de.elmenex.messeapp.core.favorites2.ListPageBuilder;
import de.elmenex.messeapp.core.favorites3.FavoritesList;

import javax.inject.Inject;
import javax.inject.Provider;

public class NotesListPageItemBuilder extends ListPageBuilder<NotesListPageItemBuilder, FavoritesList> {
    @Inject
    public NotesListPageItemBuilder(Provider<FavoritesList> presenterProvider) {
        super(presenterProvider);
    }
}
