/*
 * JSON body for a match profile registration. It holds the email, the privacy document list and
 * the device language, serialized as email, dataPrivacyDocs and lang.
 */
package de.elmenex.messeapp.core.match.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MatchRegisterProfileRequest {
    @NotNull
    public final List<MatchDataPrivacyDoc> dataPrivacyDocs;
    @NotNull
    public final String email;
    @JsonProperty("lang")
    @NotNull
    public final String language;

    public MatchRegisterProfileRequest(@JsonProperty("email") @NotNull String email, @JsonProperty("dataPrivacyDocs") @NotNull List<MatchDataPrivacyDoc> dataPrivacyDocs) {
        this.email = email;
        this.dataPrivacyDocs = dataPrivacyDocs;
        // The language is never a parameter; it is read from the device each time a request is
        // constructed.
        String deviceLanguage = AppUtils.getDeviceLanguage();
        this.language = deviceLanguage;
    }
}
