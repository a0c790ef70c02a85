/*
 * Supplies FavoritesManager instances through the Dagger Factory contract. create stores four
 * providers, and each get call builds a new manager through newInstance. Only the Retrofit builder
 * is resolved at that moment. The token, activity and context providers are handed over
 * unresolved, so the manager reads them whenever it needs them rather than when it is constructed.
 */
package de.elmenex.messeapp.core.favorites;

import android.content.Context;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.activities.BaseDrawerActivity;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FavoriteSyncFactory implements Factory<FavoritesManager> {

    private final Provider<Retrofit.Builder> builderProvider;
    private final Provider<String>    tokenProvider;
    private final Provider<BaseDrawerActivity> activityProvider;
    private final Provider<Context> contextProvider;

    public FavoriteSyncFactory(Provider<Retrofit.Builder> builderProvider,
                               Provider<String>    tokenProvider, Provider<BaseDrawerActivity> activityProvider,
                               Provider<Context> contextProvider) {
        this.builderProvider   = builderProvider;
        this.tokenProvider     = tokenProvider;
        this.activityProvider  = activityProvider;
        this.contextProvider   = contextProvider;
    }

    public static FavoriteSyncFactory create(
            Provider<Retrofit.Builder> builderProvider, Provider<String> tokenProvider, Provider<BaseDrawerActivity> activityProvider, Provider<Context> contextProvider) {
        return new FavoriteSyncFactory(builderProvider, tokenProvider, activityProvider, contextProvider);
    }

    public static FavoritesManager newInstance(Retrofit.Builder builder, Provider<String> tokenProvider, Provider<BaseDrawerActivity> activityProvider, Provider<Context> contextProvider) {
        return new FavoritesManager(builder, tokenProvider, activityProvider, contextProvider);
    }

    @Override
    public FavoritesManager get() {
        // Every call fetches a builder from builderProvider and constructs a fresh manager, so no
        // instance is cached here.
        return newInstance(builderProvider.get(), tokenProvider, activityProvider, contextProvider);
    }
}
