/*
 * Passes the optional ScheduleRepository from ExtraHttpProvider through to injection: get()
 * resolves the OkHttpClient at once but hands over the Context provider unresolved, so a Context
 * is obtained only if the implementation asks for one.
 */
package de.elmenex.messeapp.core.di.module;

import android.content.Context;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.schedule2.ScheduleRepository;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.Nullable;

public final class OptionalServiceFactory implements Factory<ScheduleRepository> {
  private final ExtraHttpProvider module;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Context> contextProvider;

  public OptionalServiceFactory(ExtraHttpProvider module, Provider<OkHttpClient> httpClientProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScheduleRepository get() {
    return createOptionalService(module, httpClientProvider.get(), contextProvider);
  }

  @Nullable
  public static ScheduleRepository createOptionalService(ExtraHttpProvider instance,
      OkHttpClient httpClient, Provider<Context> contextProvider) {
    // No null check here: the base ExtraHttpProvider returns null, and that null reaches injection
    // sites, which must treat the repository as optional.
    return instance.createOptionalService(httpClient, contextProvider);
  }
}
