/*
 * Adds one or more CategoryListSection instances to the detail page instead of drawing a section
 * of its own. bind looks up the categories for the CATEGORY_TYPE field in the activity's Realm,
 * builds the sections, and attaches each one to this presenter's activity, data item, parent view
 * and line limit.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.Category;
import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.FieldGetter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryListSectionFactory extends BasePresenter {
    private final FieldGetter<CategoryListSection.Field, Object> fieldGetter;

    public CategoryListSectionFactory(FieldGetter<CategoryListSection.Field, Object> fieldGetter) {
        this.fieldGetter = fieldGetter;
    }

    private BaseListSection<CategoryBinding> createSection(List<Category> categories) {
        return new CategoryListSection(fieldGetter, categories);
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.CATEGORY_LIST;
    }

    @Override
    public void close() {
    }

    @Override
    public boolean bind(BaseDetailFragment.EntityType detailPageType) {
        final EntityKind categoryType = getValue(fieldGetter, CategoryListSection.Field.CATEGORY_TYPE);
        final List<Category> categories = UserContentUtils.findCategories(activity.getRealm(), categoryType, true);
        final List<BaseListSection> subSections = new ArrayList<>();
        // when configured show each category in its own section
        if (AppConfig.getInstance().showPrices) {
            // With showPrices set, each category gets a singleton list, so each section is titled
            // with its own category's name; otherwise one section covers all categories.
            Observable.fromIterable(categories).forEach(it -> subSections.add(createSection(Collections.singletonList(it))));

        } else {
            subSections.add(createSection(categories));
        }
        for (BaseListSection subSection : subSections) {
            subSection.attach(activity, dataItem, parentView, maxLines);
        }
        // Reports success even when no category was found.
        return true;
    }
}
