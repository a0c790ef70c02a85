/*
 * Builds a PdfPageItem, requiring both a title and a file path, and passes the path to the item
 * after the base builder has run.
 */
package de.elmenex.messeapp.core.pageitem2;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class PdfPageItemBuilder extends PageItemBuilder<PdfPageItemBuilder, PdfPageItem> {
    private String filePath;

    @Inject
    PdfPageItemBuilder(Provider<PdfPageItem> pageItemProvider) {
        super(pageItemProvider);
    }

    @NonNull
    @Override
    public PdfPageItem build() {
        // The title is needed because PdfPageItem names its cached copy after it.
        if (title == null || filePath == null) {
            throw new IllegalArgumentException("title and filePath must be set");
        }
        PdfPageItem pdfPageItem = super.build();
        pdfPageItem.setFilePath(filePath);
        return pdfPageItem;
    }

    public PdfPageItemBuilder withFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }
}
