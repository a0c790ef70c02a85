/*
 * Builds a JsonS3Webservice from a Retrofit.Builder, an explicit OkHttpClient and appString
 * through NetworkModule.createS3WebserviceWithClient. The single static create throws
 * NullPointerException if the module yields null.
 */
package de.elmenex.messeapp.core.di.module;

import de.elmenex.messeapp.core.update.json.JsonS3Webservice;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideS3WebserviceWithClientFactory {
  public static JsonS3Webservice create(NetworkModule module, Retrofit.Builder builder, OkHttpClient okHttpClient, String appString) {
    return Preconditions.checkNotNull(module.createS3WebserviceWithClient(builder, okHttpClient, appString), "Cannot return null from a non-@Nullable @Provides method");
  }
}
