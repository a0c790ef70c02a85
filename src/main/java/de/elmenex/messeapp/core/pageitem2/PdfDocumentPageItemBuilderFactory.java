/*
 * Dagger factory that returns a new PdfDocumentPageItemBuilder on each get, every builder using
 * the single PdfDocumentPageItem provider kept from construction; of creates the factory and
 * newInstance builds a builder directly.
 */
package de.elmenex.messeapp.core.pageitem2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PdfDocumentPageItemBuilderFactory implements Factory<PdfDocumentPageItemBuilder> {
  private final Provider<PdfDocumentPageItem> provider;

  public PdfDocumentPageItemBuilderFactory(Provider<PdfDocumentPageItem> provider) {
    this.provider = provider;
  }

  public static PdfDocumentPageItemBuilderFactory of(Provider<PdfDocumentPageItem> provider) {
    return new PdfDocumentPageItemBuilderFactory(provider);
  }

  public static PdfDocumentPageItemBuilder newInstance(Provider<PdfDocumentPageItem> provider) {
    return new PdfDocumentPageItemBuilder(provider);
  }

  @Override
  public PdfDocumentPageItemBuilder get() {
    return newInstance(provider);
  }
}
