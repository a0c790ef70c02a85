/*
 * Registers a service on the default EventBus for as long as it runs and passes it to the app's
 * service registry as context. create builds and registers in one step, and close unregisters.
 */
package de.elmenex.messeapp.core.service;

import android.app.Application;
import android.app.Service;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.events.AllActivitiesClosedEvent;

import java.io.Closeable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EventBusRegistration implements Closeable {
    private Service service;

    private EventBusRegistration(Service service) {
        this.service = service;
    }

    private void register() {
        // The service is set as context here only when the application context is an Application.
        if (this.isAppContext()) {
            AppHolder.Companion.getServiceRegistry().setContext(this.service);
        }

        EventBus.getDefault().register(this);
    }

    public static EventBusRegistration create(Service service) {
        EventBusRegistration registration = new EventBusRegistration(service);
        registration.register();
        return registration;
    }

    private boolean isAppContext() {
        return AppHolder.Companion.getApplicationContext() instanceof Application;
    }

    @Override
    public void close() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Being sticky, this also receives the last posted AllActivitiesClosedEvent as soon as
     * register runs, and then sets the context without the isAppContext check.
     */
    @Subscribe(
            sticky = true
    )
    public void onAllActivitiesDestroyedEvent(AllActivitiesClosedEvent event) {
        AppHolder.Companion.getServiceRegistry().setContext(this.service);
    }
}
