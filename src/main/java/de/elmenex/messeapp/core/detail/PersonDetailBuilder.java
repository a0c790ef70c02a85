/*
 * Builds a person detail fragment from the injected provider, once a person id has been supplied
 * through withPersonId.
 */
package de.elmenex.messeapp.core.detail;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class PersonDetailBuilder extends PageItemBuilder<PersonDetailBuilder, PersonDetailFragment> {

  private String personId;

  @Inject
  PersonDetailBuilder(Provider<PersonDetailFragment> provider) {
    super(provider);
  }

  @Override
  @NonNull
  public PersonDetailFragment build() {
    // build throws IllegalArgumentException when withPersonId was never called or was given null.
    if (personId == null) {
      throw new IllegalArgumentException("person id or person must be set");
    }
    final PersonDetailFragment fragment = super.build();
    // loadPerson runs on the new fragment before it is handed back, so the caller gets a fragment
    // with its person already loaded.
    fragment.loadPerson(personId);
    return fragment;
  }

  public PersonDetailBuilder withPersonId(String personId) {
    this.personId = personId;
    return this;
  }
}
