/*
 * Collects filter, mode and display choices for an exhibitor list and copies them onto a fresh
 * ExhibitorList in build. The constructor presets DEFAULT mode, DETAIL clicks and the
 * STAND_BINDING kind. withHallSource switches to HALL and records the source, which also makes the
 * list favourites-only when that source is FAVORITES.
 */
package de.elmenex.messeapp.core.exhibitor.filter;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.list.ListUtils.SectionMode;
import de.elmenex.messeapp.core.list.adapters.ExhibitorItemBinder;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.favorites2.ListMode;
import de.elmenex.messeapp.core.favorites2.ListPageBuilder;
import de.elmenex.messeapp.core.exhibitor.filter.ExhibitorList.ExhibitorListMode;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Provider;

public class ExhibitorListBuilder extends ListFilterBuilder {

    private ExhibitorListMode mode;
    /**
     * Stays null unless withHallSource is used; null keeps the built list's hasMoreItems true.
     */
    private ListMode source2;
    private SectionMode sectionMode;
    private EntityKind binding;

    @Inject
    ExhibitorListBuilder(final Provider<ExhibitorList> listProvider) {
        super(listProvider);
        mode = ExhibitorListMode.DEFAULT;
        source = ExhibitorItemBinder.ClickMode.DETAIL;
        binding = EntityKind.STAND_BINDING;
    }

    @Override
    @NonNull
    protected String getDefaultTitle() {
        return AppUtils.getString(StringResourceIds.btn_exhibitors_az);
    }

    public ExhibitorListBuilder withHallSource(final ListMode source) {
        this.source2 = source;
        this.mode = ExhibitorListMode.HALL;
        return this;
    }

    @Override
    public ListPageBuilder withCategoryIds(final String[] categoryIds) {
        // Category ids always go through the sorting variant.
        return withSortedCategoryIds(categoryIds);
    }

    public ExhibitorListBuilder withSortedCategoryIds(final String... categoryIds) {
        // Sorting makes the stored ids and the joined tracking key independent of input order,
        // e.g. {"7","3"} is stored as {"3","7"}; a null or empty result leaves any earlier
        // CATEGORY_IDS entry in place.
        final String[] ids = AppUtils.nonNullArray(String.class, categoryIds);

        if (ids != null && ids.length > 0) {
            Arrays.sort(ids);
            filters.put(ExhibitorFilterKey.CATEGORY_IDS, ids);
        }
        return this;
    }

    @NonNull
    @Override
    public ExhibitorList build() {
        final ExhibitorList list = (ExhibitorList) super.build();

        // The list receives this builder's filter map itself, not a copy, so later changes to the
        // map reach the list.
        list.setFilters(filters);
        list.setMode(mode);
        list.setViewMode(source);
        list.setSource(source2);
        list.setFavoriteOnly(source2 == ListMode.FAVORITES);
        list.setBinding(binding);
        list.setSectionMode(sectionMode);
        return list;
    }
}
