/*
 * Dagger factory for MatchInterestsPageItem. Its one shared instance sits in the Holder class,
 * which is initialized on the first getInstance call, and each get or create constructs a new
 * item.
 */
package de.elmenex.messeapp.core.pageitem2;

public final class MatchInterestsPresenterFactory implements dagger.internal.Factory<MatchInterestsPageItem> {
    private static final class Holder {

        private static final MatchInterestsPresenterFactory INSTANCE = new MatchInterestsPresenterFactory();
    }

    public static MatchInterestsPresenterFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static MatchInterestsPageItem create() {
        return new MatchInterestsPageItem();
    }

    @Override
    public MatchInterestsPageItem get() {
        return create();
    }
}
