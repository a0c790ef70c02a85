/*
 * Dagger factory, itself one shared instance, whose get and newInstance each construct a fresh
 * PersonDetailFragment with no arguments.
 */
package de.elmenex.messeapp.core.detail;

import dagger.internal.Factory;

public final class PersonDetailFragmentFactory implements Factory<PersonDetailFragment> {
  public static PersonDetailFragmentFactory getInstance() {
    return PersonDetailFragmentFactory.SingletonHolder.INSTANCE;
  }

  @Override
  public PersonDetailFragment get() {
    return newInstance();
  }

  public static PersonDetailFragment newInstance() {
    return new PersonDetailFragment();
  }

  /**
   * Holder idiom: INSTANCE is created when getInstance first touches this class.
   */
  private static final class SingletonHolder {
    private static final PersonDetailFragmentFactory INSTANCE = new PersonDetailFragmentFactory();
  }
}
