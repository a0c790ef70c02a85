package de.elmenex.messeapp.core.fairlist.sort;

import androidx.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds the category list of an entity kind, or of all kinds.
 */
public class CategoryBuilder extends CategoryListBuilder<CategoryBuilder, CategoryList> {

    @Inject
    public CategoryBuilder(Provider<CategoryList> categoryListProvider) {
        super(categoryListProvider);
    }

    /**
     * Runs the checks of buildCategoryList, so a page built through the base builder has its
     * settings too.
     */
    @NonNull
    @Override
    public CategoryList build() {
        return buildCategoryList();
    }
}
