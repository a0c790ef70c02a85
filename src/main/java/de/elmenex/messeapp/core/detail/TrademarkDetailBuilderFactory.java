/*
 * Supplies TrademarkDetailPresenterBuilder objects through Dagger's Factory interface. It holds
 * one Provider of TrademarkDetailPresenter, and each get() call wraps that same provider in a new
 * builder, so no two builders share a trademark id.
 */
package de.elmenex.messeapp.core.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class TrademarkDetailBuilderFactory implements Factory<TrademarkDetailPresenterBuilder> {
    private final Provider<TrademarkDetailPresenter> provider;

    public TrademarkDetailBuilderFactory(Provider<TrademarkDetailPresenter> provider) {
        this.provider = provider;
    }

    public static TrademarkDetailBuilderFactory create(Provider<TrademarkDetailPresenter> provider) {
        return new TrademarkDetailBuilderFactory(provider);
    }

    public static TrademarkDetailPresenterBuilder newInstance(Provider<TrademarkDetailPresenter> provider) {
        return new TrademarkDetailPresenterBuilder(provider);
    }

    @Override
    public TrademarkDetailPresenterBuilder get() {
        return newInstance(this.provider);
    }
}
