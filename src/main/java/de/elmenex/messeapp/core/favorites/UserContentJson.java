/*
 * One favorite or note entry as exchanged in the sync request and response; every field may be
 * null, and NON_NULL drops the null ones when serialized.
 */
package de.elmenex.messeapp.core.favorites;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jetbrains.annotations.Nullable;

@JsonInclude(JsonInclude.Include.NON_NULL)
public final class UserContentJson {
    @JsonProperty @Nullable public String id;
    @JsonProperty @Nullable public String text;
    @JsonProperty @Nullable public Boolean deleted;
    @JsonProperty @Nullable public String lastModified;
    @JsonProperty @Nullable public String kind;
}
