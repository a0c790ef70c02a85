package de.elmenex.messeapp.core.detail;

import c.a.c_2;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class TrademarkDetailBuilderFactory implements c_2<TrademarkDetailPresenterBuilder> {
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
        // No caching: each call yields an independent builder with no id set.
        return newInstance(this.provider);
    }
}
