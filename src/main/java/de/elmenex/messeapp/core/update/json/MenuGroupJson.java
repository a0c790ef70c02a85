/*
 * Reads a menu group as the list of item ids found under the JSON key "items". The list passed to
 * the constructor is stored directly and getItemIds returns that same list object. Any change made
 * through the getter therefore changes this instance's equals, hashCode and toString.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keys other than "items" are skipped during parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class MenuGroupJson {

    @NotNull
    private final ArrayList<String> itemIds;

    @JsonCreator
    public MenuGroupJson(
            @JsonProperty("items") @NotNull ArrayList<String> itemIds
    ) {
        // A JSON null or, with Jackson's default settings, a missing "items" key fails here; an
        // empty array passes and gives an empty group.
        Intrinsics.checkNotNullParameter(itemIds, "itemIds");
        this.itemIds = itemIds;
    }

    @NotNull
    public final ArrayList<String> getItemIds() {
        return this.itemIds;
    }

    @NotNull
    public final MenuGroupJson copy(@JsonProperty("items") @NotNull ArrayList<String> itemIds) {
        // The new instance stores the given list directly and does not copy it.
        Intrinsics.checkNotNullParameter(itemIds, "itemIds");
        return new MenuGroupJson(itemIds);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof MenuGroupJson) {
                MenuGroupJson other = (MenuGroupJson)o;
                // ArrayList equality compares elements in order, so ["a", "b"] and ["b", "a"] are
                // unequal, and repeated ids count.
                if (Intrinsics.areEqual(this.itemIds, other.itemIds)) {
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
        return this.itemIds != null ? this.itemIds.hashCode() : 0;
    }

    @Override
    @NotNull
    public String toString() {
        return "MenuGroupJson(itemIds=" + this.itemIds + ")";
    }
}
