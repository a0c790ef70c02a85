/*
 * Wraps the list of root element items read from the JSON key "items", ignoring other keys.
 * Equality and hash delegate to the list, so two groups match only when they hold equal items in
 * the same order.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@JsonIgnoreProperties(
        ignoreUnknown = true
)
public final class RootElementGroupJson {
    @NotNull
    private final ArrayList<RootElementItemJson> items;

    @JsonCreator
    public RootElementGroupJson(@JsonProperty("items") @NotNull ArrayList<RootElementItemJson> items) {
        this.items = items;
    }

    /**
     * Returns the held list itself, so changes made through it alter this group's equality and
     * hash.
     */
    @NotNull
    public final ArrayList<RootElementItemJson> getItems() {
        return this.items;
    }

    @NotNull
    public final RootElementGroupJson copy(@JsonProperty("items") @NotNull ArrayList<RootElementItemJson> items) {
        return new RootElementGroupJson(items);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof RootElementGroupJson) {
                RootElementGroupJson other = (RootElementGroupJson) o;
                if (Intrinsics.areEqual(this.items, other.items)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        ArrayList<RootElementItemJson> items = this.items;
        return items != null ? items.hashCode() : 0;
    }

    @Override
    @NotNull
    public String toString() {
        return "RootElementGroupJson(items=" + this.items + ")";
    }
}
