/*
 * A builder for WebPage that requires a title and a URL and takes a page from the provider through
 * the base builder. It copies the URL, the auto-rotate flag and the caching flag into that page.
 * The setters return the builder for chaining.
 */
package de.elmenex.messeapp.core.injection.web;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class WebPageBuilder extends PageItemBuilder<WebPageBuilder, WebPage> {
    private String url;
    private boolean autoRotate;
    private boolean cachingDisabled;

    @Inject WebPageBuilder(Provider<WebPage> pageItemProvider) {
        super(pageItemProvider);
    }

    @NonNull
    @Override
    public WebPage build() {
        // title is a field of the base builder. Both checks run before any page is taken from the
        // provider. When left unset, autoRotate and cachingDisabled reach the page as false.
        if (title == null || url == null)
            throw new IllegalArgumentException("title and file path must be set");

        WebPage page = super.build();

        page.setUrl(url);
        page.setAutoRotate(autoRotate);
        page.setCachingDisabled(cachingDisabled);

        return page;
    }

    public WebPageBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public WebPageBuilder setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
        return this;
    }

    /**
     * The page then always loads its file afresh instead of from the WebView cache.
     */
    public WebPageBuilder disableCaching() {
        this.cachingDisabled = true;
        return this;
    }
}
