/*
 * The BackendHelper singleton sends the app's match actions (login, own profile, person and
 * organisation connections, chat, QR codes, push token) to the match backend and mirrors results
 * into Realm and shared preferences. Callback-style actions pass through runWithAppDevice:
 * checkAppDevice launches a device registration, and then either the action runs with a 403
 * handler or onFailed runs. Suspend work mostly runs on Dispatchers.IO inside this object's own
 * scope. Results reach callers as callbacks, often posted to the main thread, or as EventBus
 * events. pendingPersonIds, the cached unread counts and the preference set of pending viewed ids
 * are shared across calls.
 */
package de.elmenex.messeapp.core.match

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.fasterxml.jackson.databind.ObjectMapper
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppConfig
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.activities.AccountActivationActivity
import de.elmenex.messeapp.core.api.callback.ResultCallback
import de.elmenex.messeapp.core.badges.CategoryBindingRepository
import de.elmenex.messeapp.core.badges.EntityKind
import de.elmenex.messeapp.core.coroutines.ScopeFactory
import de.elmenex.messeapp.core.error.ErrorCodeException
import de.elmenex.messeapp.core.events.InvalidAppDeviceEvent
import de.elmenex.messeapp.core.events.MatchConnectionRequestFailedEvent
import de.elmenex.messeapp.core.events.MatchConnectionRequestInitiatedEvent
import de.elmenex.messeapp.core.events.MatchConnectionRequestSuccessfulEvent
import de.elmenex.messeapp.core.events.RebubbleEvent
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord
import de.elmenex.messeapp.core.security.KeystoreHelper
import de.elmenex.messeapp.core.match.data.AppDeviceResponse
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus
import de.elmenex.messeapp.core.match.data.MatchDataPrivacyDoc
import de.elmenex.messeapp.core.match.data.MatchItemsResponse
import de.elmenex.messeapp.core.match.data.MatchPersonJson
import de.elmenex.messeapp.core.match.data.MatchRegisterProfileResponse
import de.elmenex.messeapp.core.match.data.UserProfile
import de.elmenex.messeapp.core.model.storage.ChatMessage
import de.elmenex.messeapp.core.model.storage.Person
import de.elmenex.messeapp.core.model.storage.PersonRepository
import de.elmenex.messeapp.core.remote.callback.Callback
import de.elmenex.messeapp.core.schedule.ScheduleRecord
import de.elmenex.messeapp.core.tools.AppUtils
import app.store.EntityType
import io.realm.Realm
import io.realm.RealmList
import java.io.File
import java.net.HttpURLConnection
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

/**
 * Entry point for the match backend: account activation and login, the own profile, connections
 * to persons and organisations, chat, instant connect and the app device registration that every
 * call needs. Each request first makes sure the device is registered (checkAppDevice); an action
 * that the backend answers with 403 gets the device registered anew and runs once more.
 */
object BackendHelper : CoroutineScope {

    /**
     * Log tag for every message here, and the name handed to ScopeFactory for this object's scope.
     */
    const val TAG = "BackendHelper"

    /**
     * The one helper the app uses, under the names its callers know.
     */
    @JvmField
    val instance: BackendHelper = this

    @JvmField
    val Companion: BackendHelper = this

    /**
     * instance, Companion and getInstance() all return this same object.
     */
    @JvmStatic
    fun getInstance(): BackendHelper = this

    /**
     * coroutineContext delegates to this scope, so every bare launch inside the object starts a
     * coroutine in it.
     */
    private val scope = ScopeFactory.createScope(TAG)
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Dispatcher for the backend and database work of the chat.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Read from the app component on every access rather than stored in a field, as are
     * profileStore and dialogHelper below.
     */
    val backendApi: BackendCommunicator
        get() = AppHolder.component.matchManager

    val profileStore: UserProfileStore
        get() = AppHolder.component.userProfileStore

    /**
     * The component's matchSchedule serves as the dialog helper that setState and reportError
     * delegate to.
     */
    private val dialogHelper: MatchDialogHelper
        get() = AppHolder.component.matchSchedule

    /**
     * Bound to the main looper, so blocks given to postToMainThread run on the UI thread, whatever
     * thread posts them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Persons with a connection action on the way; their buttons stay disabled meanwhile.
     */
    val pendingPersonIds: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /**
     * The running app device registration, and those who wait for its result.
     */
    var syncJob: Deferred<Unit>? = null
    /**
     * Kept next to syncJob, whose registration run refreshMatchData and syncAllData wait on.
     */
    val mutex = Mutex()
    val listeners = mutableListOf<(ResponseStatus) -> Unit>()

    /**
     * Cached pair from getUnviewedConnections. It is null until the first fetch, and
     * clearLocalUserData sets it back to null.
     */
    private var unreadCounts: Pair<Long, Long>? = null

    /**
     * Backend error codes, read from the error body's "code".
     */
    enum class MatchErrorCode {
        /**
         * Constant names must match the backend's "code" text exactly, because parseErrorCode maps
         * the text with valueOf.
         */
        PRIVACY_POLICY_DOCS_OUTDATED,
        MATCH_DEACTIVATED,
        NO_CONTACT_INFORMATION
    }

    /**
     * A user is logged in once the stored app device token names one (claim "sotUserId");
     * checkLoginToken keeps the answer under "IsLoggedIn".
     */
    @JvmStatic
    fun isLoggedIn(): Boolean = AppUtils.getPreferences().getBoolean("IsLoggedIn", false)

    /**
     * Stores the login flag that isLoggedIn reads.
     */
    fun checkLoginToken(token: String) {
        // A token that cannot be decoded counts as logged out, as does a decodable token without a
        // "sotUserId" claim (asString gives null).
        val loggedIn = try {
            JWT(token).getClaim("sotUserId").asString() != null
        } catch (e: DecodeException) {
            false
        }
        // apply() writes in the background, but later getBoolean calls on the same preferences
        // already see the new value.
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
        // Runs in AppHolder.scope rather than this object's scope. Any exception from the
        // registration is logged and swallowed, so callers learn nothing of a failure.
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
        // A stored device token decides between the two calls: with one, the device registration
        // is updated; without one, a new device is created.
        val api = AppHolder.component.matchManager
        return if (api.appDeviceData != null) api.updateAppDevice2() else api.createAppDevice()
    }

    /**
     * The device registration that each backend action waits for.
     */
    suspend fun refreshMatchData() {
        // Suspends until updateAppDeviceAsync returns, and any exception it throws reaches the
        // caller.
        updateAppDeviceAsync()
    }

    /**
     * Waits for a device registration that is running.
     */
    suspend fun syncAllData() {
        // Returns at once when no registration is running, since syncJob is null then.
        syncJob?.await()
    }

    /**
     * Only an ErrorCodeException carrying HTTP 403 maps to FORBIDDEN. Any other throwable, and
     * null, maps to FAILED.
     */
    fun toMatchStatus(e: Throwable?): ResponseStatus =
        if ((e as? ErrorCodeException)?.errorCode == HttpURLConnection.HTTP_FORBIDDEN) ResponseStatus.FORBIDDEN else ResponseStatus.FAILED

    /**
     * Registers or updates the device and reports the status; callers arriving while it runs get
     * that run's result.
     */
    fun checkAppDevice(onResult: (ResponseStatus) -> Unit) {
        // The check runs as a coroutine in this object's scope, so checkAppDevice returns before
        // onResult is called.
        launch { ManageAppDeviceTask(onResult)(this) }
    }

    /**
     * Runs the action once the device is registered. The action gets a handler for a 403: it
     * registers the device anew and runs the action once more, without a further handler.
     */
    private fun runWithAppDevice(action: ((() -> Unit)?) -> Unit, onFailed: () -> Unit) {
        // The 403 handler calls action(null). The rerun therefore has no handler of its own, which
        // limits each action to one device re-creation.
        val onForbidden = AppDeviceRecreateAction({ action(null) }, onFailed)
        // The dispatch object gets the action, the 403 handler and onFailed, and picks one of them
        // by the status that checkAppDevice reports.
        checkAppDevice(ResultDispatchLambda(action, onForbidden, onFailed))
    }

    fun postToMainThread(block: () -> Unit) {
        // The block is wrapped in a CallbackRunnable and queued on the main looper, so it runs
        // after the current main-thread work even when posted from the main thread.
        mainHandler.post(CallbackRunnable(block))
    }

    /**
     * The error code of a backend error body such as {"code":"MATCH_DEACTIVATED"}; null for other
     * bodies.
     */
    fun parseErrorCode(errorBody: ResponseBody): MatchErrorCode? = try {
        // string() reads the whole body. For {"code":"OTHER"}, valueOf throws and the catch
        // returns null. A body without "code" gives asText(null) == null, which also returns null.
        ObjectMapper().readTree(errorBody.string()).path("code").asText(null)?.let { MatchErrorCode.valueOf(it) }
    } catch (e: Exception) {
        null
    }

    /**
     * Preferences key of the string set of person ids whose viewed flag still has to be sent.
     * executePendingViewedRequests drains it and clearLocalUserData removes it.
     */
    fun getPendingIdsKey(): String = "pendingViewedConnectionIds"

    // ------------------------------------------------------------------ account

    fun fetchDataPrivacy(callback: (MatchDataPrivacyDoc?) -> Unit) {
        // When the device check fails, the callback gets null on the main thread.
        runWithAppDevice(PrivacyDocsFetchCallback(callback)) { postToMainThread { callback(null) } }
    }

    /**
     * Without a password a login token is mailed to the address; with one the user is logged in.
     */
    fun registerByEmail(email: String, password: String?, callback: (MatchRequestState) -> Unit) {
        // InternalErrorScheduler is used as onFailed, while LoginAction picks the password or mail
        // flow once the device is registered.
        runWithAppDevice(LoginAction(password, email, callback), InternalErrorScheduler(callback))
    }

    /**
     * Same call as registerByEmail. With the default null password it mails a new login token.
     */
    fun resendLoginToken(email: String, password: String? = null, callback: (MatchRequestState) -> Unit) {
        registerByEmail(email, password, callback)
    }

    fun loginWithToken(token: String, callback: (MatchRequestState) -> Unit) {
        // The token and callback go to LogoUploadRunner under the device check, and a failed check
        // ends in InternalErrorScheduler.
        runWithAppDevice(LogoUploadRunner(callback, token), InternalErrorScheduler(callback))
    }

    /**
     * Retrofit callback that stores the returned profile id and this email on success. Its log
     * message tags failures.
     */
    fun newRegisterCallback(email: String, callback: ((MatchRequestState) -> Unit)?) =
        RegisterProfileCallback(callback, "could not register match profile", email)

    /**
     * Retrofit callback for the password login. The text is used as its log message.
     */
    fun newProfileCallback(callback: ((MatchRequestState) -> Unit)?) =
        ConnectProfileCallback(callback, "could not connect match profile")

    /**
     * Shows the dialog that belongs to the state (none for OK), then hands the state on.
     */
    fun setState(state: MatchRequestState, callback: ((MatchRequestState) -> Unit)?) {
        // setState and reportError behave identically; both hand the state and the callback to the
        // dialog helper.
        dialogHelper.showStateResult(state, callback)
    }

    fun reportError(state: MatchRequestState, callback: ((MatchRequestState) -> Unit)? = null) {
        dialogHelper.showStateResult(state, callback)
    }

    /**
     * Registers the device anew (the token may now name the user) and fetches the public persons'
     * match profiles and the pending viewed flags.
     */
    @JvmStatic
    fun refreshProfile() {
        // Nothing is fetched unless the check reports OK and the stored token names a user.
        checkAppDevice { status ->
            if (status == ResponseStatus.OK && isLoggedIn()) {
                // Network and database work is moved to the IO dispatcher, off the main thread.
                launch(dispatcher) {
                    try {
                        // If this fetch throws, executePendingViewedRequests is skipped for this
                        // round, because both calls share one try.
                        profileStore.userProfile?.let { fetchPublicPersonsCoroutine(it) }
                        // Runs after the public persons are fetched. Pending viewed ids survive
                        // until a later refresh succeeds in sending them.
                        executePendingViewedRequests()
                    } catch (e: Exception) {
                        Log.e(TAG, "could not refresh match data", e)
                    }
                }
            }
        }
    }

    /**
     * The initial activation screen: token entry for a started email login, else the info page.
     */
    @JvmStatic
    fun getInitialScreen(): AccountActivationActivity.ActivationState = when {
        // The order of the branches matters: a logged-in user always gets LOGGED_IN, even when a
        // profile id is stored.
        isLoggedIn() -> AccountActivationActivity.ActivationState.LOGGED_IN
        // A stored profile id shows that a mail registration already got its id from the backend,
        // so the user only has to enter the mailed token.
        AppConfig.getInstance().loginMode == AppConfig.LoginMode.EMAIL_WITH_VERIFICATION && profileStore.userProfile?.id != null ->
            AccountActivationActivity.ActivationState.ENTER_TOKEN
        else -> AccountActivationActivity.ActivationState.INFO
    }

    fun trackActivation(active: Boolean) {
        // Records a LOGIN or LOGOUT action under the "match" label, with no extra data.
        AnalyticsTracker.getInstance().trackAction(if (active) AnalyticsTracker.UserAction.LOGIN else AnalyticsTracker.UserAction.LOGOUT, "match", null)
    }

    /**
     * Overwrites every listed field with the JSON value, so null values in the JSON clear fields
     * of the profile.
     */
    fun copyFromJson(profile: UserProfile, json: MatchPersonJson) {
        profile.id = json.id
        profile.displayName = json.displayName
        profile.firstName = json.firstName
        profile.lastName = json.lastName
        profile.email = json.email
        profile.phone = json.phone
        profile.mobile = json.mobile
        profile.company = json.company
        profile.position = json.position
        profile.infotext = json.infotext
        profile.areaOfResponsibility = json.areaOfResponsibility
        profile.logoUrl = json.logoUrl
        // Null interests become an empty mutable set, so the profile never holds a null set after
        // the copy.
        profile.interests = json.interests?.toMutableSet() ?: mutableSetOf()
        // A missing matchActive counts as not activated.
        profile.matchActivated = json.matchActive ?: false
    }

    /**
     * Positional constructor call. Fields the profile has no counterpart for are passed as null,
     * so argument order must follow MatchPersonJson's constructor.
     */
    fun toPersonJson(profile: UserProfile) = MatchPersonJson(profile.id, profile.displayName, profile.firstName, profile.lastName,
        profile.matchActivated, profile.email, profile.phone, profile.mobile, profile.company, profile.position, profile.infotext,
        profile.areaOfResponsibility, profile.logoUrl, null, profile.interests?.toList(), null, null, null, null, null, null, null, null)

    /**
     * Removes what the match backend stored: the match persons, their chats and what they added
     * to the fair's persons.
     */
    fun clearLocalUserData() {
        // The use block closes the Realm instance after the transaction, even if it throws.
        AppHolder.component.realm().use { realm ->
            realm.executeTransaction {
                // storePerson marks every person it writes with reversed = true, so this deletes
                // exactly the persons the match backend added. All chat messages go as well.
                realm.where(Person::class.java).equalTo("reversed", true).findAll().deleteAllFromRealm()
                realm.where(ChatMessage::class.java).findAll().deleteAllFromRealm()
                // Runs inside the same write transaction, on the persons that remain, which are
                // the fair's own persons.
                ClearPersonFieldsTransaction(realm.where(Person::class.java).findAll()).execute(realm)
            }
        }
        // Pending viewed ids and cached counts belong to the removed user, so they are cleared
        // after the database.
        AppUtils.getPreferences().edit().remove(getPendingIdsKey()).apply()
        unreadCounts = null
    }

    // ------------------------------------------------------------------ own profile

    /**
     * Saves the profile on the backend; the callback gets it back, or null on failure.
     */
    fun registerByEmail(profile: UserProfile, callback: (UserProfile?) -> Unit) {
        // This overload shares its name with the email login but saves the given profile. A failed
        // device check gives the callback null on the main thread.
        runWithAppDevice(UpdateProfileAction(callback, profile)) { postToMainThread { callback(null) } }
    }

    /**
     * Uploads the photo, or deletes the logo for a null file.
     */
    fun uploadLogo(file: File?, onDone: (Boolean) -> Unit) {
        // With a null file the runner deletes the logo instead of uploading.
        // ConnectionFailureAction handles a failed device check.
        runWithAppDevice(LogoFileUploadRunner(file, onDone), ConnectionFailureAction(onDone))
    }

    fun uploadLogoFile(file: File, onForbidden: (() -> Unit)?, onDone: ((Boolean) -> Unit)?) {
        // The form field is named "file" and the part is always sent as image/jpeg, with the
        // file's own name.
        val part = MultipartBody.Part.createFormData("file", file.name, RequestBody.create(MediaType.parse("image/jpeg"), file))
        // onForbidden is the 403 handler that runWithAppDevice supplies. It is null on the rerun
        // after a device re-creation.
        backendApi.uploadProfileLogo2(LogoUploadCallback(onForbidden, "could not upload the profile logo", onDone), part)
    }

    fun deleteLogo(onForbidden: (() -> Unit)?, onDone: ((Boolean) -> Unit)?) {
        backendApi.deleteProfileLogo2(LogoDeleteCallback(onForbidden, "could not delete the profile logo", onDone))
    }

    fun deleteProfile(onResult: (Boolean) -> Unit) {
        // CallbackInvokerLambda reports a failed device check to onResult.
        runWithAppDevice(DeleteProfileLambda(onResult), CallbackInvokerLambda(onResult))
    }

    // ------------------------------------------------------------------ persons and connections

    /**
     * Stores the persons and returns the stored extra persons.
     */
    fun storeExtraPersons(persons: List<MatchPersonJson>, extraPersons: List<MatchPersonJson>): List<Person> {
        // A Ref is used so the transaction object can hand its list back. The empty default is
        // returned if the transaction never sets the element.
        val result = Ref.ObjectRef<List<Person>>()
        result.element = emptyList()
        AppHolder.component.realm().use { realm ->
            val repository = PersonRepository.builder().setDataSource(EntityType.MATCH).setRealm(realm).build()
            // All persons and extra persons are written in one transaction, so a failure leaves
            // none of them stored.
            realm.executeTransaction(SavePersonsTransaction(persons, repository, result, extraPersons))
        }
        return result.element
    }

    /**
     * The caller must already be inside a Realm write transaction. The lists are stored in the
     * order persons, extraPersons, others.
     */
    fun storeMatchPersons(realm: Realm, persons: List<MatchPersonJson>, extraPersons: List<MatchPersonJson>, others: List<MatchPersonJson>) {
        val repository = PersonRepository.builder().setDataSource(EntityType.MATCH).setRealm(realm).build()
        (persons + extraPersons + others).forEach { storePerson(repository, it) }
    }

    /**
     * Stores one match person with its link to the fair's person, its connections and categories.
     */
    fun storePerson(repository: PersonRepository, json: MatchPersonJson): Person {
        val ref = Ref.ObjectRef<Person>()
        // Converts the JSON and prepares the person before it is saved: display name and sort key
        // are derived, and topics and tags start as fresh empty lists.
        ref.element = json.toPerson().apply {
            updateDisplayName()
            updateOrderKey()
            // This flag is what clearLocalUserData deletes by, so every person written here is
            // removed on logout.
            reversed = true
            topics = RealmList()
            tags = RealmList()
        }
        // The transaction is executed directly instead of through executeTransaction, so
        // storePerson must be called inside a write transaction that is already open.
        ProfileSaveTransaction(repository.realm, ref, json, repository).execute(repository.realm)
        return ref.element
    }

    fun storeRequestGroups(realm: Realm, person: Person, kind: EntityKind, ids: List<String>?) {
        val bindingRepository = CategoryBindingRepository.builder().withRealm(realm).withDataSource(EntityType.MATCH).build()
        // A null id list is treated as empty.
        SyncPersonsToRealmTransaction(ids ?: emptyList(), kind, person, bindingRepository).execute(realm)
    }

    /**
     * Lets the UI keep a person's connection button disabled while personConnection has an action
     * running.
     */
    fun isPending(personId: String): Boolean = pendingPersonIds.contains(personId)

    fun requestConnection(personId: String, message: String?) = personConnection(personId, BackendCommunicator.ConnectionAction.REQUEST, message)

    fun acceptConnection(personId: String) = personConnection(personId, BackendCommunicator.ConnectionAction.ACCEPT, null)

    fun suspendConnection(personId: String) = personConnection(personId, BackendCommunicator.ConnectionAction.SUSPEND, null)

    fun cancelConnection(personId: String) = personConnection(personId, BackendCommunicator.ConnectionAction.CANCEL, null)

    /**
     * Sends the connection action; the outcome is posted as a MatchConnectionRequest*Event.
     */
    fun personConnection(personId: String, action: BackendCommunicator.ConnectionAction, message: String?) {
        // The profile is read before anything is posted, and the initiated event goes out even
        // when no profile exists.
        val profile = profileStore.userProfile
        EventBus.getDefault().post(MatchConnectionRequestInitiatedEvent(action, personId))
        if (profile == null) {
            // Without a profile, the person is never added to pendingPersonIds, and the outcome
            // event is posted at once.
            PostConnectionEventAction(action, personId)()
            return
        }
        // Marked pending before the device check starts.
        pendingPersonIds.add(personId)
        runWithAppDevice(PersonConnectLambda(personId, action, profile, message)) {
            // On a failed device check the id is removed before the failure event, so listeners
            // see the button enabled again.
            pendingPersonIds.remove(personId)
            PostConnectionEventRetry(action, personId)()
        }
    }

    /**
     * The suspending form of a connection action, used by instant connect.
     */
    suspend fun requestPersonConnection(personId: String, action: BackendCommunicator.ConnectionAction, message: String?, permissionToken: String?): MatchConnectionResult? {
        // Without a stored profile this returns null and posts no events at all.
        val profile = profileStore.userProfile ?: return null
        EventBus.getDefault().post(MatchConnectionRequestInitiatedEvent(action, personId))
        var errorCode: MatchErrorCode? = null
        try {
            val response = backendApi.requestPersonConnection(profile, personId, action, message, permissionToken)
            // A missing profile in the body means the request failed. The error body is then
            // parsed for a backend code.
            val me = response.body()?.profile
            if (me == null) {
                errorCode = response.errorBody()?.let { parseErrorCode(it) }
            } else {
                // The extra items are stored as plain persons and the returned profile as the
                // single extra person. The first stored extra person is the returned profile.
                val person = storeExtraPersons(response.body()?.extraItems ?: emptyList(), listOf(me)).firstOrNull()
                // A missing person or status counts as UNRELATED.
                val status = person?.connectionStatus ?: MatchConnectionStatus.UNRELATED
                EventBus.getDefault().post(MatchConnectionRequestSuccessfulEvent(action, personId, status))
                return MatchConnectionResult(action, personId, status)
            }
        } catch (e: Exception) {
            // Network or storage exceptions are logged. The failed event below then carries a null
            // error code.
            Log.e(TAG, "request person connection failed", e)
        }
        EventBus.getDefault().post(MatchConnectionRequestFailedEvent(action, personId, errorCode))
        return null
    }

    suspend fun getConnectionResult(token: String): MatchConnectionResult? = instantConnectToPerson(token)

    /**
     * Fetches the person's match profile and stores it.
     */
    fun syncPerson(personId: String, callback: Callback<Unit>) {
        // Both callback methods are called on the IO dispatcher thread, not the main thread.
        launch(dispatcher) {
            try {
                fetchUserProfile(personId)
                callback.onSuccess(Unit)
            } catch (e: Exception) {
                callback.onError(e)
            }
        }
    }

    fun requestOrgaConnection(orgaId: String, message: String?) {
        launch(dispatcher) {
            // A null message becomes "". The refs start as UNRELATED status, null error code and
            // not successful, which the suspend overload then fills.
            requestOrgaConnection(orgaId, message ?: "", "request orga connection failed",
                Ref.ObjectRef<MatchConnectionStatus>().apply { element = MatchConnectionStatus.UNRELATED },
                Ref.ObjectRef(), Ref.BooleanRef())
        }
    }

    /**
     * The organisation connection's status and the request message.
     */
    fun getConnectionStatus(orgaId: String, callback: ResultCallback<Pair<@JvmWildcard MatchConnectionStatus, String?>>) {
        launch(dispatcher) {
            // The pair is delivered on the IO thread.
            callback.onSuccess(getOrgaConnection(orgaId))
        }
    }

    /**
     * Withdraws the organisation connection request.
     */
    suspend fun resetRemoteData(orgaId: String): Boolean = deleteOrgaConnection(orgaId)

    /**
     * Stores the organisation's connection status and request message on its exhibitor.
     */
    fun updateConnectionStatus(orgaId: String, message: String?, status: MatchConnectionStatus) {
        // Each exhibitor whose realmId equals the organisation id gets its own write transaction.
        AppHolder.component.realm().use { realm ->
            realm.where(ExhibitorRecord::class.java).equalTo("realmId", orgaId).findAll().forEach { exhibitor ->
                realm.executeTransaction(SaveConnectionTransaction(exhibitor, realm, orgaId, status, message))
            }
        }
    }

    fun setConnectionViewed(personId: String, callback: ((Boolean?) -> Unit)?) {
        // Runs on the IO dispatcher. The callback receives a nullable Boolean.
        launch(dispatcher) { setConnectionViewedCoroutine(personId, callback) }
    }

    suspend fun checkPersonsExist(personIds: Collection<String>): Boolean = setConnectionsViewed(personIds)

    /**
     * The numbers of unviewed requests and connections as last fetched; fetches them anew in the
     * background and has the bubbles recounted when they change.
     */
    @JvmStatic
    fun getUnreadCounts(): Pair<Long, Long>? {
        // When logged out, only the cached value is returned and nothing is fetched.
        if (isLoggedIn()) {
            launch(dispatcher) {
                val counts = getUnviewedConnections()
                // Pairs compare by value. With (2, 5) cached, a fetched (2, 5) changes nothing,
                // while (3, 5) is stored and posts RebubbleEvent. A null fetch keeps the cache.
                if (counts != null && counts != unreadCounts) {
                    unreadCounts = counts
                    EventBus.getDefault().post(RebubbleEvent())
                }
            }
        }
        // Returns before the background fetch ends, so callers see the previous counts, or null
        // before the first fetch.
        return unreadCounts
    }

    suspend fun getMatchItems(type: BackendCommunicator.MatchItemsType, page: Int, itemsPerPage: Int, searchString: String): MatchItemsResponse? {
        // Without a profile there is no request and the result is null.
        val profile = profileStore.userProfile ?: return null
        val response = backendApi.getMatchItems(type, profile, page, itemsPerPage, searchString, AppUtils.getLanguage())
        val body = response.body()
        if (body == null) {
            Log.e(TAG, "HTTP ${response.code()}\n${response.errorBody()?.string()}")
            // A 403 here is reported as InvalidAppDeviceEvent, leaving it to listeners to register
            // the device anew.
            if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) EventBus.getDefault().post(InvalidAppDeviceEvent())
            return null
        }
        // Only items carrying a sotUser become persons. The body's extra items are stored along
        // with them.
        val persons = body.items?.mapNotNull { it.sotUser } ?: emptyList()
        AppHolder.component.realm().use { realm ->
            realm.executeTransaction(SaveListsTransaction(persons, body.extraItems ?: emptyList(), emptyList()))
        }
        return body
    }

    // ------------------------------------------------------------------ instant connect and QR codes

    suspend fun reportImportQrCode(qrCodeContent: String): Pair<String, String?>? = handleQrCodeAction(qrCodeContent)

    suspend fun loadPersonFile(): File? = getContactsCsv()

    /**
     * Wraps the coroutine continuation so the export can resume it with the file, or with null.
     */
    fun newFileContinuation(continuation: CancellableContinuation<File?>) = FileExportListener(continuation)

    // ------------------------------------------------------------------ chat

    suspend fun fetchConversation(personId: String, lastMessageId: String?, page: Int, itemsPerPage: Int): ConversationResult =
        getConversation(personId, lastMessageId, page, itemsPerPage, true)

    /**
     * Differs from fetchConversation only in letting the caller choose the save flag, which
     * fetchConversation always sets to true.
     */
    suspend fun searchPersons(personId: String, lastMessageId: String?, page: Int, itemsPerPage: Int, saveMessages: Boolean): ConversationResult =
        getConversation(personId, lastMessageId, page, itemsPerPage, saveMessages)

    /**
     * Sends the pending message; the stored chat message, or null when sending failed.
     */
    suspend fun fetchPersonData(message: ScheduleRecord): ChatMessage? = sendChatMessageCoroutine(message)?.firstOrNull()

    suspend fun setConversationMuteStatus(personId: String, muted: Boolean): Boolean = try {
        val response = backendApi.setConversationMuteStatus(personId, muted)
        // The local flag changes only after the backend accepted the change.
        if (response.isSuccessful) storeMuteStatus(personId, muted)
        response.isSuccessful
    } catch (e: Exception) {
        // Any exception counts as failure and returns false.
        Log.e(TAG, "set conversation mute status failed", e)
        false
    }

    /**
     * Fetches the conversations anew, with their mute flags.
     */
    fun updateConversationMuteStatus() {
        // Fetches the first page of up to 100 chats with no search text. The result is dropped;
        // the Realm save inside getMatchItems is the point.
        launch(dispatcher) { getMatchItems(BackendCommunicator.MatchItemsType.CHAT, 0, 100, "") }
    }

    private fun storeMuteStatus(personId: String, muted: Boolean) {
        AppHolder.component.realm().use { realm ->
            realm.where(Person::class.java).equalTo("realmId", personId).findFirst()?.let {
                // Writes the field named "isChatMuted" on the stored person.
                realm.executeTransaction(RealmFlagTransaction(realm, it, "isChatMuted", muted))
            }
        }
    }

    fun ensureInitialized() {
        // Precondition for backend calls: a device token must be stored.
        if (backendApi.appDeviceData == null) throw IllegalStateException("no app device login data found")
    }

    /**
     * Drops the device token and registers the device anew.
     */
    fun recreateAppDevice() {
        // Both callbacks are empty, so the outcome of the re-creation is ignored.
        AppDeviceRecreateAction({}, {})()
    }

    // ------------------------------------------------------------------ push

    /**
     * Sends the stored push token to the backend.
     */
    fun updatePushToken(onResult: ((ResponseStatus) -> Unit)? = null) {
        // Only an OK registration leads to the push update. Any other status goes straight to
        // onResult.
        checkAppDevice { status ->
            if (status == ResponseStatus.OK) UpdateAppDeviceCallback(onResult)(null) else onResult?.invoke(status)
        }
    }

    /**
     * Used as a runWithAppDevice action. The privacy documents sent are the stored profile's, or
     * an empty list.
     */
    class LoginAction (private val password: String?, val email: String, val callback: ((result: MatchRequestState) -> Unit)?) : ((() -> Unit)?) -> Unit {
        override fun invoke(p1: (() -> Unit)?) {

            try {
                val dataPrivacyDocs = instance.profileStore.userProfile?.dataPrivacyDocs?.toList() ?: listOf()
                if(password == null) {
                    instance.backendApi.registerProfile(instance.newRegisterCallback(email, callback), email, dataPrivacyDocs)
                } else {
                    // Password login. The password is kept in the keystore only after OK and only
                    // in the remember-password login mode, before the caller's callback runs.
                    instance.backendApi.registerProfileWithPassword(instance.newProfileCallback { result ->
                        if(result == MatchRequestState.OK && AppConfig.getInstance().loginMode == AppConfig.LoginMode.USERNAME_AND_REMEMBER_PASSWORD) {
                            KeystoreHelper.putValue("login_password", password)
                        }
                        callback?.invoke(result)
                    }, email, password, dataPrivacyDocs)
                }

            } catch (e: IllegalStateException) {
                // An IllegalStateException thrown while starting a request is reported as
                // INTERNAL_ERROR on the main thread.
                instance.postToMainThread {
                    callback?.invoke(MatchRequestState.INTERNAL_ERROR)
                }
            }
        }
    }

    class InternalErrorAction(private val callback: ((result: MatchRequestState) -> Unit)?): () -> Unit {

        override fun invoke() {
            // The internal error reaches the callback on the main thread, never synchronously.
            notifyInternalError()
        }

        fun notifyInternalError() {
            instance.postToMainThread {
                callback?.invoke(MatchRequestState.INTERNAL_ERROR)
            }
        }

    }

    class RegisterProfileCallback (private val callback: ((result: MatchRequestState) -> Unit)?, val logMessage: String, private val email: String) :
        retrofit2.Callback<MatchRegisterProfileResponse> {

        /**
         * Transport failures map to INTERNAL_ERROR and invoke the callback directly on the thread
         * Retrofit calls back on.
         */
        override fun onFailure(call: Call<MatchRegisterProfileResponse>, t: Throwable) {
            Log.e(TAG, logMessage, t)
            callback?.invoke(MatchRequestState.INTERNAL_ERROR)
        }

        override fun onResponse(call: Call<MatchRegisterProfileResponse>, response: Response<MatchRegisterProfileResponse>) {
            // The state starts as INTERNAL_ERROR, so any path that does not set it, including an
            // exception, reports an internal error.
            var result = MatchRequestState.INTERNAL_ERROR
            try {
                val errorBody: ResponseBody? = response.errorBody()
                val responseCode = response.code()
                // A 400 counts as outdated privacy docs only when the body's code says so. Other
                // 400s fall through to the body check below.
                if(responseCode == 400 && errorBody != null && instance.parseErrorCode(errorBody) == MatchErrorCode.PRIVACY_POLICY_DOCS_OUTDATED) {
                    result = MatchRequestState.DATA_PRIVACY_DOCS_OUTDATED
                } else if(responseCode == 403) {
                    // A 403 here rejects the registration itself.
                    result = MatchRequestState.MATCH_REGISTRATION_NOT_ALLOWED
                } else {
                    val profile = response.body()
                    if (profile == null) {
                        Log.e(TAG, "$logMessage: HTTP ${response.code()}\n${errorBody?.string()}")
                    } else {
                        val userProfile = instance.profileStore.userProfile
                        if (userProfile == null) Log.e(TAG, "no user profile found")
                        // Success needs both a response body and a stored profile. The profile
                        // then keeps the new backend id and the email just used, which
                        // getInitialScreen later relies on.
                        if (userProfile != null) {
                            userProfile.id = profile.profileId
                            userProfile.email = email
                            instance.profileStore.saveUserProfile(userProfile)

                            Log.d(TAG, "match profile registered")
                            result = MatchRequestState.OK
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, logMessage, e)
            } finally {
                // The finally block makes sure the callback runs exactly once per response,
                // whatever happened above.
                callback?.invoke(result)
            }
        }
    }

    /**
     * Serves both as the 403 handler in runWithAppDevice and as recreateAppDevice.
     */
    class AppDeviceRecreateAction(private val onSuccess: (result: MatchRequestState?) -> Unit, private val onFailure: () -> Unit) : () -> Unit {

        override fun invoke() {
            createAppDevice()
        }

        fun createAppDevice() {
            Log.d(TAG, "update app device unsuccessful, creating a new one")
            // drop the stored device token and create a new device
            KeystoreHelper.removeValue("jwt_app_device")
            instance.checkAppDevice { status ->
                when(status) {
                    // On OK, onSuccess runs with a null argument. Every other status calls
                    // onFailure.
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
                // The completion arrives as null on the main thread.
                onComplete?.invoke(null)
            }
        }

    }

    /**
     * Sends the viewed flags that are still pending for stored ids. A missing preference set, or
     * an empty one, means nothing is sent.
     */
    suspend fun executePendingViewedRequests() {
        val pendingIds = AppUtils.getPrefs().getStringSet(instance.getPendingIdsKey(), null) ?: return
        if (pendingIds.isEmpty()) {
            return
        }

        // The set is removed only when the backend call reports true. On false it stays for the
        // next refreshProfile.
        if (instance.checkPersonsExist(pendingIds)) {
            // if everything went well, clear pendingIDS
            AppUtils.getPrefs().edit().remove(instance.getPendingIdsKey()).apply()
        }
    }

    /**
     * Results are written into the refs the caller passes in, and the finally block posts exactly
     * one outcome event from them.
     */
    suspend fun requestOrgaConnection(targetId: String, orgaId: String, logMessage: String, status: Ref.ObjectRef<MatchConnectionStatus>, errorCode: Ref.ObjectRef<MatchErrorCode?>, requestSuccessful: Ref.BooleanRef) {
        try {
            EventBus.getDefault().post(MatchConnectionRequestInitiatedEvent(BackendCommunicator.ConnectionAction.REQUEST, targetId))
            val response = instance.backendApi.createOrgaConnectionRequest(targetId, orgaId)
            // On a failed response the status stays UNRELATED, and any backend code in the error
            // body goes into errorCode.
            if (!response.isSuccessful) {
                status.element = MatchConnectionStatus.UNRELATED
                errorCode.element = response.errorBody()?.let {
                    instance.parseErrorCode(it)
                }
                Log.e(TAG, "$logMessage: HTTP ${response.code()}\n${response.errorBody()?.string()}")
            } else {
                // Only HTTP 200 counts as REQUESTED and is stored on the exhibitor. Another
                // success code, such as 204, reports success with status UNRELATED.
                if (response.code() == 200) {
                    status.element = MatchConnectionStatus.REQUESTED
                    // Arguments are passed by position to updateConnectionStatus(orgaId, message,
                    // status).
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

    /**
     * Realm transaction that stores the given persons and then the profile through one repository
     * bound to the transaction's Realm.
     */
    class PersonPersistenceTransaction(private val persons: List<MatchPersonJson>, private val profile: MatchPersonJson):
                    Realm.Transaction {

        override fun execute(realm: Realm) {
            val repositoryBuilder = PersonRepository.builder()
            repositoryBuilder.setDataSource(EntityType.MATCH)
            repositoryBuilder.setRealm(realm)
            val repository = repositoryBuilder.build()

            for (person in persons) {
                // storePerson runs its save transaction inside this open write transaction.
                instance.storePerson(repository, person)
            }
            val savedProfile = instance.storePerson(repository, profile)

            // The repository is closed before the log line reads the saved profile's fields.
            repository.close()
            Log.d(TAG, "Profile persisted: ${savedProfile.firstName} ${savedProfile.lastName} / ${savedProfile.id}")
        }
    }
}
