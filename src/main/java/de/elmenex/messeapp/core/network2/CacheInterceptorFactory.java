/*
 * Returns a new CacheInterceptor on each get call. The single shared factory instance is created
 * lazily by the holder class on the first getInstance call.
 */
package de.elmenex.messeapp.core.network2;

import dagger.internal.Factory;

public final class CacheInterceptorFactory implements Factory<CacheInterceptor> {
  @Override
  public CacheInterceptor get() {
    return newInstance();
  }

  public static CacheInterceptorFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static CacheInterceptor newInstance() {
    return new CacheInterceptor();
  }

  private static final class InstanceHolder {
    private static final CacheInterceptorFactory INSTANCE = new CacheInterceptorFactory();
  }
}
