/*
 * Dagger factory that makes a new PersonListBuilder on each get() or newInstance call, handing it
 * the PersonList provider; create only wraps that provider.
 */
package de.elmenex.messeapp.core.pageitem;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonListBuilderFactory implements Factory<PersonListBuilder>
{
  private final Provider<PersonList> listProvider;

  public PersonListBuilderFactory(Provider<PersonList> listProvider) {  
    this.listProvider = listProvider;
  }

  public static PersonListBuilderFactory create(Provider<PersonList> listProvider) {  
    return new PersonListBuilderFactory(listProvider);
  }

  public static PersonListBuilder newInstance(Provider<PersonList> listProvider) {  
    return new PersonListBuilder(listProvider);
  }

  @Override
  public PersonListBuilder get() {  
    return new PersonListBuilder(listProvider);
  }
}
