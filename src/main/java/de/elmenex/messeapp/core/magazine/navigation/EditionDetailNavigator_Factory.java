/*
 * Factory with no dependencies: create returns a single shared instance from a nested holder
 * class, while get and newInstance build a new EditionDetailNavigator each time.
 */
package de.elmenex.messeapp.core.magazine.navigation;

import dagger.internal.Factory;

public final class EditionDetailNavigator_Factory implements Factory<EditionDetailNavigator> {
  @Override
  public EditionDetailNavigator get() {  
    return newInstance();
  }

  public static EditionDetailNavigator_Factory create() {  
    return InstanceHolder.INSTANCE;
  }

  public static EditionDetailNavigator newInstance() {  
    return new EditionDetailNavigator();
  }

  private static final class InstanceHolder {
    private static final EditionDetailNavigator_Factory INSTANCE = new EditionDetailNavigator_Factory();
  }
}
