/*
 * Splits an entity's person bindings into one EntityListSection per person function. bind reads
 * the bindings from the shared FieldGetter. With none, it removes its own view and returns false.
 * Otherwise it collects the distinct functions, orders them by function name, and attaches a
 * section for each to the same parent view with this group's activity, data item and maxLines.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import de.elmenex.messeapp.core.model.storage.PersonBinding;
import de.elmenex.messeapp.core.model.storage.PersonFunction;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.FieldGetter;

import io.reactivex.Observable;

import java.util.List;

public class PersonSectionGroup extends BasePresenter {

    /**
     * Passed unchanged to every created section, which reads the same bindings again and filters
     * them by its own function.
     */
    private final FieldGetter<EntityListSection.CellDataKey, Object> dataSource;

    public PersonSectionGroup(FieldGetter<EntityListSection.CellDataKey, Object> dataSource) {
        this.dataSource = dataSource;
    }

    private BaseListSection<?> createPersonSection(PersonFunction function) {
        return new EntityListSection(dataSource, function);
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.PERSON_LISTS;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean bind(BaseDetailFragment.EntityType entityType) {

        final List<PersonBinding> data = (List<PersonBinding>) getValue(dataSource, EntityListSection.CellDataKey.PERSON_BINDINGS);

        // A null or empty list removes this group's view from its parent and returns false, so no
        // sections are attached.
        if (data == null || data.isEmpty()) {
            parentView.removeView(view);
            return false;
        }

        // one section per distinct person function, sorted by its sort key
        List<PersonFunction> personFunctions = (List<PersonFunction>) Observable.fromIterable(data)
                .map(personBinding -> personBinding.getFunction())
                .distinct()
                .sorted((a, b) -> a.getName().compareTo(b.getName()))
                .toList()
                .blockingGet();

        // Sections are attached in name order. distinct relies on PersonFunction equality, so
        // bindings whose functions are equal yield a single section.
        for (PersonFunction function : personFunctions) {
            BaseListSection<?> section = createPersonSection(function);
            section.attach(activity, dataItem, parentView, maxLines);
        }

        return true;
    }

    @Override
    public void close() {
    }
}
