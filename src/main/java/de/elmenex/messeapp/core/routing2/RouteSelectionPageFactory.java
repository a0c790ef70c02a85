/*
 * Dagger factory for RouteSelectionPage. create() returns one shared factory instance, while get()
 * and newInstance() construct a fresh page each time.
 */
package de.elmenex.messeapp.core.routing2;

import dagger.internal.Factory;

public final class RouteSelectionPageFactory implements Factory<RouteSelectionPage> {
  @Override
  public RouteSelectionPage get() {
    return newInstance();
  }

  public static RouteSelectionPageFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RouteSelectionPage newInstance() {
    return new RouteSelectionPage();
  }

  /**
   * Initialized on first access, so the shared factory is made lazily and once.
   */
  private static final class InstanceHolder {
    private static final RouteSelectionPageFactory INSTANCE = new RouteSelectionPageFactory();
  }
}
