package de.elmenex.messeapp.core.match

import android.util.Log
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import de.elmenex.messeapp.core.AppConfig
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.events.MatchConnectionRequestFailedEvent
import de.elmenex.messeapp.core.events.MatchConnectionRequestInitiatedEvent
import de.elmenex.messeapp.core.events.MatchConnectionRequestSuccessfulEvent
import de.elmenex.messeapp.core.security.KeystoreHelper
import de.elmenex.messeapp.core.match.data.AppDeviceResponse
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus
import de.elmenex.messeapp.core.match.data.MatchPersonJson
import de.elmenex.messeapp.core.match.data.MatchRegisterProfileResponse
import de.elmenex.messeapp.core.model.storage.PersonRepository
import de.elmenex.messeapp.core.tools.AppUtils
import app.store.EntityType
import io.realm.Realm
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BackendHelper {

    companion object {
        const val TAG = "BackendHelper"

        /**
         * The one helper the app uses.
         */
        @JvmField
        val instance = BackendHelper()

        @JvmStatic
        fun getInstance(): BackendHelper = instance

        @JvmStatic
        fun isLoggedIn(): Boolean = instance.isLoggedIn()

        suspend fun getAppDeviceId(): String? = instance.getAppDeviceId()
    }

    /**
     * A user is logged in once the stored app device token names one (claim "sotUserId");
     * checkLoginToken keeps the answer under "IsLoggedIn".
     */
    fun isLoggedIn(): Boolean = AppUtils.getPreferences().getBoolean("IsLoggedIn", false)

    fun checkLoginToken(token: String) {
        val loggedIn = try {
            JWT(token).getClaim("sotUserId").asString() != null
        } catch (e: DecodeException) {
            false
        }
        AppUtils.getPreferences().edit().putBoolean("IsLoggedIn", loggedIn).apply()
    }

    /**
     * The content of the instant-connect QR code that identifies this device's user; null when
     * the backend gives none.
     */
    suspend fun getAppDeviceId(): String? = getInstantConnectQrCodeContent()

    /**
     * Registers this device with the backend, or updates its registration (push token,
     * notification segments), in the background.
     */
    fun checkAppDeviceDefaults() {
        AppHolder.scope.launch {
            try {
                updateAppDeviceAsync()
            } catch (e: Exception) {
                Log.e(TAG, "app device check failed", e)
            }
        }
    }

    /**
     * Updates the registered device, or creates one while no device token is stored.
     */
    suspend fun updateOrCreateAppDevice(): Response<AppDeviceResponse> {
        val api = AppHolder.component.matchManager
        return if (api.appDeviceData != null) api.updateAppDevice2() else api.createAppDevice()
    }

    /**
     * The continuation argument p1 is never invoked, and the callback receives the result instead.
     */
    class LoginAction (private val password: String?, val email: String, val callback: ((result: MatchRequestState) -> Unit)?) : ((() -> Unit)?) -> Unit {
        override fun invoke(p1: (() -> Unit)?) {

            try {
                // An absent profile or an absent doc list is sent as an empty list, not null.
                val dataPrivacyDocs = instance.getProfileStore().getProfile()?.dataPrivacyDocs?.toList() ?: listOf()
                // A null password selects registration without a password. Otherwise the password
                // is stored in the keystore only after an OK result and only in the
                // remember-password login mode.
                if(password == null) {
                    instance.getBackendApi().registerProfile(instance.newRegisterCallback(email, callback), email, dataPrivacyDocs)
                } else {
                    instance.getBackendApi().registerProfileWithPassword(instance.newProfileCallback { result ->
                        if(result == MatchRequestState.OK && AppConfig.getInstance().loginMode == AppConfig.LoginMode.USERNAME_AND_REMEMBER_PASSWORD) {
                            KeystoreHelper.putValue("login_password", password)
                        }
                        callback?.invoke(result)
                    }, email, password, dataPrivacyDocs)
                }

            } catch (e: IllegalStateException) {
                instance.postToMainThread {
                    callback?.invoke(MatchRequestState.INTERNAL_ERROR)
                }
            }
        }
    }

    class InternalErrorAction(private val callback: ((result: MatchRequestState) -> Unit)?): () -> Unit {

        override fun invoke() {
            notifyInternalError()
        }

        fun notifyInternalError() {
            instance.postToMainThread {
                callback?.invoke(MatchRequestState.INTERNAL_ERROR)
            }
        }

    }

    class RegisterProfileCallback (private val callback: ((result: MatchRequestState) -> Unit)?, val logMessage: String, private val email: String) :
        Callback<MatchRegisterProfileResponse> {

        /**
         * On failure the callback is invoked directly, not posted to the main thread, unlike
         * InternalErrorAction.
         */
        override fun onFailure(call: Call<MatchRegisterProfileResponse>, t: Throwable) {
            Log.e(TAG, logMessage, t)
            callback?.invoke(MatchRequestState.INTERNAL_ERROR)
        }

        /**
         * The result starts as INTERNAL_ERROR and is only upgraded on a recognised outcome. The
         * finally block guarantees the callback runs exactly once, even when parsing or saving
         * throws.
         */
        override fun onResponse(call: Call<MatchRegisterProfileResponse>, response: Response<MatchRegisterProfileResponse>) {
            var result = MatchRequestState.INTERNAL_ERROR
            try {
                val errorBody: ResponseBody? = response.errorBody()
                val responseCode = response.code()
                // A 400 maps to DATA_PRIVACY_DOCS_OUTDATED only when the error body parses to that
                // code. Any other 400 falls through to the body check, which yields
                // INTERNAL_ERROR.
                if(responseCode == 400 && errorBody != null && instance.parseErrorCode(errorBody) == MatchErrorCode.PRIVACY_POLICY_DOCS_OUTDATED) {
                    result = MatchRequestState.DATA_PRIVACY_DOCS_OUTDATED
                } else if(responseCode == 403) {
                    result = MatchRequestState.MATCH_REGISTRATION_NOT_ALLOWED
                } else {
                    val profile = response.body()
                    if (profile == null) {
                        Log.e(TAG, "$logMessage: HTTP ${response.code()}\n${errorBody?.string()}")
                    } else {
                        val userProfile = instance.getProfileStore().getProfile()
                        if (userProfile == null) Log.e(TAG, "no user profile found")
                        // Without a stored profile the registration is logged but reported as
                        // INTERNAL_ERROR, because the returned profileId has nowhere to be saved.
                        if (userProfile != null) {
                            userProfile.id = profile.profileId
                            userProfile.email = email
                            instance.getProfileStore().saveProfile(userProfile)

                            Log.d(TAG, "match profile registered")
                            result = MatchRequestState.OK
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, logMessage, e)
            } finally {
                callback?.invoke(result)
            }
        }
    }

    class AppDeviceRecreateAction(private val onSuccess: (result: MatchRequestState?) -> Unit, private val onFailure: () -> Unit) : () -> Unit {

        override fun invoke() {
            createAppDevice()
        }

        fun createAppDevice() {
            Log.d(TAG, "update app device unsuccessful, creating a new one")
            // drop the stored device token and create a new device
            KeystoreHelper.removeValue("jwt_app_device")
            // checkAppDevice must run after the token is removed so that it creates a new device
            // instead of reusing the old one. Any status other than OK is reported through
            // onFailure.
            instance.checkAppDevice { status ->
                when(status) {
                    ResponseStatus.OK -> onSuccess(null)
                    else -> onFailure()
                }
            }
        }
    }

    class CompletionAction(private val onComplete: ((result: MatchRequestState?) -> Unit)?): () -> Unit {

        override fun invoke() {
            notifyCompletion()
        }

        fun notifyCompletion() {
            instance.postToMainThread {
                onComplete?.invoke(null)
            }
        }

    }

    suspend fun executePendingViewedRequests() {
        // A missing set or an empty set means there is nothing pending.
        val pendingIds = AppUtils.getPrefs().getStringSet(instance.getPendingIdsKey(), null) ?: return
        if (pendingIds.isEmpty()) {
            return
        }

        // The pending IDs are cleared only when checkPersonsExist reports success, so a failed
        // check leaves them stored for a later retry.
        if (instance.checkPersonsExist(pendingIds)) {
            // if everything went well, clear pendingIDS
            AppUtils.getPrefs().edit().remove(instance.getPendingIdsKey()).apply()
        }
    }

    /**
     * Results are returned through the Ref holders as well as through events, so the caller can
     * read status, errorCode and requestSuccessful after this returns.
     */
    suspend fun requestOrgaConnection(targetId: String, orgaId: String, logMessage: String, status: Ref.ObjectRef<MatchConnectionStatus>, errorCode: Ref.ObjectRef<MatchErrorCode?>, requestSuccessful: Ref.BooleanRef) {
        try {
            EventBus.getDefault().post(MatchConnectionRequestInitiatedEvent(BackendCommunicator.ConnectionAction.REQUEST, targetId))
            val response = instance.getBackendApi().createOrgaConnectionRequest(targetId, orgaId)
            // On an HTTP error the status is reset to UNRELATED, and any parsed error code is kept
            // so the failure event can carry it.
            if (!response.isSuccessful) {
                status.element = MatchConnectionStatus.UNRELATED
                errorCode.element = response.errorBody()?.let {
                    instance.parseErrorCode(it)
                }
                Log.e(TAG, "$logMessage: HTTP ${response.code()}\n${response.errorBody()?.string()}")
            } else {
                // A successful response other than 200 still counts as a successful request, but
                // the status stays UNRELATED and no local status update is made.
                if (response.code() == 200) {
                    status.element = MatchConnectionStatus.REQUESTED
                    instance.updateConnectionStatus(targetId, orgaId, status.element)
                } else {
                    status.element = MatchConnectionStatus.UNRELATED
                }

                Log.d(TAG, "orga connection requested")
                requestSuccessful.element = true
            }
        } catch (e: Throwable) {
            Log.e(TAG, logMessage, e)
        } finally {
            // Exactly one event is posted per call: success wins, then a generic failure when no
            // error code was parsed, otherwise a failure carrying the code. The generic failure is
            // the only one routed through the main thread.
            if (requestSuccessful.element) {
                EventBus.getDefault().post(MatchConnectionRequestSuccessfulEvent(BackendCommunicator.ConnectionAction.REQUEST, targetId, status.element))
            } else if (errorCode.element == null) {
                instance.postToMainThread {
                    EventBus.getDefault().post(MatchConnectionRequestFailedEvent(BackendCommunicator.ConnectionAction.REQUEST, targetId))
                }
            } else {
                EventBus.getDefault().post(MatchConnectionRequestFailedEvent(BackendCommunicator.ConnectionAction.REQUEST, targetId, errorCode.element))
            }
        }
    }

    class PersonPersistenceTransaction(private val persons: List<MatchPersonJson>, private val profile: MatchPersonJson):
                    Realm.Transaction {

        override fun execute(realm: Realm) {
            val repositoryBuilder = PersonRepository.builder()
            repositoryBuilder.setDataSource(EntityType.MATCH)
            repositoryBuilder.setRealm(realm)
            val repository = repositoryBuilder.build()

            for (person in persons) {
                instance.storePerson(repository, person)
            }
            // The profile is stored last, after all persons, and its stored entity is what gets
            // logged.
            val savedProfile = instance.storePerson(repository, profile)

            // The repository is closed inside the transaction, so nothing may use it after this
            // line.
            repository.close()
            Log.d(TAG, "Profile persisted: ${savedProfile.firstName} ${savedProfile.lastName} / ${savedProfile.id}")
        }
    }
}
