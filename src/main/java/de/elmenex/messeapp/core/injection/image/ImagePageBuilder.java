/*
 * A builder for ImagePage that collects a resource id, an image URL and a background colour. It
 * checks that at least one image source is present, then copies all three values into a page
 * obtained from the provider. The setters return the builder for chaining.
 */
package de.elmenex.messeapp.core.injection.image;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class ImagePageBuilder extends PageItemBuilder<ImagePageBuilder, ImagePage> {
    /**
     * Zero counts as "not set" in the check in build().
     */
    private int imageResId;
    private String imageUrl;
    private int backgroundColor;

    @Inject ImagePageBuilder(Provider<ImagePage> pageItemProvider) {
        super(pageItemProvider);
    }

    @NonNull
    @Override
    public ImagePage build() {
        // Either source is enough; when both are set, both are written to the page. A background
        // colour that was never set is passed on as 0, and so is an unset resource id.
        if (imageResId == 0 && imageUrl == null)
            throw new IllegalArgumentException("image res id or image url must be set");

        ImagePage page = super.build();

        page.setImageResId(imageResId);
        page.setImageUrl(imageUrl);
        page.setBackgroundColor(backgroundColor);

        return page;
    }

    public ImagePageBuilder setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public ImagePageBuilder setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ImagePageBuilder setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }
}
