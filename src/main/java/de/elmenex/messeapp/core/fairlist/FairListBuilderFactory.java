/*
 * Dagger factory for FairListBuilder. get and newInstance each create a new builder around the
 * same FairListBase provider, and create wraps that provider in a factory instance.
 */
package de.elmenex.messeapp.core.fairlist;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FairListBuilderFactory implements Factory<FairListBuilder> {
    private final Provider<FairListBase> fairListProvider;

    public FairListBuilderFactory(Provider<FairListBase> fairListProvider) {
        this.fairListProvider = fairListProvider;
    }

    @Override
    public FairListBuilder get() {
        return newInstance(fairListProvider);
    }

    public static FairListBuilderFactory create(Provider<FairListBase> fairListProvider) {
        return new FairListBuilderFactory(fairListProvider);
    }

    public static FairListBuilder newInstance(Provider<FairListBase> fairListProvider) {
        return new FairListBuilder(fairListProvider);
    }
}
