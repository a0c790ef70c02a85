/*
 * Builds PersonListPresenter pages for one person in one function. Callers set both ids through
 * the fluent setters and then call build(), which checks that the ids are present before asking
 * ListPageBuilder for the page and copying them onto it.
 */
package de.elmenex.messeapp.core.pageitem;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.favorites2.ListPageBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class PersonListPageBuilder extends ListPageBuilder<PersonListPageBuilder, PersonListPresenter> {
    private String personId;
    private String personFunctionId;

    @Inject
    PersonListPageBuilder(Provider<PersonListPresenter> pageProvider) {
        super(pageProvider);
    }

    public PersonListPageBuilder setPersonId(String personId) {
        this.personId = personId;
        return this;
    }

    public PersonListPageBuilder setPersonFunctionId(String personFunctionId) {
        this.personFunctionId = personFunctionId;
        return this;
    }

    @NonNull
    @Override
    public PersonListPresenter build() {
        // Checked before super.build(), so a missing id fails without a page being requested; only
        // null is rejected, and the ids are not otherwise validated.
        if (personId == null || personFunctionId == null) {
            throw new IllegalArgumentException("person and person function must be set");
        }
        PersonListPresenter page = super.build();
        page.setPersonId(personId);
        page.setPersonFunctionId(personFunctionId);
        return page;
    }
}
