/*
 * Supplies the Retrofit.Builder made by NetworkModule.createJsonRetrofitBuilder from an
 * OkHttpClient.Builder. ProvideDefaultRetrofitBuilderFactory uses a built client instead.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public ProvideRetrofitBuilderFactory(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  public static ProvideRetrofitBuilderFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new ProvideRetrofitBuilderFactory(module, builderProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder(NetworkModule instance, OkHttpClient.Builder builder) {
    return Preconditions.checkNotNull(instance.createJsonRetrofitBuilder(builder), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit.Builder get() {
    // Each get fetches a builder from the provider and calls the module again. A null result makes
    // Preconditions.checkNotNull throw NullPointerException with the message shown.
    return provideRetrofitBuilder(module, builderProvider.get());
  }
}
