package de.elmenex.messeapp.core.fairlist.sort;

import androidx.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds plain {@link CategoryList}s; the category type must be set unless allTypes() is used.
 */
public class CategoryBuilder extends CategoryListBuilder<CategoryBuilder, CategoryList> {

    @Inject
    CategoryBuilder(Provider<CategoryList> categoryListProvider) {
        super(categoryListProvider);
    }

    /**
     * Returns the list assembled by buildCategoryList() from the settings made on this builder.
     */
    @NonNull
    @Override
    public CategoryList build() {
        return buildCategoryList();
    }
}
