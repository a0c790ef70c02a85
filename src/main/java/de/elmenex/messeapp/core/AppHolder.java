package de.elmenex.messeapp.core;

import android.content.res.AssetManager;

import de.elmenex.messeapp.core.coroutines.ScopeFactory;
import de.elmenex.messeapp.core.di.AppComponent;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * Global holder for application-wide objects. Its fields are static and set from outside, so they
 * stay null until setComponent and setInstance have run.
 */
public final class AppHolder {

    /**
     * Application component.
     */
    public static AppComponent component;

    public static CoreApplication instance;

    public static final AppHolder INSTANCE = new AppHolder();
    /**
     * Created once when the class loads, independent of whether the component or application is
     * set.
     */
    private final static CoroutineScope scope = ScopeFactory.createScope("App");

    public static AppComponent getComponent() {
        return component;
    }

    public final CoreApplication getInstance() {
        return instance;
    }

    public final CoroutineScope getScope() {
        return scope;
    }

    public final void setComponent( AppComponent appComponent) {
        component = appComponent;
    }


    public final void setInstance( CoreApplication application) {
        instance = application;
    }

    /**
     * Resolved lazily on first getAssets call through AssetManagerProvider, which needs
     * setInstance to have been called first.
     */
    private static final Lazy assetManager = LazyKt.lazy(AssetManagerProvider.INSTANCE);

    public final AssetManager getAssets() {
        return (AssetManager) assetManager.getValue();
    }

    private AppHolder() {
    }
}
