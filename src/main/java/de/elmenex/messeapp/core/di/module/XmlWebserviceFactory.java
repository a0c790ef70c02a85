/*
 * Provides the XmlWebservice: get() resolves a Retrofit builder, an OkHttp builder, the
 * DeviceInfoInterceptor and a base URL. NetworkModule.createXmlWebservice then adds the
 * interceptor to the OkHttp builder, builds a client from it and creates the service from the
 * Retrofit builder with that client and base URL. A null service throws a NullPointerException, as
 * in the other non-nullable bindings.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elmenex.messeapp.core.network2.DeviceInfoInterceptor;
import de.elmenex.messeapp.core.update.xml.XmlWebservice;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class XmlWebserviceFactory implements Factory<XmlWebservice> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  /**
   * createXmlWebservice changes this builder in place, so if the provider returns a shared
   * builder, the interceptor builds up on it across calls.
   */
  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  private final Provider<DeviceInfoInterceptor> interceptorProvider;

  private final Provider<String> baseUrlProvider;

  public XmlWebserviceFactory(
      NetworkModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<DeviceInfoInterceptor> interceptorProvider,
      Provider<String> baseUrlProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientBuilderProvider = clientBuilderProvider;
    this.interceptorProvider = interceptorProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public XmlWebservice get() {
    // Every provider is resolved on each get(), so calling get() twice builds two separate clients
    // and two service instances.
    return provideXmlWebservice(
        module,
        builderProvider.get(),
        clientBuilderProvider.get(),
        interceptorProvider.get(),
        baseUrlProvider.get());
  }

  public static XmlWebserviceFactory create(
      NetworkModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<DeviceInfoInterceptor> interceptorProvider,
      Provider<String> baseUrlProvider) {
    return new XmlWebserviceFactory(module, builderProvider, clientBuilderProvider, interceptorProvider, baseUrlProvider);
  }

  public static XmlWebservice provideXmlWebservice(
      NetworkModule instance,
      Retrofit.Builder builder,
      OkHttpClient.Builder clientBuilder,
      DeviceInfoInterceptor interceptor,
      String baseurl) {
    return Preconditions.checkNotNull(instance.createXmlWebservice(builder, clientBuilder, interceptor, baseurl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
