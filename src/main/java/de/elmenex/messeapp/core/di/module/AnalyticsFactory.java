/*
 * Supplies the FirebaseAnalytics instance: get() resolves the CoreApplication from its provider
 * and hands it, with the AppModule, to the static provide method, which calls
 * AppModule.provideFirebaseAnalytics and rejects a null result.
 */
package de.elmenex.messeapp.core.di.module;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elmenex.messeapp.core.CoreApplication;

import javax.inject.Provider;

public final class AnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AppModule module;

  private final Provider<CoreApplication> applicationProvider;

  public AnalyticsFactory(AppModule module, Provider<CoreApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return proxyProvideAnalytics(module, applicationProvider.get());
  }

  public static AnalyticsFactory create(AppModule module,
      Provider<CoreApplication> applicationProvider) {
    return new AnalyticsFactory(module, applicationProvider);
  }

  public static FirebaseAnalytics proxyProvideAnalytics(AppModule instance,
      CoreApplication application) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null, so injection fails here instead of at the first use of the value.
    return Preconditions.checkNotNull(instance.provideFirebaseAnalytics(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
