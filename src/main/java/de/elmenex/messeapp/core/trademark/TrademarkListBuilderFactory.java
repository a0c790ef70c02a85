/*
 * Dagger factory that creates a new TrademarkListBuilder on each get() and passes it the stored
 * TrademarkList provider, so every builder can obtain fresh pages.
 */
package de.elmenex.messeapp.core.trademark;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrademarkListBuilderFactory implements Factory<TrademarkListBuilder> {
    private final Provider<TrademarkList> provider;

    public TrademarkListBuilderFactory(Provider<TrademarkList> provider) {
        this.provider = provider;
    }

    public static TrademarkListBuilderFactory create(Provider<TrademarkList> provider) {
        return new TrademarkListBuilderFactory(provider);
    }

    public static TrademarkListBuilder newInstance(Provider<TrademarkList> provider) {
        return new TrademarkListBuilder(provider);
    }

    @Override
    public TrademarkListBuilder get() {
        return newInstance(provider);
    }
}
