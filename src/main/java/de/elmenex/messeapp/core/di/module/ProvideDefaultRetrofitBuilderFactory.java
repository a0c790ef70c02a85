/*
 * Supplies a Retrofit.Builder from NetworkModule.createXmlRetrofitBuilder, passing it the finished
 * OkHttpClient from its provider. A null result is rejected with NullPointerException.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideDefaultRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  public ProvideDefaultRetrofitBuilderFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static ProvideDefaultRetrofitBuilderFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    return new ProvideDefaultRetrofitBuilderFactory(module, clientProvider);
  }

  public static Retrofit.Builder provideDefaultRetrofitBuilder(NetworkModule instance,
      OkHttpClient client) {
    return Preconditions.checkNotNull(instance.createXmlRetrofitBuilder(client), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit.Builder get() {
    // This factory takes a built client. ProvideRetrofitBuilderFactory instead takes an
    // OkHttpClient.Builder and calls createJsonRetrofitBuilder. Both yield a Retrofit.Builder, but
    // they differ in input and in the module method they call.
    return provideDefaultRetrofitBuilder(module, clientProvider.get());
  }
}
