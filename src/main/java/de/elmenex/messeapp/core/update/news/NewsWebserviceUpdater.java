/*
 * Fetches a news source's items as JSON from a webservice and stores them in Realm through helpers
 * inherited from NewsSyncTask. The constructor fills jsonWebservice from the app component.
 * syncNews reads the device token from the keystore, puts the environment into the URL template
 * held in the source label, and runs the call synchronously. It then uses the response's ETag
 * state through NetworkUtils to skip unchanged data unless forced, and persists the rest in a
 * fixed order of steps. Companion.fetch builds one updater and runs a forced sync.
 */
package de.elmenex.messeapp.core.update.news;

import android.util.Log;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.security.KeystoreHelper;
import de.elmenex.messeapp.core.model.news.NewsSource;
import de.elmenex.messeapp.core.network.NetworkUtils;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.json.JsonWebservice;
import de.elmenex.messeapp.core.update.json.NewsItemJson;

import io.realm.Realm;

import java.util.ArrayList;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

public final class NewsWebserviceUpdater extends NewsSyncTask {
    @Inject public JsonWebservice jsonWebservice;

    private final String tag = NewsWebserviceUpdater.class.getSimpleName();


    public NewsWebserviceUpdater(@NotNull Realm realm, @NotNull NewsSource newsSource) {
        super(realm, newsSource);
        // Injection runs right after super, so jsonWebservice is set before any syncNews call;
        // JsonWebserviceSetter can replace it afterwards.
        AppHolder.getComponent().inject(this);
    }


    /**
     * Returns false for a missing token, a null body or anything thrown; returns true after
     * storing data, on a 403, or on an unmodified response when not forced.
     */
    @Override
    public boolean syncNews(boolean isForced) {

        try {
            String token = KeystoreHelper.INSTANCE.getValue("jwt_app_device");
            if (token == null) {
                return false;
            }

            String url = getNewsSource().getLabel();
            // The label is a URL template; each {$environmentKind} in it is replaced by the
            // current environment name before the request.
            url = url.replace("{$environmentKind}", AppUtils.getEnvironment());

            // hole den response
            Response<ArrayList<NewsItemJson>> response = jsonWebservice.twitterNews(token, url).execute();

            // A 403 is only logged and reported as success, and the stored news stay untouched.
            if (AppUtils.getResponseCode(response.raw()) == 403) {
                Log.w(tag,"webservice not available: " + url);
                return true;
            }
            // isForced skips this check, and the ETag is stored in both branches, so a forced sync
            // still records the newest one.
            if(!NetworkUtils.isModified(response.raw()) && !isForced){
                Log.i(tag,"skip unmodified webservice: " + url);
                NetworkUtils.storeEtag(response.raw());
                return true;
            }
            NetworkUtils.storeEtag(response.raw());


            // parse response
            ArrayList<NewsItemJson> data = response.body();
            if (data == null) {
                return false;
            }

            // save data to db
            collectRelatedRecords();
            persistNewsItems(data);
            flushPersistenceHelpers();
            closePersistenceHelpers();

            // return
            return true;
        } catch (Throwable cause) {
            // Throwable is caught, so errors as well as exceptions end in false instead of
            // reaching the caller.
            Log.e(tag, "failed", cause);

            return false;
        }
    }

    public static final class Companion {
        public final boolean fetch(@NotNull Realm realm, @NotNull NewsSource newsSource) {
            // Always passes true, so an unmodified ETag never causes the download to be skipped.
            return new NewsWebserviceUpdater(realm, newsSource).syncNews(true);
        }

        private Companion() {
        }

    }

    public static final Companion Companion;

    static {
        Companion = new Companion();
    }
}
