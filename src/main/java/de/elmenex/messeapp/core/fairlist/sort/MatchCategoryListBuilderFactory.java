/*
 * Creates a new MatchCategoryListBuilder on each get(), passing along the MatchCategoryList
 * provider so the builder can obtain its page.
 */
package de.elmenex.messeapp.core.fairlist.sort;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MatchCategoryListBuilderFactory implements Factory<MatchCategoryListBuilder> {
  private final Provider<MatchCategoryList> matchCategoryListProvider;

  public MatchCategoryListBuilderFactory(
      Provider<MatchCategoryList> matchCategoryListProvider) {
    this.matchCategoryListProvider = matchCategoryListProvider;
  }

  @Override
  public MatchCategoryListBuilder get() {
    return newInstance(matchCategoryListProvider);
  }

  public static MatchCategoryListBuilderFactory create(
      Provider<MatchCategoryList> matchCategoryListProvider) {
    return new MatchCategoryListBuilderFactory(matchCategoryListProvider);
  }

  public static MatchCategoryListBuilder newInstance(
      Provider<MatchCategoryList> matchCategoryListProvider) {
    return new MatchCategoryListBuilder(matchCategoryListProvider);
  }
}
