/*
 * Builds a JsonS3SeriesOfTopicsWebservice from a Retrofit.Builder, an OkHttpClient and appString
 * by calling NetworkModule.createS3SeriesOfTopicsWebservice. It throws NullPointerException with
 * the fixed message when that returns null.
 */
package de.elmenex.messeapp.core.di.module;

import de.elmenex.messeapp.core.update.json.JsonS3SeriesOfTopicsWebservice;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSeriesWebserviceFactory {
  public static JsonS3SeriesOfTopicsWebservice create(NetworkModule module, Retrofit.Builder builder, OkHttpClient okHttpClient, String appString) {
    return Preconditions.checkNotNull(module.createS3SeriesOfTopicsWebservice(builder, okHttpClient, appString), "Cannot return null from a non-@Nullable @Provides method");
  }
}
