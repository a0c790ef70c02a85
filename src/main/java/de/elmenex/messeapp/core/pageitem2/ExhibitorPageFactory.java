/*
 * Dagger factory for ExhibitorPage whose one shared instance is held lazily in the Holder class;
 * get and create each construct a new page.
 */
package de.elmenex.messeapp.core.pageitem2;

public final class ExhibitorPageFactory implements dagger.internal.Factory<ExhibitorPage> {
    private static final class Holder {

        private static final ExhibitorPageFactory INSTANCE = new ExhibitorPageFactory();
    }

    public static ExhibitorPageFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static ExhibitorPage create() {
        return new ExhibitorPage();
    }

    @Override
    public ExhibitorPage get() {
        return create();
    }
}
