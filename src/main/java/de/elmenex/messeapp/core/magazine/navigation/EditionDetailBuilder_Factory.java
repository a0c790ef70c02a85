/*
 * Dagger factory that makes a new EditionDetailBuilder on each get call, handing over the
 * navigator provider itself. Each builder then obtains a navigator only when build is called.
 */
package de.elmenex.messeapp.core.magazine.navigation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditionDetailBuilder_Factory implements Factory<EditionDetailBuilder> {
  private final Provider<EditionDetailNavigator> provider;

  public EditionDetailBuilder_Factory(Provider<EditionDetailNavigator> provider) {  
    this.provider = provider;
  }

  @Override
  public EditionDetailBuilder get() {  
    return newInstance(provider);
  }

  public static EditionDetailBuilder_Factory create(Provider<EditionDetailNavigator> provider) {  
    return new EditionDetailBuilder_Factory(provider);
  }

  public static EditionDetailBuilder newInstance(Provider<EditionDetailNavigator> provider) {  
    return new EditionDetailBuilder(provider);
  }
}
