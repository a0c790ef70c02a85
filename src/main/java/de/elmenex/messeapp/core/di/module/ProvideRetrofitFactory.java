/*
 * Produces an OkHttpClient from NetworkModule.createHttpClient, giving it the ProgressInterceptor
 * that clientBuilderProvider yields.
 */
package de.elmenex.messeapp.core.di.module;

import de.elmenex.messeapp.core.network2.ProgressInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideRetrofitFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  /**
   * Yields the ProgressInterceptor handed to createHttpClient; it is resolved once per get call.
   */
  private final Provider<ProgressInterceptor> clientBuilderProvider;

  public ProvideRetrofitFactory(NetworkModule module, Provider<ProgressInterceptor> clientBuilderProvider) {
    this.module = module;
    this.clientBuilderProvider = clientBuilderProvider;
  }

  @Override public OkHttpClient get() {
    return checkedProvide(module, clientBuilderProvider.get());
  }

  public static ProvideRetrofitFactory create(NetworkModule module, Provider<ProgressInterceptor> clientBuilderProvider) {
    return new ProvideRetrofitFactory(module, clientBuilderProvider);
  }

  /**
   * A null client from the module raises NullPointerException with the fixed message instead of
   * reaching the caller.
   */
  public static OkHttpClient checkedProvide(NetworkModule module, ProgressInterceptor clientBuilder) {
    return Preconditions.checkNotNull(module.createHttpClient(clientBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
