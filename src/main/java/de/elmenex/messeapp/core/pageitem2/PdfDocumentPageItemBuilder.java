/*
 * Builds a PdfDocumentPageItem and copies the required file path onto it after the base builder
 * has filled in the shared fields.
 */
package de.elmenex.messeapp.core.pageitem2;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class PdfDocumentPageItemBuilder extends PageItemBuilder<PdfDocumentPageItemBuilder, PdfDocumentPageItem> {
    private String filePath;

    @Inject
    PdfDocumentPageItemBuilder(Provider<PdfDocumentPageItem> pageItemProvider) {
        super(pageItemProvider);
    }

    @NonNull
    @Override
    public PdfDocumentPageItem build() {
        // Both the inherited title and the file path must be set; the check runs before
        // super.build, so nothing is taken from the provider on failure.
        if (title == null || filePath == null) {
            throw new IllegalArgumentException("title and filePath must be set");
        }
        PdfDocumentPageItem pageItem = super.build();
        pageItem.setFilePath(filePath);
        return pageItem;
    }

    public PdfDocumentPageItemBuilder withFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }
}
