/*
 * Produces a fresh ProgressInterceptor on each get call. Listeners live in a static map, so every
 * instance sees the same registrations. The factory itself is a singleton, created lazily on first
 * use.
 */
package de.elmenex.messeapp.core.network2;

import dagger.internal.Factory;

public final class ProgressInterceptorFactory implements Factory<ProgressInterceptor> {
  @Override
  public ProgressInterceptor get() {
    return newInstance();
  }

  public static ProgressInterceptorFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ProgressInterceptor newInstance() {
    return new ProgressInterceptor();
  }

  private static final class InstanceHolder {
    private static final ProgressInterceptorFactory INSTANCE = new ProgressInterceptorFactory();
  }
}
