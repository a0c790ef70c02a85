/*
 * Turns the categories of an entity's stands into one ExhibitorListSection per distinct category,
 * attached to this presenter's activity, data item, parent view and line limit, without drawing
 * anything itself.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import de.elmenex.messeapp.core.badges.Category;
import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.stand.StandBinding;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.FieldGetter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StandCategoriesSectionFactory extends BasePresenter {
    private final FieldGetter<ExhibitorListSection.StandField, Object> dataSource;

    public StandCategoriesSectionFactory(FieldGetter<ExhibitorListSection.StandField, Object> dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.STAND_BINDING_CATEGORIES;
    }

    @Override
    public void close() {

    }

    @Override
    public boolean bind(BaseDetailFragment.EntityType detailPageType) {
        final List<StandBinding> stands = getValue(dataSource, ExhibitorListSection.StandField.STANDS);
        // Without a STANDS value nothing is attached.
        if (stands == null) {
            return false;
        }
        // The HashSet drops a category shared by several stands, so it gets one section; its
        // iteration order, and so the section order, is unspecified.
        final Set<Category> categories = new HashSet<>();
        for (final StandBinding stand : stands) {
            for (final CategoryBinding binding : stand.getCategoryBindings()) {
                categories.add(binding.getCategory());
            }
        }

        for (final Category category : categories) {
            final ExhibitorListSection section = new ExhibitorListSection(dataSource, category);
            section.attach(activity, dataItem, parentView, maxLines);
        }
        // Returns false whether or not sections were attached.
        return false;
    }
}
