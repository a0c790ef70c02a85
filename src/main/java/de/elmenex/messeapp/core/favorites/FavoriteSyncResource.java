/*
 * Retrofit endpoint for the favorites sync: the profile id fills the relative path, the token goes
 * in the beConnectionToken header and the request is the body.
 */
package de.elmenex.messeapp.core.favorites;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

interface FavoriteSyncResource {

    @POST("{profileId}")
    Call<FavoriteSyncResponse> syncFavorites(@Header("beConnectionToken") String token,
                                             @Path("profileId") String profileId,
                                             @Body FavoriteSyncRequest body);
}
