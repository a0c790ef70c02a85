/*
 * Dagger Factory for ExhibitorStringListBuilder; it passes the ExhibitorStringList provider to the
 * builder unresolved, so a page is created only when the builder asks for one.
 */
package de.elmenex.messeapp.core.exhibitor.filter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExhibitorStringListBuilder_Factory implements Factory<ExhibitorStringListBuilder> {
  private final Provider<ExhibitorStringList> contextProvider;

  public ExhibitorStringListBuilder_Factory(Provider<ExhibitorStringList> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExhibitorStringListBuilder get() {
    // Each call returns a new builder.
    return newInstance(contextProvider);
  }

  public static ExhibitorStringListBuilder_Factory create(Provider<ExhibitorStringList> contextProvider) {
    return new ExhibitorStringListBuilder_Factory(contextProvider);
  }

  public static ExhibitorStringListBuilder newInstance(Provider<ExhibitorStringList> contextProvider) {
    return new ExhibitorStringListBuilder(contextProvider);
  }
}
