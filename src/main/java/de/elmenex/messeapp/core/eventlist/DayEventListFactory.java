/*
 * Dagger factory for DayEventList. On each get it resolves the page manager and settings providers
 * and passes the results to the package-private constructor through newInstance.
 */
package de.elmenex.messeapp.core.eventlist;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import javax.inject.Provider;

public final class DayEventListFactory implements Factory<DayEventList> {
    private final Provider<PageManager> contextProvider;
    private final Provider<AppSettings> settingsProvider;

    public DayEventListFactory(Provider<PageManager> contextProvider, Provider<AppSettings> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public DayEventList get() {
        // Both providers are queried on every call, so each page gets whatever instances the
        // providers return at that moment.
        return newInstance(contextProvider.get(), settingsProvider.get());
    }

    public static DayEventListFactory create(Provider<PageManager> contextProvider, Provider<AppSettings> settingsProvider) {
        return new DayEventListFactory(contextProvider, settingsProvider);
    }

    public static DayEventList newInstance(PageManager context, AppSettings settings) {
        return new DayEventList(context, settings);
    }
}
