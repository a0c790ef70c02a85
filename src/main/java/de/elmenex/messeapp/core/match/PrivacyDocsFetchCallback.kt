/*
 * Requests the data privacy documents and reports the first one, or null, to an optional callback.
 * The class is itself a function taking an optional forbidden handler, so invoking it starts the
 * fetch. A 403 goes to that handler when one is given and nothing else happens. Unsuccessful
 * responses, failures and exceptions give null. A successful body is saved into the stored user
 * profile before the callback runs.
 */
package de.elmenex.messeapp.core.match

import android.util.Log
import de.elmenex.messeapp.core.match.BackendHelper.instance
import de.elmenex.messeapp.core.match.data.MatchDataPrivacyDoc
import de.elmenex.messeapp.core.match.data.MatchDataPrivacyDocsResponse
import de.elmenex.messeapp.core.match.data.UserProfile
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class PrivacyDocsFetchCallback(
    private val callback: ((docId: MatchDataPrivacyDoc?) -> Unit)?,
) : ((() -> Unit)?) -> Unit {
    override fun invoke(onForbidden: (() -> Unit)?) {
        fetchPrivacyDocs(onForbidden)
    }

    @Suppress("WeakerAccess")
    fun fetchPrivacyDocs(onForbidden: (() -> Unit)?) {
        var docId: MatchDataPrivacyDoc? = null

        try {
            instance.backendApi.getDataPrivacyUrls2(object :
                Callback<MatchDataPrivacyDocsResponse> {
                override fun onResponse(
                    call: Call<MatchDataPrivacyDocsResponse>,
                    response: Response<MatchDataPrivacyDocsResponse>
                ) {
                    // Without a forbidden handler, a 403 falls through to the unsuccessful branch
                    // below and the callback gets null.
                    if (response.code() == 403) {
                        if (onForbidden != null) {
                            onForbidden()
                            return
                        }
                    }

                    if (!response.isSuccessful) {
                        val message = "could not fetch data privacy docs"
                        Log.e("BackendHelper", "$message: HTTP ${response.code()}\n${response.errorBody()?.string()}")

                        // This null result is delivered directly, while the other null paths post
                        // to the main thread.
                        callback?.invoke(null)
                        return
                    }

                    try {
                        val body = response.body()
                        if (body == null) {
                            val message = "could not fetch data privacy docs"
                            Log.e("BackendHelper", "$message: HTTP ${response.code()}\n${response.errorBody()?.string()}")
                        }

                        // The privacy docs are saved into the stored profile, or into a fresh one
                        // while none is stored.
                        body?.let {
                            instance.profileStore.saveUserProfile((instance.profileStore.userProfile ?: UserProfile()).apply { dataPrivacyDocs = it.dataPrivacyDocs })
                            Log.d("BackendHelper", "data privacy docs fetched")
                            // getOrNull(0) yields null for an empty document list, which sends the
                            // result through the main-thread post below.
                            docId = it.dataPrivacyDocs.getOrNull(0)
                        }
                    } catch (e: Exception) {
                        val message = "could not fetch data privacy docs"
                        Log.e("BackendHelper", message, e)
                    } finally {
                        // A found document is delivered on the current thread; a null result from
                        // an empty list, a missing body or an exception is posted to the main
                        // thread.
                        if (docId != null) {
                            callback?.invoke(docId)
                        } else {
                            instance.postToMainThread {
                                callback?.invoke(docId)
                            }
                        }
                    }

                }

                override fun onFailure(call: Call<MatchDataPrivacyDocsResponse>, t: Throwable) {
                    val message = "could not fetch data privacy docs"
                    Log.e("BackendHelper", message, t)

                    instance.postToMainThread {
                        callback?.invoke(null)
                    }
                }
            })
        } catch (e: IllegalStateException) {
            instance.postToMainThread {
                callback?.invoke(null)
            }
        }
    }
}
