/*
 * Dagger factory for MatchInterestsBuilder that keeps one Provider of MatchInterestsPageItem and
 * hands it to each new builder. Neither get nor newInstance caches, so every call yields a
 * separate builder with its own empty argument Bundle.
 */
package de.elmenex.messeapp.core.pageitem2;

import javax.inject.Provider;

public final class MatchInterestsBuilderFactory implements dagger.internal.Factory<MatchInterestsBuilder> {
    private final Provider<MatchInterestsPageItem> provider;

    public MatchInterestsBuilderFactory(Provider<MatchInterestsPageItem> provider) {
        this.provider = provider;
    }

    public static MatchInterestsBuilderFactory create(Provider<MatchInterestsPageItem> provider) {
        return new MatchInterestsBuilderFactory(provider);
    }

    public static MatchInterestsBuilder newInstance(Provider<MatchInterestsPageItem> provider) {
        return new MatchInterestsBuilder(provider);
    }

    @Override
    public MatchInterestsBuilder get() {
        return newInstance(provider);
    }
}
