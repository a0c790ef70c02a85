/*
 * Dagger factory for TrademarkList pages. Each get() asks both providers for a PageManager and an
 * AppSettings and passes them to the package-private constructor through newInstance. The static
 * create and newInstance methods let generated components build the factory or a page directly.
 */
package de.elmenex.messeapp.core.trademark;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import javax.inject.Provider;

public final class TrademarkListFactory implements Factory<TrademarkList> {
    private final Provider<PageManager> appProvider;
    private final Provider<AppSettings> settingsProvider;

    public TrademarkListFactory(Provider<PageManager> appProvider, Provider<AppSettings> settingsProvider) {
        this.appProvider = appProvider;
        this.settingsProvider = settingsProvider;
    }

    public static TrademarkListFactory create(Provider<PageManager> appProvider, Provider<AppSettings> settingsProvider) {
        return new TrademarkListFactory(appProvider, settingsProvider);
    }

    public static TrademarkList newInstance(PageManager pageManager, AppSettings settings) {
        return new TrademarkList(pageManager, settings);
    }

    @Override
    public TrademarkList get() {
        return newInstance(appProvider.get(), settingsProvider.get());
    }
}
