/*
 * Request body for the favorites sync POST, carrying locally changed favorites and notes plus the
 * sync timestamps; NON_NULL leaves any null field out of the JSON.
 */
package de.elmenex.messeapp.core.favorites;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class FavoriteSyncRequest {
    @JsonProperty public List<UserContentJson> changedFavorites;
    @JsonProperty public List<UserContentJson> changedNotes;
    @JsonProperty public String lastSyncTime;
    @JsonProperty public String currentTime;
    @JsonProperty public String password;
}
