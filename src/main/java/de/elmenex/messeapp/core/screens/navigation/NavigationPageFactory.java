/*
 * Dagger factory for NavigationPage; the shared factory sits in the lazily initialized Holder, and
 * each get or create builds a new page whose base constructor sets the navi_page layout id.
 */
package de.elmenex.messeapp.core.screens.navigation;

public final class NavigationPageFactory implements dagger.internal.Factory<NavigationPage> {
    private static final class Holder {

        private static final NavigationPageFactory INSTANCE = new NavigationPageFactory();
    }

    public static NavigationPageFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static NavigationPage create() {
        return new NavigationPage();
    }

    @Override
    public NavigationPage get() {
        return create();
    }
}
