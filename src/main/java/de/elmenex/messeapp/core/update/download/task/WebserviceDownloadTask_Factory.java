/*
 * Dependency-injection factory that creates `WebserviceDownloadTask` instances, taking the HTTP
 * client from a provider each time.
 */
package de.elmenex.messeapp.core.update.download.task;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebserviceDownloadTask_Factory implements Factory<WebserviceDownloadTask> {
  private final Provider<OkHttpClient> clientProvider;

  public WebserviceDownloadTask_Factory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public WebserviceDownloadTask get() {
    // Every call returns a new task, which fits the single-execution rule of `AsyncTask`.
    return newWebserviceDownloadTask(clientProvider.get());
  }

  public static WebserviceDownloadTask_Factory create(Provider<OkHttpClient> clientProvider) {
    return new WebserviceDownloadTask_Factory(clientProvider);
  }

  /** Proxies {@link WebserviceDownloadTask#WebserviceDownloadTask}. */
  public static WebserviceDownloadTask newWebserviceDownloadTask(OkHttpClient client) {
    return new WebserviceDownloadTask(client);
  }
}
