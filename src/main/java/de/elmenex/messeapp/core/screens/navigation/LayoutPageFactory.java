/*
 * Dagger factory for LayoutPage; Holder lazily keeps the one shared factory, and get or create
 * each call the no-argument constructor for a new page.
 */
package de.elmenex.messeapp.core.screens.navigation;

public final class LayoutPageFactory implements dagger.internal.Factory<LayoutPage> {
    private static final class Holder {

        private static final LayoutPageFactory INSTANCE = new LayoutPageFactory();
    }

    public static LayoutPageFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static LayoutPage create() {
        return new LayoutPage();
    }

    @Override
    public LayoutPage get() {
        return create();
    }
}
