/*
 * Assembles an OkHttpClient.Builder by passing a Context, a CacheInterceptor and a
 * ProgressInterceptor to NetworkModule.createHttpClientBuilder. The three values arrive through
 * providers held as fields and are resolved only inside get, so building this factory fetches
 * nothing. Its type matches the OkHttpClient.Builder provider that ProvideWebserviceFactory
 * accepts.
 */
package de.elmenex.messeapp.core.di.module;

import android.content.Context;

import de.elmenex.messeapp.core.network2.CacheInterceptor;
import de.elmenex.messeapp.core.network2.ProgressInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideRetrofitBuilderFactory2 implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;
  private final Provider<CacheInterceptor> interceptorProvider;
  private final Provider<ProgressInterceptor> urlProvider;

  public ProvideRetrofitBuilderFactory2(NetworkModule module, Provider<Context> contextProvider, Provider<CacheInterceptor> interceptorProvider, Provider<ProgressInterceptor> urlProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.interceptorProvider = interceptorProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Java evaluates the arguments left to right, so the context is resolved before either
    // interceptor. Every call resolves all three again and returns whatever builder the module
    // gives back.
    return checkedProvide(module, contextProvider.get(), interceptorProvider.get(), urlProvider.get());
  }

  public static ProvideRetrofitBuilderFactory2 create(NetworkModule module, Provider<Context> contextProvider, Provider<CacheInterceptor> interceptorProvider, Provider<ProgressInterceptor> urlProvider) {
    return new ProvideRetrofitBuilderFactory2(module, contextProvider, interceptorProvider, urlProvider);
  }

  public static OkHttpClient.Builder checkedProvide(NetworkModule module, Context context, CacheInterceptor interceptor, ProgressInterceptor progressInterceptor) {
    return Preconditions.checkNotNull(module.createHttpClientBuilder(context, interceptor, progressInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
