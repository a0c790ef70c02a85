/*
 * Collects the options for a category page through chained setters that return the self-type B.
 * buildCategoryList applies them to a page obtained from ListPageBuilder's build. The checks run
 * after the page exists: a category type is required unless allTypes is set, and root category ids
 * require a categorizedItemId. allTypes becomes the page's favorites-only mode, which is why the
 * type may then stay null.
 */
package de.elmenex.messeapp.core.fairlist.sort;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.favorites2.ListPageBuilder;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Provider;

/**
 * Baut {@link CategoryList}s.
 */
public abstract class CategoryListBuilder<B extends CategoryListBuilder<B, P>, P extends CategoryList>
        extends ListPageBuilder<B, P> {

    @SuppressWarnings({"ProtectedField", "WeakerAccess"})
    protected EntityKind categoryType;
    private String parentCategoryId;
    private String[] rootCategoryIds;
    private String[] categoryIds;
    private String[] hallIds;
    private boolean addAllCategorySection;
    private String categorizedItemId;
    /**
     * When true, the built page lists favorites and may have no category type.
     */
    private boolean allTypes;

    protected CategoryListBuilder(Provider<P> listProvider) {
        super(listProvider);
    }

    @NonNull
    @Override
    protected String getDefaultTitle() {
        return AppUtils.getString(StringResourceIds.category_categories);
    }

    @NonNull
    public P buildCategoryList() {
        P page = super.build();

        if (categoryType == null && !allTypes) {
            throw new IllegalArgumentException("category type must be set");
        }

        if (rootCategoryIds != null && categorizedItemId == null) {
            throw new IllegalArgumentException("categorizedItemId must be set when using root categories");
        }

        // allTypes reaches the page as favorites-only mode.
        page.setFavoritesOnly(allTypes);
        page.setCategoryType(categoryType);
        page.setParentCategoryId(parentCategoryId);
        // A null array leaves the page without a root filter.
        page.setRootCategoryIds(rootCategoryIds);
        page.setCategoryIds(categoryIds);
        page.setAddAllCategorySection(addAllCategorySection);
        page.setCategorizedItemId(categorizedItemId);
        page.setHallIds(hallIds);

        return page;
    }

    public B allTypes() {
        allTypes = true;
        // The unchecked cast relies on B being the concrete builder's own type.
        return (B) this;
    }

    /**
     * Zeigt die übergeordnete Kategorie als "Alle"-Eintrag am Anfang der Liste.
     */
    public B addAllCategorySection(boolean addAllCategorySection) {
        this.addAllCategorySection = addAllCategorySection;
        return (B) this;
    }

    public B categorizedItemId(String categorizedItemId) {
        this.categorizedItemId = categorizedItemId;
        return (B) this;
    }

    /**
     * Optionale Liste mit CategoryIds, die anstelle der über die Ebenen-Hierarchie genutzt werden können.
     */
    @SuppressWarnings({"MethodWithMultipleReturnPoints", "TypeMayBeWeakened", "SuspiciousToArrayCall"})
    public B categoryIds(@Nullable String... categories) {
        categoryIds = AppUtils.copyArray(String.class, categories);
        return (B) this;
    }

    /**
     * Optionale Hallen: nur Kategorien mit Ausstellern in diesen Hallen.
     */
    public B hallIds(@Nullable String... hallIds) {
        this.hallIds = AppUtils.copyArray(String.class, hallIds);
        return (B) this;
    }

    public B categoryType(EntityKind entityKind) {
        this.categoryType = entityKind;
        return (B) this;
    }

    /**
     * Optionale ParentCategoryId, übergeordnete Kategorie.
     */
    public B parentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
        return (B) this;
    }

    /**
     * Optionale Liste mit Root-Kategorien, innerhalb derer gefiltert wird.
     */
    @SuppressWarnings({"SuspiciousToArrayCall", "TypeMayBeWeakened"})
    public B rootCategoryIds(@Nullable String... rootCategoryIds) {
        this.rootCategoryIds = AppUtils.copyArray(String.class, rootCategoryIds);
        return (B) this;
    }

}
