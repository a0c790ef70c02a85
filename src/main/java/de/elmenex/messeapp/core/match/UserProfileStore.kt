package de.elmenex.messeapp.core.match

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import de.elmenex.messeapp.core.badges.Category
import de.elmenex.messeapp.core.badges.EntityKind
import de.elmenex.messeapp.core.match.data.UserProfile
import de.elmenex.messeapp.core.tools.AppUtils
import io.realm.Realm
import javax.inject.Inject
import javax.inject.Provider

/**
 * A simple holder for the profile data. The [ObjectMapper] converts the profile
 * in a string using the default [AppUtils.getPreferences].
 */
class UserProfileStore @Inject constructor(
    private val realmProvider: Provider<Realm>
) {

    /**
     * Object mapper.
     */
    private val objectMapper: ObjectMapper

    init {
        // migrate the old "userProfile" key to the environment-specific key
        val oldProp = AppUtils.getPreferences().getString("userProfile", null);
        if (null != oldProp) {
            AppUtils.getPreferences().edit().putString(buildKey(), oldProp).apply();
            AppUtils.getPreferences().edit().remove("userProfile").apply();
        }

        objectMapper = ObjectMapper()
    }

    /**
     * Remove the stored profile.
     */
    fun clearUserProfile() {
        AppUtils.getPreferences().edit().remove(buildKey()).apply()
    }

    /**
     * Loads all [Category] that are selected by the user or are of the match category type.
     *
     * @param userProfile user profile
     *
     * @return the list of categories
     */
    fun findMatchCategories(userProfile: UserProfile): List<Category> {
        var matchCategories: List<Category> = listOf<Category>()

        // The results are read into the list inside the use block; the Realm is closed when the
        // block ends.
        realmProvider.get().use { realm ->
            matchCategories = realm.where(Category::class.java)
                    .`in`("categoryId", userProfile.interests.toTypedArray())
                    .or()
                    .equalTo("categoryTypeName", EntityKind.MATCH.name)
                    .findAll()
        }

        return matchCategories
    }

    /**
     * Load the profile from the preferences.
     *
     * @return the profile or null if not stored yet.
     */
    val userProfile: UserProfile?
        get() {
            // Return the stored profile, or null if there is no content
            val cfg = AppUtils.getPreferences().getString(buildKey(), null)
            // A stored string that cannot be parsed makes readValue throw; this getter does not
            // catch that.
            return cfg?.let { objectMapper.readValue(it, UserProfile::class.java) } ?: null
        }

    /**
     * Checks if the Match app of current user was activated.
     *
     * @return true if activated or false otherwise
     */
    val isMatchActivated: Boolean
        get() = BackendHelper.instance.isLoggedIn() && userProfile?.matchActivated ?: false

    /**
     * Checks if the Match app can be used by current user.
     *
     * @return true if user is logged in and activated the Match app and have entered their profile information or false otherwise
     */
    val isMatchUsable: Boolean
        get() = isMatchActivated && (userProfile?.let { isProfileComplete(it) } ?: false)

    /**
     * Same as [isProfileComplete] but gets the profile from preferences.
     *
     * @see isProfileComplete
     *
     * @return true if profile is complete or false otherwise
     */
    fun isStoredProfileComplete(): Boolean =
        userProfile?.let { isProfileComplete(it) } ?: false

    /**
     * Checks if given profile is complete and can be used on scan.
     *
     * @return true if profile is complete or false otherwise
     */
    fun isProfileComplete(userProfile: UserProfile): Boolean =
        !userProfile.firstName.isNullOrBlank() && !userProfile.lastName.isNullOrBlank() && !userProfile.email.isNullOrBlank()

    /**
     * Stores given profile in the local store.
     *
     * @param userProfile profile to be stored
     */
    @Throws(JsonProcessingException::class)
    fun saveUserProfile(userProfile: UserProfile) {
        // apply() writes asynchronously, but later reads through the same preferences see the new
        // value at once.
        objectMapper.writeValueAsString(userProfile)
            .let { AppUtils.getPreferences().edit().putString(buildKey(), it).apply() }
    }

    companion object {
        /**
         * The key includes the capitalized environment name, so each environment keeps its own
         * profile, e.g. "userProfile" + "Dev" gives "userProfileDev".
         */
        private fun buildKey(): String = "userProfile" + AppUtils.getEnvironment().capitalize()
    }
}
