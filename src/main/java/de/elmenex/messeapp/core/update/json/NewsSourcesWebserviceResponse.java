/*
 * Wraps the list of news sources returned by the sources webservice, which Jackson reads from the
 * single key "newsSources". The list is required but may be empty. It is stored and returned by
 * reference, so changes to it show through equals, hashCode and toString.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewsSourcesWebserviceResponse {

    @NotNull
    private final ArrayList<NewsSourceJson> newsSources;

    @JsonCreator
    public NewsSourcesWebserviceResponse(@JsonProperty("newsSources") @NotNull ArrayList<NewsSourceJson> newsSources) {
        // A response without the "newsSources" key, or with it set to null, fails here rather than
        // yielding an object with no list.
        Intrinsics.checkNotNullParameter(newsSources, "newsSources");
        this.newsSources = newsSources;
    }

    @NotNull
    public final ArrayList<NewsSourceJson> getNewsSources() {
        return this.newsSources;
    }

    @NotNull
    public final NewsSourcesWebserviceResponse copy(@JsonProperty("newsSources") @NotNull ArrayList<NewsSourceJson> newsSources) {
        Intrinsics.checkNotNullParameter(newsSources, "newsSources");
        return new NewsSourcesWebserviceResponse(newsSources);
    }

    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof NewsSourcesWebserviceResponse) {
                NewsSourcesWebserviceResponse other = (NewsSourcesWebserviceResponse)o;
                if (Intrinsics.areEqual(this.newsSources, other.newsSources)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Equals the list's own hash, which depends on each source's hashCode and on their order.
     */
    public int hashCode() {
        ArrayList list = this.newsSources;
        return list != null ? list.hashCode() : 0;
    }

    @NotNull
    public String toString() {
        return "NewsSourcesWebserviceResponse(newsSources=" + this.newsSources + ")";
    }
}
