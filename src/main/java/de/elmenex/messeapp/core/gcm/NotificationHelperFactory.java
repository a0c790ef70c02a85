/*
 * A Dagger factory that creates a new NotificationHelper on every get call and passes the stored
 * Context provider through unchanged. create wraps a provider in a factory, and newInstance builds
 * a helper directly.
 */
package de.elmenex.messeapp.core.gcm;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationHelperFactory implements Factory<NotificationHelper>
{
  private final Provider<Context> provider;

  public NotificationHelperFactory(final Provider<Context> provider) {
    this.provider = provider;
  }
  
  public static NotificationHelperFactory create(final Provider<Context> provider) {
    return new NotificationHelperFactory(provider);
  }
  
  public static NotificationHelper newInstance(final Provider<Context> provider) {
    return new NotificationHelper(provider);
  }
  
  @Override
  public NotificationHelper get() {
    return newInstance(this.provider);
  }
}
