/*
 * Collects options for a hall list page and hands them to a fresh HallListPage when build runs.
 * Each with-method stores its value and returns the builder so calls can be chained. build first
 * lets the base builder create the page, then copies the mode, exhibitor ids, realm ids and search
 * text onto it.
 */
package de.elmenex.messeapp.core.halllists;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.list.adapters.HallItemBinder;
import de.elmenex.messeapp.core.favorites2.ListPageBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Provider;

public class HallListBuilder extends ListPageBuilder<HallListBuilder, HallListPage> {

    /**
     * Click target used when withMode is never called.
     */
    private HallItemBinder.ClickTarget mode = HallItemBinder.ClickTarget.EXHIBITORS;
    private String[] exhibitorIds;
    private String[] realmIds;
    private String searchText;

    @Inject
    HallListBuilder(final Provider<HallListPage> pageProvider) {
        super(pageProvider);
    }

    @Override
    @NonNull
    protected String getDefaultTitle() {
        return AppUtils.getString(StringResourceIds.btn_exhibitor_halls);
    }

    @Override
    @NonNull
    public HallListPage build() {
        final HallListPage item = super.build();
        item.setMode(mode);
        item.setExhibitorIds(exhibitorIds);
        item.setRealmIds(realmIds);
        item.setSearchText(searchText);
        return item;
    }

    /**
     * Stores a copy of the ids sorted in natural String order, so "b", "a" becomes "a", "b". The
     * page later matches these values against category ids.
     */
    public HallListBuilder withExhibitorIds(final String... exhibitorIds) {
        final String[] array = AppUtils.copyArray(String.class, exhibitorIds);
        Arrays.sort(array);
        this.exhibitorIds = array;
        return this;
    }

    public HallListBuilder withMode(final HallItemBinder.ClickTarget mode) {
        this.mode = mode;
        return this;
    }

    public HallListBuilder withRealmIds(final String... realmIds) {
        this.realmIds = AppUtils.copyArray(String.class, realmIds);
        return this;
    }

    public HallListBuilder withSearchText(final String searchText) {
        this.searchText = searchText;
        return this;
    }
}
