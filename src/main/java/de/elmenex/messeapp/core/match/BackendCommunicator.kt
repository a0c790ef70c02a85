/*
 * Wraps the match, device, QR code and ticket web services in methods that each build a Retrofit
 * resource from the injected builder and one of the base URL providers, then call a single
 * endpoint. Most calls first read the device JWT from the keystore through appDeviceData and pass
 * it as the first endpoint argument. Profile-scoped calls also need the stored user profile id,
 * and they throw IllegalStateException before any network call when either value is missing.
 * Suspend methods hand their continuation straight to the Retrofit interface through
 * awaitResponse, while callback methods enqueue the call and report through the given Callback.
 * Device creation and updates build their request from shared preferences, the configured
 * notification segments and the push interests.
 */
package de.elmenex.messeapp.core.match

import com.auth0.android.jwt.JWT

import de.elmenex.messeapp.core.AppConfig
import de.elmenex.messeapp.core.security.KeystoreHelper
import de.elmenex.messeapp.core.match.data.AppDeviceData
import de.elmenex.messeapp.core.match.data.AppDeviceRequest
import de.elmenex.messeapp.core.match.data.AppDeviceResponse
import de.elmenex.messeapp.core.match.data.ChatMessagesJson
import de.elmenex.messeapp.core.match.data.ConversationResponse
import de.elmenex.messeapp.core.match.data.MatchConnectOrgaRequest
import de.elmenex.messeapp.core.match.data.MatchConnectOrgaResponse
import de.elmenex.messeapp.core.match.data.MatchConnectProfileRequest
import de.elmenex.messeapp.core.match.data.MatchConnectProfileResponse
import de.elmenex.messeapp.core.match.data.MatchConnectionsViewedRequest
import de.elmenex.messeapp.core.match.data.MatchDataPrivacyDoc
import de.elmenex.messeapp.core.match.data.MatchDataPrivacyDocsRequest
import de.elmenex.messeapp.core.match.data.MatchDataPrivacyDocsResponse
import de.elmenex.messeapp.core.match.data.MatchInstantConnectResponse
import de.elmenex.messeapp.core.match.data.MatchItemsResponse
import de.elmenex.messeapp.core.match.data.MatchLogoutResponse
import de.elmenex.messeapp.core.match.data.MatchPersonJson
import de.elmenex.messeapp.core.match.data.MatchPersonResponse
import de.elmenex.messeapp.core.match.data.MatchProfileLogoResponse
import de.elmenex.messeapp.core.match.data.MatchRegisterProfileRequest
import de.elmenex.messeapp.core.match.data.MatchRegisterProfileResponse
import de.elmenex.messeapp.core.match.data.MatchRegisterProfileWithPasswordRequest
import de.elmenex.messeapp.core.match.data.MatchUnviewedConnectionsResponse
import de.elmenex.messeapp.core.match.data.PersonConnectionRequest
import de.elmenex.messeapp.core.match.data.PublicMatchPersonsResponse
import de.elmenex.messeapp.core.match.data.QRCodeHandleActionRequest
import de.elmenex.messeapp.core.match.data.QRCodeHandleActionResponse
import de.elmenex.messeapp.core.match.data.SendChatMessageJson
import de.elmenex.messeapp.core.match.data.SendChatMessagesRequest
import de.elmenex.messeapp.core.match.data.SetConversationMuteStatusRequest
import de.elmenex.messeapp.core.match.data.UserProfile
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.update.json.TicketWebserviceResponse

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import javax.inject.Provider

/**
 * This class handles the communication with the match backend.
 *
 * The class uses retrofit to build the webservice calls.
 */
class BackendCommunicator @Inject constructor(
    private val retrofitBuilder: Retrofit.Builder,
    private val userProfileHelper: UserProfileStore,
    private val pushInterestsProvider: StringListProvider,
    private val appDeviceRestResourceUrlProvider: Provider<String>,
    private val matchRestResourceUrlProvider: Provider<String>,
    private val qrCodeRestResourceUrlProvider: Provider<String>,
    private val ticketRestResourceUrlProvider: Provider<String>
) {

    /**
     * Creates the retrofit instance to call ticket service urls.
     *
     * @return the retrofit resource instance
     */
    private fun createTicketResource(): TicketResource {
        // Every resource factory sets the base URL on the same injected builder and then builds a
        // new Retrofit instance on each call. No resource is cached, so the URL in effect is
        // whatever the provider returns at the moment of the call.
        return retrofitBuilder.baseUrl(ticketRestResourceUrlProvider.get())
            .build()
            .create(TicketResource::class.java)
    }


    /**
     * Creates the app device request with the stored push token, endpoint and notification segments.
     *
     * @return the app device request
     */
    private fun createAppDeviceRequest(): AppDeviceRequest {
        // Both preference reads default to null, so a device with no stored push token or endpoint
        // value sends nulls for those fields. The second constructor argument is always null here;
        // updateAppDevice2 later fills sotUserId on the returned object.
        return AppDeviceRequest(
            AppUtils.getPreferences().getString("fcmToken", null),
            null,
            getNotificationSegments(),
            AppUtils.getPreferences().getString("aws_endpoint_arn", null)
        )
    }

    /**
     * Creates the retrofit instance to call device related urls.
     *
     * @return the retrofit resource instance
     */
    private fun createAppDeviceResource(): AppDeviceResource {
        // Fresh device resource per call, following the same builder pattern as
        // createTicketResource.
        return retrofitBuilder.baseUrl(appDeviceRestResourceUrlProvider.get()).build()
            .create(AppDeviceResource::class.java)
    }

    /**
     * Creates the retrofit instance to call match related urls.
     * @return the retrofit resource instance
     */
    private fun createMatchResource(): MatchResource {
        // Almost every backend method here goes through this factory; getMatchItems calls it once
        // and reuses the instance across its branches.
        return retrofitBuilder.baseUrl(matchRestResourceUrlProvider.get()).build()
            .create(MatchResource::class.java)
    }

    /**
     * Creates the retrofit instance for qr related actions.
     *
     * @return the retrofit resource instance
     */
    private fun createQRCodeResource(): QRCodeResource {
        // Only handleQRCodeAction uses this resource.
        return retrofitBuilder.baseUrl(qrCodeRestResourceUrlProvider.get())
            .build()
            .create(QRCodeResource::class.java)
    }

    /**
     * Gets all preference based notification segments and the push interests.
     * @return a list with all valid notification segments.
     */
    private fun getNotificationSegments(): List<String> {
        // Builds the list in a fixed order: allowed configured segments first, in config order,
        // then every push interest. For example, with configured segments A and B where only B is
        // allowed, and interests [x], the result is [B, x].
        val segments: MutableList<String> = ArrayList<String>()

        // collect all notification segments
        for (segment in AppConfig.getInstance().notificationSegments) {
            // The preference key is the prefix plus the segment id, so segment "news" is checked
            // under IS_NOTIFICATIONS_SEGMENT_ALLOWED_news. A missing key counts as not allowed
            // because the default is false.
            if (AppUtils.getPreferences().getBoolean("IS_NOTIFICATIONS_SEGMENT_ALLOWED_" + segment.id, false)) {
                segments.add(segment.id)
            }
        }

        // also collect match interests
        for (interest in pushInterestsProvider.get()) {
            // Interests are appended without filtering, and the list is not checked against
            // entries that are already present.
            segments.add(interest)
        }

        return segments
    }

    /**
     * Requests a connection action for the given person id. The user is defined by the given profile.
     */
    suspend fun requestPersonConnection(
        profile: UserProfile, id: String, action: ConnectionAction,
        message: String?, permissionToken: String?
    ): Response<MatchPersonResponse> {
        // The property is read once into a local that shadows it, so the keystore is read and the
        // JWT decoded only once for this call. A missing token or a token without a subject ends
        // here with IllegalStateException.
        val appDeviceData = appDeviceData ?: throw IllegalStateException("no app device login data found")

        // The profile id comes from the profile argument, not from userProfileHelper. The lambda's
        // it is the coroutine continuation, which Retrofit takes as the last interface argument.
        return awaitResponse { createMatchResource().createPersonConnection(
            appDeviceData.jwt, profile.id, id, PersonConnectionRequest().apply {
                this.action = action.value
                this.message = message
                this.permissionToken = permissionToken
            }, it) }
    }

    /**
     * Sends the given chat messages to the given person.
     */
    suspend fun sendChatMessages(personId: String, messageJsons: List<SendChatMessageJson>): Response<ChatMessagesJson> {
        val appDeviceData = appDeviceData ?: throw IllegalStateException("no app device login data found")
        // The stored profile is read once; both a null profile and a null id lead to the exception
        // on the next line.
        val userProfile = userProfileHelper.userProfile;
        val userProfileId = userProfile?.id ?: throw IllegalStateException("no user profile found")

        return awaitResponse { createMatchResource()
            .sendChatMessages(appDeviceData.jwt, userProfileId, personId, SendChatMessagesRequest(messageJsons), it) }
    }

    /**
     * Marks one connection as viewed; setConnectionsViewed sends several ids in one request body
     * instead.
     */
    suspend fun setConnectionViewed2(connectionId: String): Response<Void> {
        val appDeviceData = appDeviceData ?: throw IllegalStateException("no app device login data found")
        val userProfileId = userProfileHelper.userProfile?.id ?: throw IllegalStateException("no user profile found")

        return awaitResponse { createMatchResource().setConnectionViewed(appDeviceData.jwt, userProfileId, connectionId, it) }
    }

    suspend fun setConnectionsViewed(connectionIds: Collection<String>): Response<Void> {
        val appDeviceData = appDeviceData ?: throw IllegalStateException("no app device login data found")
        val userProfile = userProfileHelper.userProfile;
        val userProfileId = userProfile?.id ?: throw IllegalStateException("no user profile found")

        // The ids are copied into a new mutable list for the request body. An empty collection
        // still sends a request, with an empty list.
        return awaitResponse { createMatchResource().setConnectionsViewed(appDeviceData.jwt, userProfileId, MatchConnectionsViewedRequest(connectionIds.toMutableList()), it) }
    }

    suspend fun setConversationMuteStatus(personId: String, muteStatus: Boolean): Response<Void> {
        val appDeviceData = appDeviceData ?: throw IllegalStateException("no app device login data found")
        val userProfile = userProfileHelper.userProfile;
        val userProfileId = userProfile?.id ?: throw IllegalStateException("no user profile found")

        // personId identifies the other side of the conversation; the mute flag travels in the
        // request body.
        return awaitResponse { createMatchResource().setConversationMuteStatus(
            appDeviceData.jwt,
            userProfileId,
            personId,
            SetConversationMuteStatusRequest(muteStatus)
        , it) }
    }

    /**
     * Refreshes the server-side device record with the current push token, segments and the user
     * id taken from the device JWT.
     */
    suspend fun updateAppDevice2(): Response<AppDeviceResponse> {
        val appDeviceData = appDeviceData ?: throw IllegalStateException("no app device login data found")
        val appDeviceRequest: AppDeviceRequest = createAppDeviceRequest()

        // Decodes the stored JWT a second time to read the sotUserId claim; if the claim is
        // absent, asString yields null and the field is sent as null.
        appDeviceRequest.sotUserId = JWT(appDeviceData.jwt).getClaim("sotUserId").asString()

        // The device id in the path is the JWT subject that the appDeviceData getter extracted.
        return awaitResponse { createAppDeviceResource().updateAppDevice(appDeviceData.jwt, appDeviceData.id, appDeviceRequest, it) }
    }

    /**
     * Updates the profile data.
     */
    fun updateProfile2(callback: Callback<MatchPersonJson>, profileJson: MatchPersonJson) {
        // In the callback variants, a missing token or profile throws synchronously to the caller;
        // the callback is not invoked in that case.
        val appDeviceData = appDeviceData ?: throw IllegalStateException("no app device login data found")
        val userProfile = userProfileHelper.userProfile;
        val userProfileId = userProfile?.id ?: throw IllegalStateException("no user profile found")

        // enqueue runs the request asynchronously and delivers the result or failure to the
        // callback.
        createMatchResource().updateProfile(appDeviceData.jwt, userProfileId, profileJson).enqueue(callback)
    }

    /**
     * Uploads the profile logo.
     */
    fun uploadProfileLogo2(callback: Callback<MatchProfileLogoResponse>, logoPart: MultipartBody.Part) {
        val appDeviceData = appDeviceData ?: throw IllegalStateException("no app device login data found")
        val userProfile = userProfileHelper.userProfile;
        val userProfileId = userProfile?.id ?: throw IllegalStateException("no user profile found")

        // logoPart must already be a built multipart part; this method only forwards it.
        createMatchResource().uploadProfileLogo(appDeviceData.jwt, userProfileId, logoPart).enqueue(callback)
    }

    /**
     * Connects the internal user profile using the given user token.
     */
    fun connectProfile(callback: Callback<MatchConnectProfileResponse>, userToken: String) {
        val appDeviceData = appDeviceData ?: throw IllegalStateException("no app device login data found")
        val userProfile = userProfileHelper.userProfile;
        val userProfileId = userProfile?.id ?: throw IllegalStateException("no user profile found")

        // The user token travels in the request body, while the stored profile id forms the path.
        createMatchResource()
            .connectProfile(appDeviceData.jwt, userProfileId, MatchConnectProfileRequest(userToken))
            .enqueue(callback)
    }

    /**
     * This method has no appDeviceData check and does not set sotUserId on the request, unlike
     * updateAppDevice2.
     */
    suspend fun createAppDevice(): Response<AppDeviceResponse> {
        // Creating a device is the only call that works before any device token exists, so it
        // authenticates with the app-wide SOT web token instead of appDeviceData. SettingsRegistry
        // binds that setting, "sotJsonWebToken", to AppConfig.defaultLanguage.
        return awaitResponse { createAppDeviceResource()
            .createAppDevice(AppConfig.getInstance().defaultLanguage, createAppDeviceRequest(), it) }
    }

    suspend fun deleteOrgaConnection(orgaId: String): Response<MatchConnectOrgaResponse> {
        val appDeviceData = appDeviceData ?: throw IllegalStateException("no app device login data found")
        val userProfile = userProfileHelper.userProfile;
        val userProfileId = userProfile?.id ?: throw IllegalStateException("no user profile found")

        // Removes the connection between the stored profile and the given organization.
        return awaitResponse { createMatchResource().deleteOrgaConnectionRequest(appDeviceData.jwt, userProfileId, orgaId, it) }
    }

    /**
     * Deletes the profile logo.
     */
    fun deleteProfileLogo2(callback: Callback<Void>) {
        // Needs both the device token and the stored profile id, like the other profile calls.
        val appDeviceData = appDeviceData ?: throw IllegalStateException("no app device login data found")
        val userProfile = userProfileHelper.userProfile;
        val userProfileId = userProfile?.id ?: throw IllegalStateException("no user profile found")

        createMatchResource().deleteProfileLogo(appDeviceData.jwt, userProfileId).enqueue(callback)
    }

    /**
     * Returns all available data privacy docs.
     */
    fun getDataPrivacyUrls2(callback: Callback<MatchDataPrivacyDocsResponse>) {
        val appDeviceData = appDeviceData ?: throw IllegalStateException("no app device login data found")

        // Only the device token is required, with an empty request object, so the docs can be
        // fetched before any profile exists, for example before registerProfile.
        createMatchResource().getDataPrivacyUrls(appDeviceData.jwt, MatchDataPrivacyDocsRequest()).enqueue(callback)
    }

    /**
     * Returns the credentials.
     */
    val appDeviceData: AppDeviceData?
        get() {
            // The getter runs on every access, reading the keystore and decoding the token each
            // time; nothing is cached in this class.
            val jwtString = KeystoreHelper.getValue("jwt_app_device")
            if (jwtString != null) {
                val jwt = JWT(jwtString)
                // The JWT subject is taken as the device id; a token without a subject is treated
                // like having no token.
                val deviceId = jwt.subject
                if (deviceId != null) {
                    return AppDeviceData(deviceId, jwtString)
                }
            }
            // Callers interpret null as not logged in as a device and throw their own
            // IllegalStateException.
            return null
        }

    /**
     * The CSV arrives as a raw ResponseBody; reading and closing it is left to the caller.
     */
    suspend fun exportContactsCsv(): Response<ResponseBody> {
        val appDeviceData = appDeviceData ?: throw IllegalStateException("no app device login data found")
        val userProfile = userProfileHelper.userProfile;
        val userProfileId = userProfile?.id ?: throw IllegalStateException("no user profile found")

        return awaitResponse { createMatchResource().contactsCsv(appDeviceData.jwt, userProfileId, it) }
    }

    /**
     * Gets the conversation for the given person id. The user is defined by the given profile.
     */
    suspend fun getConversation(
        profile: UserProfile, id: String, cursor: String?, page: Int,
        itemsPerPage: Int
    ): Response<ConversationResponse> {
        // Scoped to the given profile's id rather than the stored profile.
        val appDeviceData = appDeviceData ?: throw IllegalStateException("no app device login data found")

        // cursor may be null. page and itemsPerPage are sent as decimal strings, so page 2 with 20
        // items becomes "2" and "20".
        return awaitResponse { createMatchResource().getConversation(
            appDeviceData.jwt, profile.id, id, cursor,
            page.toString() + "", itemsPerPage.toString() + ""
        , it) }
    }

    suspend fun getInstantConnectQrCode2(): Response<MatchInstantConnectResponse> {
        val appDeviceData = appDeviceData ?: throw IllegalStateException("no app device login data found")
        val userProfile = userProfileHelper.userProfile;
        val userProfileId = userProfile?.id ?: throw IllegalStateException("no user profile found")

        return awaitResponse { createMatchResource().getInstantConnectQrCode(appDeviceData.jwt, userProfileId, it) }
    }

    /**
     * Chooses one of four list endpoints by type; all of them share paging and the extension
     * filter.
     */
    suspend fun getMatchItems(
        type: MatchItemsType, profile: UserProfile, page: Int,
        itemsPerPage: Int, extensionFilterQuery: String, ticketTypesQuery: String
    ): Response<MatchItemsResponse> {
        val appDeviceData = appDeviceData ?: throw IllegalStateException("no app device login data found")
        // One resource instance serves whichever branch is taken.
        val matchResource = createMatchResource()

        // The when covers all four enum constants, so it needs no else branch; adding a constant
        // forces a new branch here.
        return when (type) {
            MatchItemsType.RELEVANT -> awaitResponse { matchResource.relevantItems(
                appDeviceData.jwt, profile.id, page.toString() + "",
                itemsPerPage.toString() + "", extensionFilterQuery, ticketTypesQuery, it
            ) }

            MatchItemsType.REQUESTED -> awaitResponse { matchResource.requestedItems(
                appDeviceData.jwt, profile.id, page.toString() + "",
                itemsPerPage.toString() + "", extensionFilterQuery, ticketTypesQuery, it
            ) }

            MatchItemsType.CONNECTED -> awaitResponse { matchResource.connectedItems(
                appDeviceData.jwt, profile.id, page.toString() + "",
                itemsPerPage.toString() + "", extensionFilterQuery, ticketTypesQuery, it
            ) }

            // The conversation list takes page and itemsPerPage as Ints and does not receive
            // ticketTypesQuery.
            MatchItemsType.CHAT -> awaitResponse { matchResource.getConversations(
                appDeviceData.jwt, profile.id, page, itemsPerPage, extensionFilterQuery, it
            ) }
        }

    }

    /**
     * Fetches the stored profile's existing connection request to the organization.
     */
    suspend fun getOrgaConnectionRequest2(organizationId: String): Response<MatchConnectOrgaResponse> {
        val appDeviceData = appDeviceData ?: throw IllegalStateException("no app device login data found")
        val userProfile = userProfileHelper.userProfile;
        val userProfileId = userProfile?.id ?: throw IllegalStateException("no user profile found")

        return awaitResponse { createMatchResource().getOrgaConnectionRequest(appDeviceData.jwt, userProfileId, organizationId, it) }
    }

    /**
     * Lists the organization's public persons as seen by the given profile.
     */
    suspend fun getPublicPersons(profile: UserProfile, organizationId: String): Response<PublicMatchPersonsResponse> {
        val appDeviceData = appDeviceData ?: throw IllegalStateException("no app device login data found")

        return awaitResponse { createMatchResource().publicPersons(appDeviceData.jwt, profile.id, organizationId, it) }
    }

    /**
     * Requests the tickets using the stored app device token.
     */
    fun requestTickets(callback: Callback<TicketWebserviceResponse>, filter: String?) {
        // Uses the raw token string without decoding it, so unlike appDeviceData it does not
        // require a subject claim.
        val token = KeystoreHelper.getValue("jwt_app_device")
            ?: throw IllegalStateException("no app device login data found")
        // filter may be null and is forwarded unchanged.
        createTicketResource().tickets(token, filter).enqueue(callback)
    }

    /**
     * Fetches the stored profile's connections that are not yet marked as viewed;
     * setConnectionViewed2 and setConnectionsViewed mark them.
     */
    suspend fun getUnviewedConnections2(): Response<MatchUnviewedConnectionsResponse> {
        val appDeviceData = appDeviceData ?: throw IllegalStateException("no app device login data found")
        val userProfile = userProfileHelper.userProfile;
        val userProfileId = userProfile?.id ?: throw IllegalStateException("no user profile found")

        return awaitResponse { createMatchResource().getUnviewedConnections(appDeviceData.jwt, userProfileId, it) }
    }

    /**
     * profile is the viewing user, while id is the person whose profile is requested.
     */
    suspend fun getProfile(profile: UserProfile, id: String): Response<MatchPersonResponse> {
        val appDeviceData = appDeviceData ?: throw IllegalStateException("no app device login data found")

        return awaitResponse { createMatchResource().getProfile(appDeviceData.jwt, profile.id, id, it) }
    }

    suspend fun handleQRCodeAction(payload: String): Response<QRCodeHandleActionResponse> {
        val appDeviceData = appDeviceData ?: throw IllegalStateException("no app device login data found")

        // The scanned payload is wrapped unchanged in the request body; the response describes the
        // action to take.
        return awaitResponse { createQRCodeResource().handleQRCodeAction(appDeviceData.jwt, QRCodeHandleActionRequest(payload), it) }
    }

    /**
     * Unregisters the current logged in user.
     */
    fun logout2(callback: Callback<MatchLogoutResponse>) {
        // Requires a stored profile id, which becomes the path of the logout request.
        val appDeviceData = appDeviceData ?: throw IllegalStateException("no app device login data found")
        val userProfile = userProfileHelper.userProfile;
        val userProfileId = userProfile?.id ?: throw IllegalStateException("no user profile found")

        // Once enqueued, the outcome is reported only through the callback.
        createMatchResource().logout(appDeviceData.jwt, userProfileId).enqueue(callback)
    }

    /**
     * Callback counterpart of requestPersonConnection that uses the personConnection endpoint.
     */
    fun sendPersonConnection(userProfile: UserProfile, targetPersonId: String,
                             action: ConnectionAction, message: String?, callback: Callback<MatchPersonResponse>) {
        val appDeviceData = appDeviceData ?: throw IllegalStateException("no app device login data found")
        val matchResource: MatchResource = createMatchResource()
        // Builds the same request type as requestPersonConnection, but no permission token is set
        // here.
        val request = PersonConnectionRequest().apply {
            this.action = action.value
            this.message = message
        }

        matchResource.personConnection(appDeviceData.jwt, userProfile.id, targetPersonId, request).enqueue(callback)
    }

    /**
     * Register a profile account with email and password and the accepted data privacy docs.
     */
    fun registerProfileWithPassword(
        callback: Callback<MatchConnectProfileResponse>,
        email: String, password: String, dataPrivacyDocs: List<MatchDataPrivacyDoc>
    ) {
        // Registration needs only the device token; no stored profile id is read.
        val appDeviceData = appDeviceData ?: throw IllegalStateException("no app device login data found")

        // Email, password and the accepted privacy docs are sent together in one request body.
        createMatchResource().registerProfileWithPassword(
            appDeviceData.jwt, MatchRegisterProfileWithPasswordRequest(email, password, dataPrivacyDocs)
        ).enqueue(callback)
    }

    /**
     * Create a profile with only an email.
     */
    fun registerProfile(callback: Callback<MatchRegisterProfileResponse>, email: String, dataPrivacyDocs: List<MatchDataPrivacyDoc>) {
        // Same as registerProfileWithPassword but without a password, and with a different
        // response type.
        val appDeviceData = appDeviceData ?: throw IllegalStateException("no app device login data found")

        createMatchResource().registerProfile(appDeviceData.jwt, MatchRegisterProfileRequest(email, dataPrivacyDocs)).enqueue(callback)
    }

    suspend fun createOrgaConnectionRequest(organizationId: String, message: String?): Response<MatchConnectOrgaResponse> {
        val appDeviceData = appDeviceData ?: throw IllegalStateException("no app device login data found")
        val userProfile = userProfileHelper.userProfile;
        val userProfileId = userProfile?.id ?: throw IllegalStateException("no user profile found")

        // New organization requests are always created with the status literal "OPEN"; message may
        // be null.
        return awaitResponse { createMatchResource().createOrgaConnectionRequest(
            appDeviceData.jwt,
            userProfileId,
            organizationId,
            MatchConnectOrgaRequest("OPEN", message)
        , it) }
    }

    /**
     * Runs a Retrofit call whose interface method takes the Continuation itself (the suspend form
     * Kotlin compiles to); Retrofit answers it asynchronously or at once.
     */
    private suspend inline fun <T> awaitResponse(crossinline call: (Continuation<Response<T>>) -> Any?): Response<T> =
        suspendCoroutineUninterceptedOrReturn { continuation -> call(continuation) }

    /**
     * Enum for sending the connection action with backend calls.
     */
    enum class ConnectionAction(val value: String) { REQUEST("request"), ACCEPT("accept"), SUSPEND("ignore"), CANCEL("cancel"), INSTANT_CONNECT("instantconnect")
    }

    /**
     * Selects the endpoint in getMatchItems: relevant, requested and connected items, or the
     * conversation list for CHAT.
     */
    enum class MatchItemsType {
        RELEVANT,
        REQUESTED,
        CONNECTED,
        CHAT
    }

}
