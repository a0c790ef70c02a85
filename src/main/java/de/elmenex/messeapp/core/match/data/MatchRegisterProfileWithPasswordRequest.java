/*
 * Registration body that adds a password, serialized as password, to the email, the privacy
 * document list and the device language set up by the parent constructor.
 */
package de.elmenex.messeapp.core.match.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class MatchRegisterProfileWithPasswordRequest extends MatchRegisterProfileRequest {
    @NotNull
    public final String password;

    public MatchRegisterProfileWithPasswordRequest(@NotNull String email, @JsonProperty("password") @NotNull String password, @NotNull List<MatchDataPrivacyDoc> dataPrivacyDocs) {
        super(email, dataPrivacyDocs);
        this.password = password;
    }
}
