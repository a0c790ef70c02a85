/*
 * Dagger factory for TwitterPageItem whose shared instance is created lazily through the Holder
 * class on the first getInstance call; get and create build a new item on every call.
 */
package de.elmenex.messeapp.core.pageitem2;

public final class PlainObjectFactory implements dagger.internal.Factory<TwitterPageItem> {
    private static final class Holder {

        private static final PlainObjectFactory INSTANCE = new PlainObjectFactory();
    }

    public static PlainObjectFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static TwitterPageItem create() {
        return new TwitterPageItem();
    }

    @Override
    public TwitterPageItem get() {
        return create();
    }
}
