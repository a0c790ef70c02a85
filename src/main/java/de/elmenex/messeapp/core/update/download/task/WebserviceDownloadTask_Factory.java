package de.elmenex.messeapp.core.update.download.task;

import h.d0;

import c.a.c_2;

import javax.inject.Provider;

/**
 * Dependency-injection factory that builds a new task from the client provider on every get().
 */
public final class WebserviceDownloadTask_Factory implements c_2<WebserviceDownloadTask> {
  private final Provider<d0> clientProvider;

  public WebserviceDownloadTask_Factory(Provider<d0> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public WebserviceDownloadTask get() {
    // Returns a new instance on each call, which an AsyncTask needs because each can run only
    // once.
    return newWebserviceDownloadTask(clientProvider.get());
  }

  public static WebserviceDownloadTask_Factory create(Provider<d0> clientProvider) {
    return new WebserviceDownloadTask_Factory(clientProvider);
  }

  /** Proxies {@link WebserviceDownloadTask#WebserviceDownloadTask}. */
  public static WebserviceDownloadTask newWebserviceDownloadTask(d0 client) {
    return new WebserviceDownloadTask(client);
  }
}
