/*
 * Retrofit interface for the match backend: profile registration and update, person and
 * organization connections, conversations and chat messages, listings, logos, privacy documents
 * and logout. Every method sends the caller's beConnectionToken as a header, and almost all paths
 * are rooted at profile/{profileId}. Two call styles are mixed. Methods returning Call must be
 * executed or enqueued by the caller. Methods ending in a Continuation are the Java shape of
 * Kotlin suspend functions. Because results come wrapped in Response, non-2xx statuses show up as
 * status codes and error bodies rather than as exceptions.
 */
package de.elmenex.messeapp.core.match;

import de.elmenex.messeapp.core.match.data.ChatMessagesJson;
import de.elmenex.messeapp.core.match.data.ConversationResponse;
import de.elmenex.messeapp.core.match.data.MatchConnectOrgaRequest;
import de.elmenex.messeapp.core.match.data.MatchConnectOrgaResponse;
import de.elmenex.messeapp.core.match.data.MatchConnectProfileRequest;
import de.elmenex.messeapp.core.match.data.MatchConnectProfileResponse;
import de.elmenex.messeapp.core.match.data.MatchConnectionsViewedRequest;
import de.elmenex.messeapp.core.match.data.MatchDataPrivacyDocsRequest;
import de.elmenex.messeapp.core.match.data.MatchDataPrivacyDocsResponse;
import de.elmenex.messeapp.core.match.data.MatchInstantConnectResponse;
import de.elmenex.messeapp.core.match.data.MatchItemsResponse;
import de.elmenex.messeapp.core.match.data.MatchLogoutResponse;
import de.elmenex.messeapp.core.match.data.MatchPersonJson;
import de.elmenex.messeapp.core.match.data.MatchPersonResponse;
import de.elmenex.messeapp.core.match.data.MatchProfileLogoResponse;
import de.elmenex.messeapp.core.match.data.MatchRegisterProfileRequest;
import de.elmenex.messeapp.core.match.data.MatchRegisterProfileResponse;
import de.elmenex.messeapp.core.match.data.MatchRegisterProfileWithPasswordRequest;
import de.elmenex.messeapp.core.match.data.MatchUnviewedConnectionsResponse;
import de.elmenex.messeapp.core.match.data.PersonConnectionRequest;
import de.elmenex.messeapp.core.match.data.PublicMatchPersonsResponse;
import de.elmenex.messeapp.core.match.data.SendChatMessagesRequest;
import de.elmenex.messeapp.core.match.data.SetConversationMuteStatusRequest;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MatchResource {

    /**
     * Returns an unexecuted Call that posts a connection body for the profile. The same
     * MatchConnectProfileResponse type also comes back from registerProfileWithPassword.
     */
    @Headers("Content-Type: application/json")
    @POST("profile/{profileId}/connection")
    @NotNull
    Call<MatchConnectProfileResponse> connectProfile(@Header("beConnectionToken") @NotNull String beConnectionToken, @Path("profileId") @NotNull String profileId, @Body @NotNull MatchConnectProfileRequest body);

    /**
     * Paged contact listing. page and itemsPerPage are strings, so the caller formats the numbers,
     * e.g. "1" and "20". A non-null empty searchString is still sent as an empty parameter.
     */
    @GET("profile/{profileId}/profiles/contacts")
    @Nullable
    Object connectedItems(@Header("beConnectionToken") @NotNull String beConnectionToken, @Path("profileId") @NotNull String profileId, @Query("page") @NotNull String page, @Query("itemsPerPage") @NotNull String itemsPerPage, @Query("searchString") @NotNull String searchString, @Query("language") @NotNull String language, @NotNull Continuation<? super Response<MatchItemsResponse>> continuation);

    /**
     * Returns the raw ResponseBody without conversion, so the caller reads the CSV bytes itself
     * and must close the body to release the connection.
     */
    @GET("profile/{profileId}/profiles/contacts/csv")
    @Nullable
    Object contactsCsv(@Header("beConnectionToken") @NotNull String beConnectionToken, @Path("profileId") @NotNull String profileId, @NotNull Continuation<? super Response<ResponseBody>> continuation);

    /**
     * PUT on the profile/orga pair. getOrgaConnectionRequest and deleteOrgaConnectionRequest
     * address the same path and share MatchConnectOrgaResponse.
     */
    @Headers("Content-Type: application/json")
    @PUT("profile/{profileId}/organizationconnectionrequest/{orgaId}")
    @Nullable
    Object createOrgaConnectionRequest(@Header("beConnectionToken") @NotNull String beConnectionToken, @Path("profileId") @NotNull String profileId, @Path("orgaId") @NotNull String orgaId, @Body @NotNull MatchConnectOrgaRequest body, @NotNull Continuation<? super Response<MatchConnectOrgaResponse>> continuation);

    /**
     * Suspend twin of personConnection: same POST path, body and response type; only the calling
     * style differs.
     */
    @Headers("Content-Type: application/json")
    @POST("profile/{profileId}/targetProfile/{targetProfileId}/connection")
    @Nullable
    Object createPersonConnection(@Header("beConnectionToken") @NotNull String beConnectionToken, @Path("profileId") @NotNull String profileId, @Path("targetProfileId") @NotNull String targetProfileId, @Body @NotNull PersonConnectionRequest body, @NotNull Continuation<? super Response<MatchPersonResponse>> continuation);

    /**
     * Sends no body; the two path segments alone identify the request.
     */
    @DELETE("profile/{profileId}/organizationconnectionrequest/{orgaId}")
    @Nullable
    Object deleteOrgaConnectionRequest(@Header("beConnectionToken") @NotNull String beConnectionToken, @Path("profileId") @NotNull String profileId, @Path("orgaId") @NotNull String orgaId, @NotNull Continuation<? super Response<MatchConnectOrgaResponse>> continuation);

    /**
     * Call<Void> carries no body, so success is judged from the status code alone.
     */
    @DELETE("profile/{profileId}/logo")
    @NotNull
    Call<Void> deleteProfileLogo(@Header("beConnectionToken") @NotNull String beConnectionToken, @Path("profileId") @NotNull String profileId);

    /**
     * When refMessageId is null, Retrofit leaves that query parameter out; page and itemsPerPage
     * are strings sent as given.
     */
    @GET("profile/{profileId}/targetProfile/{targetProfileId}/conversation")
    @Nullable
    Object getConversation(@Header("beConnectionToken") @NotNull String beConnectionToken, @Path("profileId") @NotNull String profileId, @Path("targetProfileId") @NotNull String targetProfileId, @Query("refMessageId") @Nullable String refMessageId, @Query("page") @NotNull String page, @Query("itemsPerPage") @NotNull String itemsPerPage, @NotNull Continuation<? super Response<ConversationResponse>> continuation);

    /**
     * Unlike the other listings, page and itemsPerPage are ints here and no language is sent; a
     * null searchString is omitted from the query.
     */
    @GET("profile/{profileId}/profiles/conversations")
    @Nullable
    Object getConversations(@Header("beConnectionToken") @NotNull String beConnectionToken, @Path("profileId") @NotNull String profileId, @Query("page") int page, @Query("itemsPerPage") int itemsPerPage, @Query("searchString") @Nullable String searchString, @NotNull Continuation<? super Response<MatchItemsResponse>> continuation);

    /**
     * Not under profile/{profileId}: only the body selects the documents, sent with a static JSON
     * Content-Type header.
     */
    @Headers("Content-Type: application/json")
    @POST("dataprivacy")
    @NotNull
    Call<MatchDataPrivacyDocsResponse> getDataPrivacyUrls(@Header("beConnectionToken") @NotNull String beConnectionToken, @Body @NotNull MatchDataPrivacyDocsRequest body);

    @GET("profile/{profileId}/instantconnectqrcode")
    @Nullable
    Object getInstantConnectQrCode(@Header("beConnectionToken") @NotNull String beConnectionToken, @Path("profileId") @NotNull String profileId, @NotNull Continuation<? super Response<MatchInstantConnectResponse>> continuation);

    @GET("profile/{profileId}/organizationconnectionrequest/{orgaId}")
    @Nullable
    Object getOrgaConnectionRequest(@Header("beConnectionToken") @NotNull String beConnectionToken, @Path("profileId") @NotNull String profileId, @Path("orgaId") @NotNull String orgaId, @NotNull Continuation<? super Response<MatchConnectOrgaResponse>> continuation);

    /**
     * Reads one target profile relative to profileId; createPersonConnection and personConnection
     * return this same MatchPersonResponse type.
     */
    @GET("profile/{profileId}/targetProfile/{targetProfileId}")
    @Nullable
    Object getProfile(@Header("beConnectionToken") @NotNull String beConnectionToken, @Path("profileId") @NotNull String profileId, @Path("targetProfileId") @NotNull String targetProfileId, @NotNull Continuation<? super Response<MatchPersonResponse>> continuation);

    /**
     * The matching writes are setConnectionViewed for one target profile and setConnectionsViewed
     * with a MatchConnectionsViewedRequest body.
     */
    @GET("profile/{profileId}/personconnectionsunviewed")
    @Nullable
    Object getUnviewedConnections(@Header("beConnectionToken") @NotNull String beConnectionToken, @Path("profileId") @NotNull String profileId, @NotNull Continuation<? super Response<MatchUnviewedConnectionsResponse>> continuation);

    /**
     * POST with no body; nothing is sent until the caller executes or enqueues the returned Call.
     */
    @POST("profile/{profileId}/logout")
    @NotNull
    Call<MatchLogoutResponse> logout(@Header("beConnectionToken") @NotNull String beConnectionToken, @Path("profileId") @NotNull String profileId);

    /**
     * Call-based twin of createPersonConnection on the same POST path; a Call runs only once, so
     * clone it to retry.
     */
    @Headers("Content-Type: application/json")
    @POST("profile/{profileId}/targetProfile/{targetProfileId}/connection")
    @NotNull
    Call<MatchPersonResponse> personConnection(@Header("beConnectionToken") @NotNull String beConnectionToken, @Path("profileId") @NotNull String profileId, @Path("targetProfileId") @NotNull String targetProfileId, @Body @NotNull PersonConnectionRequest body);

    /**
     * Unpaged, unlike the other listings: only the language query is sent.
     */
    @GET("profile/{profileId}/profiles/publicpersons")
    @Nullable
    Object publicPersons(@Header("beConnectionToken") @NotNull String beConnectionToken, @Path("profileId") @NotNull String profileId, @Query("language") @NotNull String language, @NotNull Continuation<? super Response<PublicMatchPersonsResponse>> continuation);

    /**
     * Posts to the bare profile path with no profileId segment. registerProfileWithPassword uses
     * the same path and differs only in body and response type.
     */
    @Headers("Content-Type: application/json")
    @POST("profile")
    @NotNull
    Call<MatchRegisterProfileResponse> registerProfile(@Header("beConnectionToken") @NotNull String beConnectionToken, @Body @NotNull MatchRegisterProfileRequest body);

    @Headers("Content-Type: application/json")
    @POST("profile")
    @NotNull
    Call<MatchConnectProfileResponse> registerProfileWithPassword(@Header("beConnectionToken") @NotNull String beConnectionToken, @Body @NotNull MatchRegisterProfileWithPasswordRequest body);

    /**
     * Same query shape as connectedItems and requestedItems: string paging, search string and
     * language, each sent when non-null.
     */
    @GET("profile/{profileId}/profiles/relevant")
    @Nullable
    Object relevantItems(@Header("beConnectionToken") @NotNull String beConnectionToken, @Path("profileId") @NotNull String profileId, @Query("page") @NotNull String page, @Query("itemsPerPage") @NotNull String itemsPerPage, @Query("searchString") @NotNull String searchString, @Query("language") @NotNull String language, @NotNull Continuation<? super Response<MatchItemsResponse>> continuation);

    @GET("profile/{profileId}/requests")
    @Nullable
    Object requestedItems(@Header("beConnectionToken") @NotNull String beConnectionToken, @Path("profileId") @NotNull String profileId, @Query("page") @NotNull String page, @Query("itemsPerPage") @NotNull String itemsPerPage, @Query("searchString") @NotNull String searchString, @Query("language") @NotNull String language, @NotNull Continuation<? super Response<MatchItemsResponse>> continuation);

    /**
     * Posts to the same profile and target pair that getConversation reads, returning a
     * ChatMessagesJson.
     */
    @POST("profile/{profileId}/targetProfile/{targetProfileId}/messages")
    @Nullable
    Object sendChatMessages(@Header("beConnectionToken") @NotNull String beConnectionToken, @Path("profileId") @NotNull String profileId, @Path("targetProfileId") @NotNull String targetProfileId, @Body @NotNull SendChatMessagesRequest body, @NotNull Continuation<? super Response<ChatMessagesJson>> continuation);

    /**
     * PUT without a body; with Response<Void> only the status code shows success.
     */
    @PUT("profile/{profileId}/targetProfile/{targetProfileId}/personconnectionviewed")
    @Nullable
    Object setConnectionViewed(@Header("beConnectionToken") @NotNull String beConnectionToken, @Path("profileId") @NotNull String profileId, @Path("targetProfileId") @NotNull String targetProfileId, @NotNull Continuation<? super Response<Void>> continuation);

    @Headers("Content-Type: application/json")
    @POST("profile/{profileId}/personconnectionsviewed")
    @Nullable
    Object setConnectionsViewed(@Header("beConnectionToken") @NotNull String beConnectionToken, @Path("profileId") @NotNull String profileId, @Body @NotNull MatchConnectionsViewedRequest body, @NotNull Continuation<? super Response<Void>> continuation);

    /**
     * The mute flag travels in the body; the two path ids select the conversation, as in
     * getConversation.
     */
    @PUT("profile/{profileId}/targetProfile/{targetProfileId}/conversation/mutestatus")
    @Nullable
    Object setConversationMuteStatus(@Header("beConnectionToken") @NotNull String beConnectionToken, @Path("profileId") @NotNull String profileId, @Path("targetProfileId") @NotNull String targetProfileId, @Body @NotNull SetConversationMuteStatusRequest body, @NotNull Continuation<? super Response<Void>> continuation);

    /**
     * PUT sends a full MatchPersonJson, and the response is parsed into the same type.
     */
    @Headers("Content-Type: application/json")
    @PUT("profile/{profileId}")
    @NotNull
    Call<MatchPersonJson> updateProfile(@Header("beConnectionToken") @NotNull String beConnectionToken, @Path("profileId") @NotNull String profileId, @Body @NotNull MatchPersonJson body);

    @Multipart
    @POST("profile/{profileId}/logo")
    @NotNull
    Call<MatchProfileLogoResponse> uploadProfileLogo(@Header("beConnectionToken") @NotNull String beConnectionToken, @Path("profileId") @NotNull String profileId, @Part @NotNull MultipartBody.Part part);

}
