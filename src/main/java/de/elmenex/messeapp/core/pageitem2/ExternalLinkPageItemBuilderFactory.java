/*
 * Dagger factory returning a fresh ExternalLinkPageItemBuilder on each get, all built around the
 * one ExternalLinkPageItem provider held since construction; of wraps a provider in a new factory
 * and newInstance skips the factory.
 */
package de.elmenex.messeapp.core.pageitem2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalLinkPageItemBuilderFactory implements Factory<ExternalLinkPageItemBuilder> {
  private final Provider<ExternalLinkPageItem> provider;

  public ExternalLinkPageItemBuilderFactory(Provider<ExternalLinkPageItem> provider) {
    this.provider = provider;
  }

  public static ExternalLinkPageItemBuilderFactory of(Provider<ExternalLinkPageItem> provider) {
    return new ExternalLinkPageItemBuilderFactory(provider);
  }

  public static ExternalLinkPageItemBuilder newInstance(Provider<ExternalLinkPageItem> provider) {
    return new ExternalLinkPageItemBuilder(provider);
  }

  @Override
  public ExternalLinkPageItemBuilder get() {
    return newInstance(provider);
  }
}
