/*
 * Dagger factory that makes a new PersonDetailBuilder on each get call, passing it the fragment
 * provider held since construction.
 */
package de.elmenex.messeapp.core.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonDetailBuilderFactory implements Factory<PersonDetailBuilder> {
  private final Provider<PersonDetailFragment> provider;

  public PersonDetailBuilderFactory(Provider<PersonDetailFragment> provider) {
    this.provider = provider;
  }

  @Override
  public PersonDetailBuilder get() {
    return newInstance(provider);
  }

  public static PersonDetailBuilderFactory create(Provider<PersonDetailFragment> provider) {
    return new PersonDetailBuilderFactory(provider);
  }

  /**
   * Static entry point that builds a PersonDetailBuilder directly, without a factory instance.
   */
  public static PersonDetailBuilder newInstance(Provider<PersonDetailFragment> provider) {
    return new PersonDetailBuilder(provider);
  }
}
