/*
 * Base for the app's services: it wraps the base context with LocaleHelper, fetches the
 * data-update component in onCreate and ties an EventBusRegistration to the service's lifetime.
 */
package de.elmenex.messeapp.core.service;

import android.app.Service;
import android.content.Context;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.LocaleHelper;
import de.elmenex.messeapp.core.di.DataUpdateComponent;

public abstract class CoreService extends Service {
    private EventBusRegistration lifecycle;
    protected DataUpdateComponent component;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.wrapContext(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.component = AppHolder.Companion.getDataUpdateComponent();
        // Registered after the component is set; onDestroy closes it, which unregisters it from
        // the EventBus.
        this.lifecycle = EventBusRegistration.create(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.lifecycle.close();
    }
}
