/*
 * Builds a PersonFavoritesList through the inherited build and copies the person and the optional
 * person function into it; both setters only store values, so they must be called before build to
 * take effect.
 */
package de.elmenex.messeapp.core.favorites2;

import androidx.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Provider;

public class PersonFavoritesListBuilder extends ListPageBuilder<PersonFavoritesListBuilder, PersonFavoritesList> {

    private String person;
    /**
     * Left null when unset, which leaves the list unfiltered by function.
     */
    private String personFunction;

    @Inject
    PersonFavoritesListBuilder(Provider<PersonFavoritesList> provider) {
        super(provider);
    }

    @Override
    @NonNull
    public PersonFavoritesList build() {
        PersonFavoritesList list = super.build();

        list.setPerson(person);
        list.setPersonFunction(personFunction);

        return list;
    }

    public PersonFavoritesListBuilder setPersonFunction(String personFunction) {
        this.personFunction = personFunction;
        return this;
    }

    public PersonFavoritesListBuilder setPerson(String person) {
        this.person = person;
        return this;
    }
}
