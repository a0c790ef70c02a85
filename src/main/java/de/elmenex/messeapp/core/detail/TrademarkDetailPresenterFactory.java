/*
 * Dagger Factory for TrademarkDetailPresenter. The single shared factory sits in a lazily
 * initialised holder class, while get() and newInstance() create a new presenter on every call.
 */
package de.elmenex.messeapp.core.detail;

import dagger.internal.Factory;

@SuppressWarnings("unused")
public final class TrademarkDetailPresenterFactory implements Factory<TrademarkDetailPresenter> {

    private static final class TrademarkFactoryHolder {
        private static final TrademarkDetailPresenterFactory instance = new TrademarkDetailPresenterFactory();
    }

    public static TrademarkDetailPresenterFactory getInstance() {
        return TrademarkFactoryHolder.instance;
    }

    public static TrademarkDetailPresenter newInstance() {
        return new TrademarkDetailPresenter();
    }

    @Override
    public TrademarkDetailPresenter get() {
        return newInstance();
    }
}
