/*
 * Supplies the OkHttpClient made by NetworkModule.buildHttpClient from an OkHttpClient.Builder
 * taken from builderProvider.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class ProvideNetworkClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public ProvideNetworkClientFactory(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  public static ProvideNetworkClientFactory create(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new ProvideNetworkClientFactory(module, builderProvider);
  }

  public static OkHttpClient provideNetworkClient(NetworkModule instance, OkHttpClient.Builder builder) {
    return Preconditions.checkNotNull(instance.buildHttpClient(builder), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    // A new builder is requested and buildHttpClient runs again on every get, so sharing one
    // client depends on how callers cache this result. A null client throws NullPointerException.
    return provideNetworkClient(module, builderProvider.get());
  }
}
