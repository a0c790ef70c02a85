/*
 * Collects an action kind and parameters for an ActionPage. build lets the base builder fetch and
 * set up the page, then copies both values onto it.
 */
package de.elmenex.messeapp.core.injection;

import androidx.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Provider;

public class ActionPageBuilder extends PageItemBuilder<ActionPageBuilder, ActionPage> {

  private String kind;
  private String[] params;

  @Inject
  ActionPageBuilder(Provider<ActionPage> provider) {
    super(provider);
  }

  public @NonNull ActionPageBuilder setKind(String kind) {
    this.kind = kind;
    return this;
  }

  public @NonNull ActionPageBuilder setParams(String... params) {
    this.params = params;
    return this;
  }

  @Override
  public @NonNull ActionPage build() {
    // Both values are required. Calling setParams() with no arguments gives an empty array, which
    // passes this check.
    if (kind == null) {
      throw new IllegalArgumentException("action kind must be set");
    }

    if (params == null) {
      throw new IllegalArgumentException("action params must be set");
    }

    final ActionPage page = super.build();

    page.setKind(kind);
    page.setParams(params);

    return page;
  }
}
