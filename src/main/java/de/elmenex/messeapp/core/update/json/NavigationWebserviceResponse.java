/*
 * The top-level object that Jackson builds from the navigation webservice reply. It requires a
 * "content" key, ignores every other key, and hands the parsed NavigationContentJson to callers
 * through getContent.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class NavigationWebserviceResponse {
    @NotNull
    private final NavigationContentJson content;

    /**
     * A missing or null "content" value fails the check, which aborts the parse of the whole
     * reply.
     */
    @JsonCreator
    public NavigationWebserviceResponse(@JsonProperty("content") @NotNull NavigationContentJson content) {
        Intrinsics.checkNotNullParameter(content, "content");
        this.content = content;
    }

    @NotNull
    public final NavigationContentJson getContent() {
        return this.content;
    }

    @NotNull
    public final NavigationWebserviceResponse copy(@JsonProperty("content") @NotNull NavigationContentJson content) {
        Intrinsics.checkNotNullParameter(content, "content");
        return new NavigationWebserviceResponse(content);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof NavigationWebserviceResponse) && Intrinsics.areEqual(this.content, ((NavigationWebserviceResponse) obj).content);
    }

    /**
     * Returns the content's own hash directly, with no 31 multiplier, so a response and its
     * content hash alike. The 0 branch applies only if content were null.
     */
    @Override
    public int hashCode() {
        NavigationContentJson navigationContentJson = this.content;
        if (navigationContentJson != null) {
            return navigationContentJson.hashCode();
        }
        return 0;
    }

    @Override
    @NotNull
    public String toString() {
        return "NavigationWebserviceResponse(content=" + this.content + ")";
    }
}
