/*
 * Server reply to a favorites sync: the favorites and notes it returns, plus its current time.
 */
package de.elmenex.messeapp.core.favorites;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class FavoriteSyncResponse {
    @JsonProperty public List<UserContentJson> favorites;
    @JsonProperty public List<UserContentJson> notes;
    @JsonProperty public String currentTime;
}
