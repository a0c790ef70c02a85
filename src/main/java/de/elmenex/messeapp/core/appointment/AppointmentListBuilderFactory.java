/*
 * Dagger factory that creates a new AppointmentListBuilder on each get() and passes it the stored
 * AppointmentList provider, so every builder can obtain fresh pages.
 */
package de.elmenex.messeapp.core.appointment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentListBuilderFactory implements Factory<AppointmentListBuilder> {
    private final Provider<AppointmentList> provider;

    public AppointmentListBuilderFactory(Provider<AppointmentList> provider) {
        this.provider = provider;
    }

    public static AppointmentListBuilderFactory create(Provider<AppointmentList> provider) {
        return new AppointmentListBuilderFactory(provider);
    }

    public static AppointmentListBuilder newInstance(Provider<AppointmentList> provider) {
        return new AppointmentListBuilder(provider);
    }

    @Override
    public AppointmentListBuilder get() {
        return newInstance(provider);
    }
}
