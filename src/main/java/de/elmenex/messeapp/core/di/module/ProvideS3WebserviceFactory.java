/*
 * Creates a JsonS3Webservice from a Retrofit.Builder and a String via
 * NetworkModule.createS3Webservice. Both inputs come from providers that are resolved on each get
 * call, the builder first, then the string.
 */
package de.elmenex.messeapp.core.di.module;

import de.elmenex.messeapp.core.update.json.JsonS3Webservice;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideS3WebserviceFactory implements Factory<JsonS3Webservice> {
  private final NetworkModule module;
  private final Provider<Retrofit.Builder> builderProvider;
  /**
   * Resolved after builderProvider on every get call and passed as the second argument to
   * createS3Webservice.
   */
  private final Provider<String> urlProvider;

  public ProvideS3WebserviceFactory(NetworkModule module, Provider<Retrofit.Builder> builderProvider, Provider<String> urlProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public JsonS3Webservice get() {
    return checkedProvide(module, builderProvider.get(), urlProvider.get());
  }

  public static ProvideS3WebserviceFactory create(NetworkModule module, Provider<Retrofit.Builder> builderProvider, Provider<String> urlProvider) {
    return new ProvideS3WebserviceFactory(module, builderProvider, urlProvider);
  }

  /**
   * The module's result is returned unchanged unless it is null, in which case a
   * NullPointerException with the fixed message is thrown.
   */
  public static JsonS3Webservice checkedProvide(NetworkModule module, Retrofit.Builder builder, String string) {
    return Preconditions.checkNotNull(module.createS3Webservice(builder, string), "Cannot return null from a non-@Nullable @Provides method");
  }
}
