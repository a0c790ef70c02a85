package de.elmenex.messeapp.core.pageitem2;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.injection.PageItemBuilder;
import de.elmenex.messeapp.core.model.news.NewsItem;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

/**
 * Builder for {@link WebPage}s with it's sub builders. Use {@link WebPageUrlBuilder} if you
 * want to open any website.
 */
@SuppressWarnings("WeakerAccess")
public class WebPageBuilder {
    
    /**
     * Shared by every sub builder this class creates; each build asks it for a fresh page.
     */
    private Provider<WebPage> webPageProvider;

    @Inject
    WebPageBuilder(Provider<WebPage> webPageProvider) {
        this.webPageProvider = webPageProvider;
    }

    /**
     * Creates a sub builder for a news item to be opened.
     *
     * @param news the news item to be opened
     *
     * @return a new sub builder
     */
    public WebPageNewsBuilder newNewsBuilder(NewsItem news) {
        // Each call returns a separate sub builder, so settings made on one never carry over to
        // another.
        final WebPageNewsBuilder builder = new WebPageNewsBuilder(webPageProvider);
        builder.news = news;
        return builder;
    }

    /**
     * Creates a sub builder for a url to be opened.
     *
     * @param newsUrl the url to be opened
     *
     * @return a new sub builder
     */
    public WebPageUrlBuilder newUrlBuilder(String newsUrl) {
        final WebPageUrlBuilder builder = new WebPageUrlBuilder(webPageProvider);
        builder.url = newsUrl;
        return builder;
    }

    /**
     * Subbuilder for a {@link WebPage} that needs to load a url.
     */
    public class WebPageUrlBuilder extends PageItemBuilder<WebPageUrlBuilder, WebPage>
    {
        /**
         * Set only through newUrlBuilder; there is no setter on this sub builder.
         */
        private String url;
        /**
         * No setter exists here, so pages from this sub builder always get false.
         */
        private boolean showShareButton;

        WebPageUrlBuilder(@NotNull Provider<WebPage> provider) { super(provider); }

        /**
         * Build a {@link WebPage} configured with url and settings of this builder
         */
        @NonNull
        @Override
        public WebPage build() {
            // The url and share flag are written after the page is created, so they replace any
            // value with the same key set earlier.
            final WebPage page = super.build();
            page.setUrl(url);
            page.setShowShareButton(showShareButton);
            return page;
        }
    }

    /**
     * Sub builder that opens the link of a news item and records that item's id.
     */
    public class WebPageNewsBuilder extends PageItemBuilder<WebPageNewsBuilder, WebPage> {

        private NewsItem news;

        /**
         * Should a share button be shown? Defaults to {@code false}.
         */
        private boolean showShareButton;

        WebPageNewsBuilder(@NotNull Provider<WebPage> provider) { super(provider); }

        /**
         * Should a share button be shown?
         *
         * @param show {@code true} for showing share button
         *
         * @return this builder
         */
        public WebPageNewsBuilder setShowShareButton(boolean show){
            this.showShareButton = show;
            return this;
        }

        /**
         * Builds a new page base on settings of this builder
         */
        @NonNull
        @Override
        public WebPage build() {
            final WebPage page = super.build();
            // The news item must be non-null, or building throws a NullPointerException here.
            page.setRssNewsItemId(news.getRealmId());
            page.setUrl(news.getLink());
            page.setShowShareButton(showShareButton);
            return page;
        }


    }
}
