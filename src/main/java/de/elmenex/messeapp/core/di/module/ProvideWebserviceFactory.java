/*
 * Assembles a JsonWebservice from four inputs, a Retrofit.Builder, an OkHttpClient.Builder, a
 * DeviceInfoInterceptor and a String, all passed to NetworkModule.createJsonWebservice. The inputs
 * are held as providers and resolved only when get runs, one after another in declaration order.
 * An OkHttpClient.Builder of the kind ProvideRetrofitBuilderFactory2 supplies fits clientProvider.
 * Each get resolves every provider again and calls the module again, so no webservice instance is
 * reused by this factory.
 */
package de.elmenex.messeapp.core.di.module;

import de.elmenex.messeapp.core.network2.DeviceInfoInterceptor;
import de.elmenex.messeapp.core.update.json.JsonWebservice;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideWebserviceFactory implements Factory<JsonWebservice> {
  private final NetworkModule module;
  private final Provider<Retrofit.Builder> builderProvider;
  private final Provider<OkHttpClient.Builder> clientProvider;
  /**
   * Yields a DeviceInfoInterceptor, handed to the module as its third argument right after the
   * client builder.
   */
  private final Provider<DeviceInfoInterceptor> apiKeyProvider;
  /**
   * Yields the String passed last to createJsonWebservice; which String it is depends on the
   * provider wired in at construction.
   */
  private final Provider<String> urlProvider;

  public ProvideWebserviceFactory(NetworkModule module,
                                  Provider<Retrofit.Builder> builderProvider,
                                  Provider<OkHttpClient.Builder> clientProvider,
                                  Provider<DeviceInfoInterceptor> apiKeyProvider,
                                  Provider<String> urlProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
    this.apiKeyProvider = apiKeyProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public JsonWebservice get() {
    return checkedProvide(module,
                          builderProvider.get(),
                          clientProvider.get(),
                          apiKeyProvider.get(),
                          urlProvider.get());
  }

  public static ProvideWebserviceFactory create(NetworkModule module,
                                                Provider<Retrofit.Builder> builderProvider,
                                                Provider<OkHttpClient.Builder> clientProvider,
                                                Provider<DeviceInfoInterceptor> apiKeyProvider,
                                                Provider<String> urlProvider) {
    return new ProvideWebserviceFactory(module,
                                        builderProvider,
                                        clientProvider,
                                        apiKeyProvider,
                                        urlProvider);
  }

  /**
   * The module receives all four values in the order shown. Its return is passed through unchanged
   * unless it is null, in which case a NullPointerException with the fixed message is thrown.
   */
  public static JsonWebservice checkedProvide(NetworkModule module,
                                              Retrofit.Builder builder,
                                              OkHttpClient.Builder client,
                                              DeviceInfoInterceptor interceptor,
                                              String string) {
    return Preconditions.checkNotNull(
        module.createJsonWebservice(builder, client, interceptor, string),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
