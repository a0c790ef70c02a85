/*
 * Creates a new ActionPageBuilder on each get call. The ActionPage provider is handed over
 * unresolved, so pages are only fetched when the builder builds.
 */
package de.elmenex.messeapp.core.injection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActionPageBuilderFactory implements Factory<ActionPageBuilder> {
  private final Provider<ActionPage> provider;

  public ActionPageBuilderFactory(Provider<ActionPage> provider) {
    this.provider = provider;
  }

  @Override
  public ActionPageBuilder get() {
    return newInstance(provider);
  }

  public static ActionPageBuilderFactory create(Provider<ActionPage> provider) {
    return new ActionPageBuilderFactory(provider);
  }

  public static ActionPageBuilder newInstance(Provider<ActionPage> provider) {
    return new ActionPageBuilder(provider);
  }
}
