/*
 * A builder for GalleryOverviewPage that requires an image list, takes a page from the provider
 * through the base builder and copies the list into the page's arguments. setImages returns the
 * builder so calls can be chained before build().
 */
package de.elmenex.messeapp.core.injection.image;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.fragments.detailpage.GalleryImage;
import de.elmenex.messeapp.core.injection.PageItemBuilder;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Provider;

public class GalleryOverviewPageBuilder extends PageItemBuilder<GalleryOverviewPageBuilder, GalleryOverviewPage> {
    private ArrayList<GalleryImage> images;

    @Inject
    GalleryOverviewPageBuilder(Provider<GalleryOverviewPage> pageItemProvider) {
        super(pageItemProvider);
    }

    @NonNull
    @Override
    public GalleryOverviewPage build() {
        // The check runs before super.build(), so no page is requested when the list is missing.
        // An empty list passes.
        if (images == null)
            throw new IllegalArgumentException("images must be set");

        GalleryOverviewPage page = super.build();

        page.setImages(images);

        return page;
    }

    public GalleryOverviewPageBuilder setImages(ArrayList<GalleryImage> images) {
        this.images = images;
        return this;
    }
}
