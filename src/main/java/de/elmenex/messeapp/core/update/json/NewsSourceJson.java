/*
 * Describes one news source entry with an id, a type string and a URL, which Jackson builds from
 * the keys "id", "type" and "url". All three values are required: the constructor and copy both
 * reject null, so a source missing any key fails to deserialize. equals, hashCode and toString
 * give value semantics over the three strings.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewsSourceJson {

    @NotNull
    private final String id;
    @NotNull
    private final String type;
    @NotNull
    private final String url;

    @JsonCreator
    public NewsSourceJson(@JsonProperty("id") @NotNull String id,
                          @JsonProperty("type") @NotNull String type,
                          @JsonProperty("url") @NotNull String url) {
        // Checks run in the order id, type, url, so the first missing key is the one reported.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(url, "url");
        this.id = id;
        this.type = type;
        this.url = url;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    @NotNull
    public final String getUrl() {
        return this.url;
    }

    @NotNull
    public final NewsSourceJson copy(@JsonProperty("id") @NotNull String id,
                                     @JsonProperty("type") @NotNull String type,
                                     @JsonProperty("url") @NotNull String url) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(url, "url");
        return new NewsSourceJson(id, type, url);
    }

    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof NewsSourceJson) {
                NewsSourceJson other = (NewsSourceJson)o;
                if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.url, other.url)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Combines the fields as (31 * id + type) * 31 + url using String hash codes. For id "a", type
     * "b" and url "c" that is (31 * 97 + 98) * 31 + 99 = 96354.
     */
    public int hashCode() {
        String str = this.id;
        int hash = (str != null ? str.hashCode() : 0) * 31;
        str = this.type;
        hash = (hash + (str != null ? str.hashCode() : 0)) * 31;
        String urlValue = this.url;
        return hash + (urlValue != null ? urlValue.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        return "NewsSourceJson(id=" + this.id + ", type=" + this.type + ", url=" + this.url + ")";
    }
}
