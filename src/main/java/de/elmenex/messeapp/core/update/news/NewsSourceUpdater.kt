/*
 * Refreshes the stored news sources from a JSON web service into a Realm-backed repository.
 * updateNewsSources saves the injected native source, fetches the list, and stops early on HTTP
 * 403 or on an unmodified response unless forced. Otherwise it stores the ETag, clears the
 * confirmed flag on non-native sources and inserts each parsed entry through saveNewsSources. The
 * init block injects the web service and the native source before any method can be called.
 */
package de.elmenex.messeapp.core.update.news

import android.util.Log
import app.store.EntityType
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.model.news.NewsSource
import de.elmenex.messeapp.core.model.news.NewsSourceRepository
import de.elmenex.messeapp.core.network.isModified
import de.elmenex.messeapp.core.network.storeEtag
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.update.json.JsonS3Webservice
import de.elmenex.messeapp.core.update.json.NewsSourceJson
import io.realm.Realm
import java.util.Locale
import javax.inject.Inject

class NewsSourceUpdater(realm: Realm) {
    private val tag = NewsSourceUpdater::class.java.simpleName

    @Inject
    lateinit var jsonS3Webservice: JsonS3Webservice

    @Inject
    lateinit var nativeNewsSource: NewsSource

    /**
     * Built from the constructor's realm during property initialisation, before init runs; it
     * needs none of the injected fields.
     */
    private val newsSourceHelper: NewsSourceRepository = NewsSourceRepository.builder()
            .withDataSource(EntityType.NEWS_SOURCE)
            .withRealm(realm).build()

    init {
        AppHolder.component.inject(this)
    }

    private fun saveNewsSources(newsSourcesJson: ArrayList<NewsSourceJson>) {
        for (newsSourceJson in newsSourcesJson) {
            // Entries reusing the native source's id are logged and dropped, so they never replace
            // the native source saved in updateNewsSources.
            if (newsSourceJson.id == nativeNewsSource.realmId) {
                Log.w(tag, "news source id '${newsSourceJson.id}' is reserved for native news")
                continue
            }

            val newsSource = NewsSource(newsSourceJson.id)
            newsSource.feedUrl = newsSourceJson.url

            try {
                // Upper-casing with the English locale keeps parsing independent of the device
                // locale. A name with no matching SourceType throws IllegalArgumentException,
                // which is caught below and skips only that entry.
                newsSource.type = NewsSource.SourceType.valueOf(newsSourceJson.type.toUpperCase(Locale.ENGLISH))

                if (newsSource.type == NewsSource.SourceType.NATIVE) {
                    Log.w(tag, "native news are not supported as news source")
                    continue
                }

                newsSourceHelper.insert(newsSource)
            } catch (e: IllegalArgumentException) {
                Log.w(tag, "unknown news type '${newsSourceJson.type}'. Ignoring news source '${newsSourceJson.id}'")
            }
        }
    }

    fun updateNewsSources(force: Boolean): Boolean {
        // Saved before the request, so the native source is stored even when the fetch fails or is
        // skipped.
        newsSourceHelper.save(nativeNewsSource)

        try {
            val response = jsonS3Webservice.newsSources().execute()
            val httpStatus = AppUtils.getStatusCode(response.raw())
            val url = jsonS3Webservice.newsSources().request().url().toString()
            if (httpStatus == 403) {
                Log.w(tag, "webservice not available: $url")
                return true
            }

            // An unmodified response still refreshes the stored ETag. force bypasses only this
            // check, not the 403 check.
            if (!response.raw().isModified() && !force) {
                Log.i(tag, "skip unmodified webservice: $url")
                response.raw().storeEtag()
                return true
            }

            response.raw().storeEtag()

            val newsSourcesResponse = response.body() ?: return false
            // Only non-native sources have confirmed set to false before the new entries are
            // inserted.
            val newsSourceQuery = newsSourceHelper.realm.where(NewsSource::class.java)
            newsSourceQuery.notEqualTo("newsItemTypeName", NewsSource.SourceType.NATIVE.name)
            newsSourceHelper.setConfirmedWhere(false, newsSourceQuery)
            saveNewsSources(newsSourcesResponse.newsSources)
            newsSourceHelper.getUnconfirmedSources()

            newsSourceHelper.close()
            return true
        } catch (t: Throwable) {
            Log.e(tag, "failed", t)
        }
        return false
    }
}
