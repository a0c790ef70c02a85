/*
 * Dagger factory that creates a new PdfPageItem on each get and keeps its one shared instance in a
 * lazily loaded holder class.
 */
package de.elmenex.messeapp.core.pageitem2;

import dagger.internal.Factory;

public final class PdfPageItemFactory implements Factory<PdfPageItem> {
  @Override
  public PdfPageItem get() {
    return newInstance();
  }

  public static PdfPageItemFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static PdfPageItem newInstance() {
    return new PdfPageItem();
  }

  private static final class SingletonHolder {
    private static final PdfPageItemFactory INSTANCE = new PdfPageItemFactory();
  }
}
