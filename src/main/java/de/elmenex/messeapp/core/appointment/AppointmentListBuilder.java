/*
 * Builds AppointmentList pages through the shared ListPageBuilder and then applies the chosen
 * display mode, which stays ALL unless setDisplayMode changes it.
 */
package de.elmenex.messeapp.core.appointment;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.favorites2.ListPageBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class AppointmentListBuilder extends ListPageBuilder<AppointmentListBuilder, AppointmentList> {

    private AppointmentList.DisplayMode mode = AppointmentList.DisplayMode.ALL;

    @Inject
    AppointmentListBuilder(Provider<AppointmentList> provider) {
        super(provider);
    }

    @NonNull
    @Override
    public AppointmentList build() {
        AppointmentList favorites2 = super.build();
        // The mode is set after super.build(), so it must be set before the page loads its items.
        favorites2.setMode(mode);
        return favorites2;
    }

    public AppointmentListBuilder setDisplayMode(AppointmentList.DisplayMode mode) {
        this.mode = mode;
        return this;
    }
}
