/*
 * Shows the categories an entity is bound to as a list section, keeping only entries that fall
 * under a given set of root categories and labelling them against those roots. The root list comes
 * from the constructor, or is looked up in bind from the CATEGORY_TYPE field when it is null. bind
 * then builds the adapter and repository, filters and sorts the CATEGORY_BINDINGS field into
 * categoryBindings, and only after that calls super.bind. Cell layout, cell binding, clicks and
 * close all use the adapter or repository created in bind, so bind must run first. The
 * singleCategory flag switches both the title and which bindings are kept.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.view.View;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.list.adapters.CategoryListItem;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.Category;
import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.badges.CategoryRepository;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.FieldGetter;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.fairlist.sort.CategoryBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

public class CategoryListSection extends BaseListSection<CategoryBinding> {
    public enum Field {
        /** name of the entity - String */
        ENTITY_NAME,
        /** type of the categorized entity - EntityKind */
        CATEGORY_TYPE,
        /** list of category bindings - List<CategoryBinding>, required */
        CATEGORY_BINDINGS,
    }

    private FieldGetter<Field, Object> fieldGetter;
    /**
     * Root categories that bindings are matched against; may be null until bind looks them up.
     */
    private List<Category> categories;

    private EntityKind categoryType;
    /**
     * Kept bindings in sorted order, each mapped to the name of an ancestor used as a display
     * label, or to null; only the keys feed getItems.
     */
    private LinkedHashMap<CategoryBinding, String> categoryBindings;
    /**
     * True when exactly one root category is listed; then the title is that category's name, and
     * bindings placed directly on it are left out.
     */
    private boolean singleCategory;
    private CategoryListItem categoryAdapter;
    private CategoryRepository categoryRepository;

    public CategoryListSection(FieldGetter<Field, Object> fieldGetter, List<Category> categories) {
        super();
        this.fieldGetter = fieldGetter;
        this.categories = categories;
        categoryType = getValue(fieldGetter, Field.CATEGORY_TYPE);
        // Evaluated at construction; a section built with a null list sets it once bind has
        // looked the categories up.
        singleCategory = categories != null && categories.size() == 1;
    }

    @Override
    protected int getCellLayout(final CategoryBinding item) {
        // categoryAdapter is created in bind, so this needs bind to have run.
        return categoryAdapter.getLayoutRes();
    }

    @Override
    protected String resolveTitle(final BaseDetailFragment.EntityType detailPageType) {
        if (singleCategory) {
            return categories.get(0).getName();
        } else {
            return AppUtils.resString(StringResourceIds.detail_block_list_category);
        }
    }

    @Override
    protected ListPage<?> createShowAllAction() {
        final String categorizedEntityName = getValue(fieldGetter, Field.ENTITY_NAME);
        final List<String> categoryIds = Observable.fromIterable(categories).map(Category::getId).toList().blockingGet();
        final String[] categoryIdsArray = categoryIds.toArray(new String[0]);

        // With one root the page title becomes that root's name, a colon and the entity name;
        // otherwise the section title and the entity name go to the two-argument setTitle.
        final CategoryBuilder builder = store.createCategoriesListPageItem();
        builder.categoryType(categoryType);
        builder.rootCategoryIds(categoryIdsArray);
        builder.categorizedItemId(entityId);
        builder.addAllCategorySection(true);
        if (singleCategory) {
            builder.setTitle(categories.get(0).getName() + ": " + categorizedEntityName);
        } else {
            builder.setTitle(resolveTitle(section), categorizedEntityName);
        }
        return builder.buildCategoryList();
    }

    @Override
    protected List<CategoryBinding> getItems() {
        // Returns a copy of the keys, so callers get the sorted order and changes to the list do
        // not reach the map.
        return new ArrayList<>(categoryBindings.keySet());
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.CATEGORY_LIST;
    }

    @Override
    public void close() {
        super.close();
        // categoryRepository is created only in bind, so close expects bind to have run.
        categoryRepository.close();
    }

    @Override
    public boolean bind(BaseDetailFragment.EntityType detailPageType) {
        if (categories == null) {
            // The null case is handled here, where the categories can be looked up.
            categories = UserContentUtils.findCategories(activity.getRealm(), categoryType, true);
            singleCategory = categories.size() == 1;
        }

        categoryRepository = CategoryRepository.builder().build();
        categoryAdapter = new CategoryListItem(store);
        categoryAdapter.setPersistenceHelper(categoryRepository);
        categoryAdapter.setListCategoryType(categoryType);
        categoryAdapter.setCategoryIds(new HashSet<>(Observable.fromIterable(categories).map(Category::getId).toList().blockingGet()));
        categoryAdapter.setFavoritesEnabled(true);

        List<CategoryBinding> bindings = getValue(fieldGetter, Field.CATEGORY_BINDINGS);

        categoryBindings = new LinkedHashMap<>();
        // Sorted case-insensitively by category sort name; the LinkedHashMap keeps that order and
        // stores an equal binding only once.
        Observable.fromIterable(bindings)
            .sorted((binding, t1) -> {
                String k = binding.getCategory().getSortName().toLowerCase();
                String t1k = t1.getCategory().getSortName().toLowerCase();
                return k.compareTo(t1k);
            })
            .forEach(binding1 -> {
                Category category = binding1.getCategory();
                // A binding on a root itself is kept with a null label, unless there is only one
                // root.
                if (categories.contains(category)) {
                    if (!singleCategory) {
                        categoryBindings.put(binding1, null);
                    }
                } else {
                    // find parent category in category list
                    Category parentCategory = category.getParent();
                    String displayName = null;
                    // Walks up the ancestors until a root is hit; a binding whose chain never
                    // reaches a root is dropped. Example with roots [A, B] and C under X under A:
                    // X is not a root, so displayName becomes X; then A matches and displayName
                    // becomes A. With the single root A the label stays X, the child directly
                    // under the root, and for C directly under A it stays null.
                    while (parentCategory != null) {
                        if (categories.contains(parentCategory)) {
                            if (!singleCategory) {
                                displayName = parentCategory.getName();
                            }
                            categoryBindings.put(binding1, displayName);
                            break;
                        }
                        displayName = parentCategory.getName();
                        parentCategory = parentCategory.getParent();
                    }
                }
            })
            .dispose();

        return super.bind(detailPageType);
    }

    @Override
    protected void bindCell(final View view, final CategoryBinding item) {
        categoryAdapter.bindView(view, item.getCategory());
    }

    @Override
    protected void onCellClick(final View view, final CategoryBinding item) {
        categoryAdapter.onItemAction(view, item.getCategory());
    }
}
