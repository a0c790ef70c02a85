/*
 * Dagger factory for WebPage; Holder lazily keeps the one shared instance, and each get or create
 * returns a newly constructed page.
 */
package de.elmenex.messeapp.core.pageitem2;

public final class WebPageFactory implements dagger.internal.Factory<WebPage> {
    private static final class Holder {

        private static final WebPageFactory INSTANCE = new WebPageFactory();
    }

    public static WebPageFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static WebPage create() {
        return new WebPage();
    }

    @Override
    public WebPage get() {
        return create();
    }
}
