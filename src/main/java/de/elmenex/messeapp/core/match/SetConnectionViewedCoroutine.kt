/*
 * Marks a connection as viewed on the backend and keeps a persisted set of target ids still
 * pending that mark. The set is read, updated by the outcome, written back, and then the callback
 * gets whether the call succeeded.
 */
package de.elmenex.messeapp.core.match

import android.util.Log
import de.elmenex.messeapp.core.match.BackendHelper.instance
import de.elmenex.messeapp.core.tools.AppUtils

internal suspend fun setConnectionViewedCoroutine(
    targetId: String, callback: ((complete: Boolean?) -> Unit)?
) {
    var commited = false
    val errcon = "set connection viewed failed: $targetId"

    val prefs = AppUtils.getPreferences()
    val pendingPrefsId = instance.getPendingIdsKey()
    // The stored set is copied, since Android forbids changing the set getStringSet returns.
    val pendingIds = HashSet(prefs.getStringSet(pendingPrefsId, emptySet()))

    try {
        // On success the id leaves the pending set; on an error response it is kept for a later retry.
        val response = instance.backendApi.setConnectionViewed2(targetId)

        if (response.isSuccessful) {
            pendingIds.remove(targetId)
            Log.d("BackendHelper", "set connection viewed: $targetId")
            commited = true
        } else {
            pendingIds.add(targetId)
            Log.e(
                "BackendHelper", "$errcon: HTTP ${response.code()}\n${response.errorBody()?.string()}"
            )
            commited = false
        }
    } catch (e: Throwable) {
        Log.e("BackendHelper", errcon, e)
    } finally {
        AppUtils.getPreferences().edit().putStringSet(instance.getPendingIdsKey(), pendingIds).apply()
        callback?.invoke(commited)
    }
}
