/*
 * Creates DownloadFilesTask instances for injection: get resolves a fresh Context and OkHttpClient
 * on each call but passes the Realm provider itself, so the task opens its Realm only when
 * doInBackground runs. create builds the factory and newInstance builds the task directly.
 */
package de.elmenex.messeapp.core.update.download.task;

import android.content.Context;

import okhttp3.OkHttpClient;

import io.realm.Realm;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DownloadFilesTask_Factory implements Factory<DownloadFilesTask> {
    private final Provider<Context> contextProvider;
    private final Provider<Realm> realmProvider;
    private final Provider<OkHttpClient> httpClientProvider;

    public DownloadFilesTask_Factory(Provider<Context> contextProvider, Provider<Realm> realmProvider, Provider<OkHttpClient> httpClientProvider) {
        this.contextProvider = contextProvider;
        this.realmProvider = realmProvider;
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public DownloadFilesTask get() {
        return newInstance(contextProvider.get(), realmProvider, httpClientProvider.get());
    }

    public static DownloadFilesTask_Factory create(Provider<Context> contextProvider, Provider<Realm> realmProvider, Provider<OkHttpClient> httpClientProvider) {
        return new DownloadFilesTask_Factory(contextProvider, realmProvider, httpClientProvider);
    }

    public static DownloadFilesTask newInstance(Context context, Provider<Realm> realmProvider, OkHttpClient httpClient) {
        return new DownloadFilesTask(context, realmProvider, httpClient);
    }
}
