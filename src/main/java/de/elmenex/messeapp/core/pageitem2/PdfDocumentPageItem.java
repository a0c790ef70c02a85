/*
 * Page item for a PDF document shown in a new PdfFragment, holding an optional file path set by
 * its builder.
 */
package de.elmenex.messeapp.core.pageitem2;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.fragments.PdfFragment;
import de.elmenex.messeapp.core.injection.PageItem;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PdfDocumentPageItem extends PageItem {

    /**
     * Built once in the field initializer from the PDF route and the title returned at
     * construction time; later title changes do not update the tracking key.
     */
    @NotNull
    private final String documentKey = AnalyticsTracker.PageRoute.PDF.toString() +  getPageTitle();

    @Nullable
    private String documentPath;

    @Inject
    public PdfDocumentPageItem() {
        super();
    }

    @NotNull
    @Override
    protected PdfFragment createFragment() {
        return new PdfFragment();
    }

    @Nullable
    public String getFilePath() {
        return documentPath;
    }

    public void setFilePath(@Nullable String documentPath) {
        this.documentPath = documentPath;
    }

    @NotNull
    @Override
    protected String getTrackingKey() {
        return documentKey;
    }

}
