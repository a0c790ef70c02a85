/*
 * Mutable JSON body for a connection request, holding an action name, an optional message and a
 * permission token, each serialized under its own key. All three start null and are filled in one
 * by one through setters; any left unset stays null.
 */
package de.elmenex.messeapp.core.match.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.jetbrains.annotations.Nullable;

public final class PersonConnectionRequest {
    /**
     * A free string; nothing in this class limits it to known action values.
     */
    @JsonProperty("action")
    @Nullable
    private String action;
    @JsonProperty("message")
    @Nullable
    private String message;
    @JsonProperty("permissionToken")
    @Nullable
    private String permissionToken;

    @Nullable
    public final String getAction() {
        return this.action;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    @Nullable
    public final String getPermissionToken() {
        return this.permissionToken;
    }

    public final void setAction(@Nullable String action) {
        this.action = action;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    public final void setPermissionToken(@Nullable String permissionToken) {
        this.permissionToken = permissionToken;
    }
}
