/*
 * Dagger factory for AppointmentList pages. Each get() asks both providers for a PageManager and
 * an AppSettings and passes them to the package-private constructor through newInstance. The
 * static create and newInstance methods let generated components build the factory or a page
 * directly.
 */
package de.elmenex.messeapp.core.appointment;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import javax.inject.Provider;

public final class AppointmentListFactory implements Factory<AppointmentList> {
    private final Provider<PageManager> appProvider;
    private final Provider<AppSettings> settingsProvider;

    public AppointmentListFactory(Provider<PageManager> appProvider, Provider<AppSettings> settingsProvider) {
        this.appProvider = appProvider;
        this.settingsProvider = settingsProvider;
    }

    public static AppointmentListFactory create(Provider<PageManager> appProvider, Provider<AppSettings> settingsProvider) {
        return new AppointmentListFactory(appProvider, settingsProvider);
    }

    public static AppointmentList newInstance(PageManager pageManager, AppSettings settings) {
        return new AppointmentList(pageManager, settings);
    }

    @Override
    public AppointmentList get() {
        return newInstance(appProvider.get(), settingsProvider.get());
    }
}
