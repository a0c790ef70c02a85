/*
 * Dagger factory that builds an UpdateTransaction from an UpdateManager and a DownloadFilesTask
 * supplied by two providers.
 */
package de.elmenex.messeapp.core.update.flow;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.update.download.task.DownloadFilesTask;

import javax.inject.Provider;

public final class UpdateTransactionFactory implements Factory<UpdateTransaction> {
  private final Provider<UpdateManager> loaderProvider;

  private final Provider<DownloadFilesTask> optionsProvider;

  public UpdateTransactionFactory(Provider<UpdateManager> loaderProvider,
      Provider<DownloadFilesTask> optionsProvider) {
    this.loaderProvider = loaderProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public UpdateTransaction get() {
    // Each call pulls a value from both providers and constructs a new transaction, so flags,
    // sources and force start unset every time.
    return newInstance(loaderProvider.get(), optionsProvider.get());
  }

  public static UpdateTransactionFactory create(Provider<UpdateManager> loaderProvider,
      Provider<DownloadFilesTask> optionsProvider) {
    return new UpdateTransactionFactory(loaderProvider, optionsProvider);
  }

  /**
   * Goes through the package-private injected constructor, which is reachable here because both
   * classes share a package.
   */
  public static UpdateTransaction newInstance(UpdateManager loader, DownloadFilesTask options) {
    return new UpdateTransaction(loader, options);
  }
}
