/*
 * Dagger factory creating a new PdfDocumentPageItem per get; getInstance returns one shared
 * factory, created lazily when the nested holder class is first loaded.
 */
package de.elmenex.messeapp.core.pageitem2;

import dagger.internal.Factory;

public final class PdfDocumentPageItemFactory implements Factory<PdfDocumentPageItem> {
  @Override
  public PdfDocumentPageItem get() {
    return newInstance();
  }

  public static PdfDocumentPageItemFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static PdfDocumentPageItem newInstance() {
    return new PdfDocumentPageItem();
  }

  private static final class SingletonHolder {
    private static final PdfDocumentPageItemFactory INSTANCE = new PdfDocumentPageItemFactory();
  }
}
