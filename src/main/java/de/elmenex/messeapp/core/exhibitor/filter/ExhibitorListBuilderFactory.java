/*
 * Injection factory whose get returns a new ExhibitorListBuilder on every call, handing it the
 * stored ExhibitorList provider itself so the builder can obtain list instances from it.
 */
package de.elmenex.messeapp.core.exhibitor.filter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExhibitorListBuilderFactory implements Factory<ExhibitorListBuilder> {
  private final Provider<ExhibitorList> exhibitorListProvider;

  public ExhibitorListBuilderFactory(Provider<ExhibitorList> exhibitorListProvider) {
    this.exhibitorListProvider = exhibitorListProvider;
  }

  @Override
  public ExhibitorListBuilder get() {
    return newInstance(exhibitorListProvider);
  }

  public static ExhibitorListBuilderFactory create(
      Provider<ExhibitorList> exhibitorListProvider) {
    return new ExhibitorListBuilderFactory(exhibitorListProvider);
  }

  public static ExhibitorListBuilder newInstance(
      Provider<ExhibitorList> exhibitorListProvider) {
    return new ExhibitorListBuilder(exhibitorListProvider);
  }
}
