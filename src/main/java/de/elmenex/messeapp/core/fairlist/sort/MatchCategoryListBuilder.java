/*
 * Builds match-interest pages with the category type fixed to MATCH: the constructor sets it and
 * the public setter throws. build checks the selection settings, runs buildCategoryList, then
 * passes the selection mode and preselected ids to the page.
 */
package de.elmenex.messeapp.core.fairlist.sort;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

public class MatchCategoryListBuilder extends CategoryListBuilder<MatchCategoryListBuilder, MatchCategoryList> {

    private CategorySelectionMode selectionMode;
    private Set<String> selectedIds;

    @Inject
    MatchCategoryListBuilder(Provider<MatchCategoryList> matchCategoryListProvider) {
        super(matchCategoryListProvider);
        // The protected field is set directly because the public categoryType setter is overridden
        // to throw.
        categoryType = EntityKind.MATCH;
    }

    @NonNull
    @Override
    protected String getDefaultTitle() {
        return AppUtils.getString(StringResourceIds.match_interests);
    }

    //region Overrides

    /**
     * Der Kategorietyp ist fest {@link EntityKind#MATCH} und kann nicht geändert werden.
     */
    @Override
    public MatchCategoryListBuilder categoryType(EntityKind categoryType) {
        throw new UnsupportedOperationException(
                "category type of " + MatchCategoryList.class + " cannot be changed"
        );
    }

    @NonNull
    @Override
    public MatchCategoryList build() {

        // Preselected ids are rejected in immediate mode, where checked state comes from the
        // profile.
        if (selectionMode == CategorySelectionMode.SELECTION_PERSIST_IMMEDIATELY && selectedIds != null) {
            throw new UnsupportedOperationException("selectedCategoryIds dürfen im Modus PERSIST_IMMEDIATELY nicht gesetzt werden");
        }
        // buildCategoryList calls ListPageBuilder's build through super, so this override is not
        // re-entered.
        MatchCategoryList page = super.buildCategoryList();
        page.setSelectionMode(selectionMode);
        // A null set is ignored by the page, which keeps its own empty set.
        page.setSelectedIds(selectedIds);

        return page;
    }

    //endregion

    //region Setter

    public MatchCategoryListBuilder setSelectionMode(CategorySelectionMode selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public MatchCategoryListBuilder setSelectedIds(Set<String> selectedIds) {
        this.selectedIds = selectedIds;
        return this;
    }

    //endregion
}
