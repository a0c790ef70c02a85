/*
 * Wraps the dataPrivacyDocs list, and Jackson decodes each entry with the MatchDataPrivacyDoc
 * mapping; unknown fields at this level are skipped.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MatchDataPrivacyDocsResponse @JsonCreator constructor(
    @JsonProperty("dataPrivacyDocs") val dataPrivacyDocs: List<MatchDataPrivacyDoc>,
)
