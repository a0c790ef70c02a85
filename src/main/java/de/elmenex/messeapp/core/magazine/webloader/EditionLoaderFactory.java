/*
 * Builds EditionLoader instances for dependency injection. get() resolves the Retrofit builder and
 * HTTP client from their providers on each call, but hands the base-url and activity providers to
 * the loader unresolved. The loader reads those two later, each time it fetches or downloads, so
 * they reflect the values current at that moment. The static create and createEditionLoader
 * methods offer the same construction without an instance.
 */
package de.elmenex.messeapp.core.magazine.webloader;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import de.elmenex.messeapp.core.activities.BaseDrawerActivity;

import retrofit2.Retrofit;

public final class EditionLoaderFactory implements Factory<EditionLoader> {
	private final Provider<Retrofit.Builder> retrofitBuilderProvider;
	private final Provider<OkHttpClient> httpClientProvider;
	private final Provider<String> baseUrlProvider;
	private final Provider<BaseDrawerActivity> activityProvider;

	public EditionLoaderFactory(Provider<Retrofit.Builder> retrofitBuilderProvider,
	                            Provider<OkHttpClient> httpClientProvider,
	                            Provider<String> baseUrlProvider,
	                            Provider<BaseDrawerActivity> activityProvider) {
		this.retrofitBuilderProvider = retrofitBuilderProvider;
		this.httpClientProvider = httpClientProvider;
		this.baseUrlProvider = baseUrlProvider;
		this.activityProvider = activityProvider;
	}

	@Override
	public EditionLoader get() {
		// Every get() call builds a new EditionLoader, so loaders share no language list or client
		// state.
		return createEditionLoader(retrofitBuilderProvider.get(), httpClientProvider.get(), baseUrlProvider, activityProvider);
	}

	public static EditionLoaderFactory create(Provider<Retrofit.Builder> retrofitBuilderProvider,
	                                          Provider<OkHttpClient> httpClientProvider,
	                                          Provider<String> baseUrlProvider,
	                                          Provider<BaseDrawerActivity> activityProvider) {
		return new EditionLoaderFactory(retrofitBuilderProvider, httpClientProvider, baseUrlProvider, activityProvider);
	}

	public static EditionLoader createEditionLoader(Retrofit.Builder retrofitBuilder,
	                                                OkHttpClient httpClient,
	                                                Provider<String> baseUrlProvider,
	                                                Provider<BaseDrawerActivity> activityProvider) {
		// The EditionLoader constructor is package-private. This static method lets code outside
		// the package reach it.
		return new EditionLoader(retrofitBuilder, httpClient, baseUrlProvider, activityProvider);
	}
}
