/*
 * Fetches the public persons' match profiles for the given user profile and current app language,
 * then stores them with any extra items through the shared backend instance; otherwise only the
 * HTTP status and error body are logged.
 */
package de.elmenex.messeapp.core.match

import android.util.Log
import de.elmenex.messeapp.core.match.BackendHelper.instance
import de.elmenex.messeapp.core.match.data.UserProfile
import de.elmenex.messeapp.core.tools.AppUtils

internal suspend fun fetchPublicPersonsCoroutine(profile: UserProfile) {
    Log.i("BackendHelper", "Fetching public persons' match profiles")

    val locale = AppUtils.getLanguage()
    val response = instance.backendApi.getPublicPersons(profile, locale)
    val body = response.body()

    if (body?.publicPersonProfiles != null) {
        // Extra items are optional, so a null list becomes empty and storage always gets both
        // lists.
        val internalMatchData = body.extraItems ?: emptyList()
        val externalMatchData = body.publicPersonProfiles
        
        instance.storeExtraPersons(internalMatchData, externalMatchData)
        
        Log.i("BackendHelper", "Public persons' match profiles fetched successfully")
    } else {
        Log.e("BackendHelper", "HTTP ${response.code()}\n${response.errorBody()?.string()}")
    }
}
