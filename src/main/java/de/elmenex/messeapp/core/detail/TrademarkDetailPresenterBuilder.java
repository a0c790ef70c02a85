/*
 * Builds a TrademarkDetailPresenter for one trademark. The caller sets the id with setTrademarkId;
 * build() checks it, takes a presenter from the base builder and runs loadTrademark on it before
 * returning it.
 */
package de.elmenex.messeapp.core.detail;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class TrademarkDetailPresenterBuilder extends PageItemBuilder<TrademarkDetailPresenterBuilder, TrademarkDetailPresenter> {

    private String trademarkId;

    @Inject
    TrademarkDetailPresenterBuilder(Provider<TrademarkDetailPresenter> provider) {
        super(provider);
    }

    @NonNull
    @Override
    public TrademarkDetailPresenter build() {
        // A missing id fails with IllegalArgumentException before any presenter is created. If the
        // setter is called more than once, the last id wins.
        if (trademarkId == null) {
            throw new IllegalArgumentException("trademark id must be set");
        }

        TrademarkDetailPresenter fragment = super.build();
        fragment.loadTrademark(this.trademarkId);
        return fragment;
    }

    public TrademarkDetailPresenterBuilder setTrademarkId(String trademarkId) {
        this.trademarkId = trademarkId;
        return this;
    }
}
