/*
 * Splits a person's bindings into one section per person function. It adds each section to the
 * same parent view, then removes its own placeholder view when there is nothing to show. The
 * optional second layout is passed on to every child section.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import androidx.annotation.LayoutRes;

import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.FieldGetter;
import de.elmenex.messeapp.core.model.storage.PersonBinding;
import de.elmenex.messeapp.core.model.storage.PersonFunction;

import com.annimon.stream.Stream;

import java.util.List;

public class PersonGroupsSection extends BasePresenter {

    private final FieldGetter<EntityListSection.CellDataKey, Object> arguments;
    @LayoutRes
    private int layoutRes2;

    public PersonGroupsSection(FieldGetter<EntityListSection.CellDataKey, Object> arguments) {
        this(arguments, -1);
    }

    public PersonGroupsSection(FieldGetter<EntityListSection.CellDataKey, Object> arguments, @LayoutRes int layoutRes2) {
        this.arguments = arguments;
        this.layoutRes2 = layoutRes2;
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.FUNCTION_LISTS;
    }

    @Override
    public boolean bind(BaseDetailFragment.EntityType entityType) {
        List<PersonBinding> bindings = getValue(arguments, EntityListSection.CellDataKey.PERSON_BINDINGS);

        // If there are no bindings, the section's own view is removed from the parent and false is
        // returned, so no child sections are created.
        if (bindings == null || bindings.isEmpty()) {
            parentView.removeView(view);
            return false;
        }

        // one section per distinct person function, ordered by name
        List<PersonFunction> personFunctions =
                Stream.of(bindings).map(PersonBinding::getFunction).distinct()
                        .sorted((f1, f2) -> f1.getName().compareTo(f2.getName())).toList();

        for (PersonFunction personFunction : personFunctions) {
            PersonBindingsSection personBindingsSection =
                    layoutRes2 == -1 ? new PersonBindingsSection(arguments, personFunction) :
                            new PersonBindingsSection(arguments, personFunction, layoutRes2);
            // Each child is attached with this section's activity, data item, parent view and
            // maxLines, so it builds its own view and cells under the same parent.
            personBindingsSection.attach(activity, dataItem, parentView, maxLines);
        }
        return true;
    }

    @Override
    public void close() {

    }
}
