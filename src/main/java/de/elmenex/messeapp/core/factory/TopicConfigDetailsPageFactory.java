/*
 * Dagger factory for TopicConfigDetailsPage. create() returns one shared factory instance, and
 * get() and newInstance() construct a fresh page on every call.
 */
package de.elmenex.messeapp.core.factory;

import dagger.internal.Factory;

public final class TopicConfigDetailsPageFactory implements Factory<TopicConfigDetailsPage> {
  @Override
  public TopicConfigDetailsPage get() {
    return newInstance();
  }

  public static TopicConfigDetailsPageFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TopicConfigDetailsPage newInstance() {
    return new TopicConfigDetailsPage();
  }

  /**
   * Initialized on first access, so the shared factory is created lazily and once.
   */
  private static final class InstanceHolder {
    private static final TopicConfigDetailsPageFactory INSTANCE = new TopicConfigDetailsPageFactory();
  }
}
