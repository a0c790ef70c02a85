package de.elmenex.messeapp.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.calendar.CalendarQuery;
import de.elmenex.messeapp.core.coroutines.ScopeFactory;
import de.elmenex.messeapp.core.di.DataUpdateComponent;
import de.elmenex.messeapp.core.di.AppComponent;
import de.elmenex.messeapp.core.di.module.ScreenHost;
import de.elmenex.messeapp.core.favorites.FavoritesManager;
import de.elmenex.messeapp.core.fragments.BaseFragment;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.permission.PermissionManager;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.flow.UpdateManager;

import kotlin.Lazy;
import kotlin.LazyKt;

import io.realm.Realm;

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
     * The same holder for callers written against a companion object.
     */
    public static final AppHolder Companion = INSTANCE;

    /**
     * The application as a context, with shortcuts to what the component provides; set together
     * with the instance.
     */
    public static AppContext appContext;

    /**
     * Created once when the class loads, independent of whether the component or application is
     * set.
     */
    public final static CoroutineScope scope = ScopeFactory.createScope("App");

    public static AppComponent getComponent() {
        return component;
    }

    public static CoreApplication getInstance() {
        return instance;
    }

    public static CoroutineScope getScope() {
        return scope;
    }

    public static void setComponent( AppComponent appComponent) {
        component = appComponent;
    }


    public static void setInstance( CoreApplication application) {
        instance = application;
        appContext = new AppContext(application);
    }

    /**
     * The context the component currently hands out: the resumed activity, or the application
     * while none is alive.
     */
    public static Context getApplicationContext() {
        return component.getContext();
    }

    @androidx.annotation.Nullable
    public static BaseDrawerActivity getCurrentActivity() {
        return component.getActiveHost();
    }

    public static DataUpdateComponent getDataUpdateComponent() {
        return component.getUpdateComponent();
    }

    /**
     * Where a service registers itself as the context to use while no activity is alive.
     */
    public static ScreenHost getServiceRegistry() {
        return component.getModule();
    }

    /**
     * Resolved lazily on first getAssets call through AssetManagerProvider, which needs
     * setInstance to have been called first.
     */
    private static final Lazy assetManager = LazyKt.lazy(AssetManagerProvider.INSTANCE);

    public static AssetManager getAssets() {
        return (AssetManager) assetManager.getValue();
    }

    private AppHolder() {
    }

    /**
     * The application context, and static shortcuts to the objects of the application component.
     */
    public static final class AppContext extends ContextWrapper {

        AppContext(Context base) {
            super(base);
        }

        public static AppContext getInstance() {
            return appContext;
        }

        public static Context getContext() {
            return component.getContext();
        }

        @androidx.annotation.Nullable
        public static BaseDrawerActivity getCurrentActivity() {
            return component.getActiveHost();
        }

        @androidx.annotation.Nullable
        public static BaseFragment getCurrentFragment() {
            return component.getLegacyConfig();
        }

        /**
         * A new instance of the topic data Realm; the caller closes it.
         */
        public static Realm getRealm() {
            return component.getRealmInstance();
        }

        public static Realm getDataRealm() {
            return getRealm();
        }

        public static Realm getBackgroundRealm() {
            return getRealm();
        }

        /**
         * A new instance of the user content Realm; the caller closes it.
         */
        public static Realm getUserRealm() {
            return component.getUserRealmInstance();
        }

        public static TopicManager getTopicManager() {
            return component.getTopicManager();
        }

        public static PageManager getPageManager() {
            return component.getDataStore();
        }

        public static PageManager getRouter() {
            return getPageManager();
        }

        public static UpdateManager getUpdateController() {
            return component.getUpdateSettings();
        }

        public static PermissionManager getPermissionManager() {
            return component.getFileCache();
        }

        public static CalendarQuery getCalendarQuery() {
            return component.getCalendarQuery();
        }

        public static FavoritesManager getSyncService() {
            return component.getFavorites();
        }

        /**
         * The user is about to leave for another app (map, phone, mail, web): no dialog greets the
         * return.
         */
        public static void registerInteraction() {
            AppUtils.getPreferences().edit().putBoolean("noDialogsOnResume", true).apply();
        }

        /**
         * Favorites changed: they are synced with the backend a little later.
         */
        public void notifyFavoritesChanged() {
            component.getFavorites().scheduleSync();
        }
    }
}
