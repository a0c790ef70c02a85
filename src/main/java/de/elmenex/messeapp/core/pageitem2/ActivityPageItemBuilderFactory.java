/*
 * Dagger factory that hands out a new ActivityPageItemBuilder on each get, every one sharing the
 * single item provider given at creation; newInstance builds one directly from any provider
 * without a factory.
 */
package de.elmenex.messeapp.core.pageitem2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityPageItemBuilderFactory implements Factory<ActivityPageItemBuilder> {
  private final Provider<ActivityPageItem> provider;

  public ActivityPageItemBuilderFactory(Provider<ActivityPageItem> provider) {
    this.provider = provider;
  }

  public static ActivityPageItemBuilderFactory of(Provider<ActivityPageItem> provider) {
    return new ActivityPageItemBuilderFactory(provider);
  }

  public static ActivityPageItemBuilder newInstance(Provider<ActivityPageItem> provider) {
    return new ActivityPageItemBuilder(provider);
  }

  @Override
  public ActivityPageItemBuilder get() {
    return newInstance(provider);
  }
}
