/*
 * Fetches one person's profile from the backend and stores it along with any extra persons sent in
 * the same response. The signed-in user's profile is passed with the request. Missing data and
 * HTTP errors are only written to the log, while exceptions from the call itself are not caught
 * here.
 */
package de.elmenex.messeapp.core.match

import android.util.Log

suspend fun fetchUserProfile(personId: String) {

    val profile = BackendHelper.instance.profileStore.userProfile
    if (profile == null) {

        Log.e("BackendHelper", "no user profile found")
        return
    }
    val response = BackendHelper.instance.backendApi.getProfile(profile, personId)
    val body = response.body()

    if (body != null) {

        // This shadows the outer profile: it is the fetched person, not the signed-in user.
        val profile = body.profile

        if (profile != null) {

            // A missing extraItems list counts as empty, so only the fetched person is stored.
            val otherProfiles = body.extraItems ?: emptyList()
            val persistedProfiles =
                    BackendHelper.instance.storeExtraPersons(otherProfiles, listOf(profile))

            // Only the first stored entry is logged, and an empty result is logged as an error.
            val persistedProfile = persistedProfiles.firstOrNull()

            if (persistedProfile != null) {

                Log.d("BackendHelper",
                        "Profile updated: ${persistedProfile.firstName} ${persistedProfile.lastName} / ${persistedProfile.id}")
            } else {

                Log.e("BackendHelper", "No profiles persisted")
            }
        } else {

            Log.e("BackendHelper", "Response was incomplete")
        }
    } else {

        Log.e("BackendHelper", "HTTP ${response.code()}\n${response.errorBody()?.string()}")
    }
}
