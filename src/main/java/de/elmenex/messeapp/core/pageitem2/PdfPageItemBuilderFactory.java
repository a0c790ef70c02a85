/*
 * Dagger factory returning a new PdfPageItemBuilder on each get, all built around the PdfPageItem
 * provider stored at construction; newInstance builds one from any provider without a factory.
 */
package de.elmenex.messeapp.core.pageitem2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PdfPageItemBuilderFactory implements Factory<PdfPageItemBuilder> {
  private final Provider<PdfPageItem> provider;

  public PdfPageItemBuilderFactory(Provider<PdfPageItem> provider) {
    this.provider = provider;
  }

  public static PdfPageItemBuilderFactory of(Provider<PdfPageItem> provider) {
    return new PdfPageItemBuilderFactory(provider);
  }

  public static PdfPageItemBuilder newInstance(Provider<PdfPageItem> provider) {
    return new PdfPageItemBuilder(provider);
  }

  @Override
  public PdfPageItemBuilder get() {
    return newInstance(provider);
  }
}
