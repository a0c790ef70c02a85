/*
 * JSON request body that carries only the device language, serialized under the key lang; the
 * value is read once for each instance, when it is constructed.
 */
package de.elmenex.messeapp.core.match.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.elmenex.messeapp.core.tools.AppUtils;

import org.jetbrains.annotations.NotNull;

public final class MatchDataPrivacyDocsRequest {
    @JsonProperty("lang")
    @NotNull
    private final String language = AppUtils.getDeviceLanguage();

    @NotNull
    public final String getLanguage() {
        return this.language;
    }
}
