/*
 * Dagger factory for WebPageBuilder that stores a Provider of WebPage and passes it to each new
 * builder. The url and news sub builders of that builder later draw their pages from this same
 * provider.
 */
package de.elmenex.messeapp.core.pageitem2;

import javax.inject.Provider;

public final class WebPageBuilderFactory implements dagger.internal.Factory<WebPageBuilder> {
    private final Provider<WebPage> provider;

    public WebPageBuilderFactory(Provider<WebPage> provider) {
        this.provider = provider;
    }

    public static WebPageBuilderFactory create(Provider<WebPage> provider) {
        return new WebPageBuilderFactory(provider);
    }

    public static WebPageBuilder newInstance(Provider<WebPage> provider) {
        return new WebPageBuilder(provider);
    }

    @Override
    public WebPageBuilder get() {
        return newInstance(provider);
    }
}
