/*
 * Represents one node record read from JSON. It has an id, a type, an optional status, optional
 * localized data, optional POI entries and a required list of edges. Jackson builds it through the
 * annotated constructor and, because of the ignoreUnknown setting, skips keys it does not map
 * instead of failing. The edges list must be present, even if empty, while pois and localized may
 * be absent. equals, hashCode and toString cover all six fields.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keys in the JSON that no constructor parameter names are dropped rather than raising an error.
 */
@JsonIgnoreProperties(
    ignoreUnknown = true
)
public final class NodeJson {

    @NotNull
    private final String id;
    @NotNull
    private final String type;
    @Nullable
    private final String status;
    @Nullable
    private final LocalizedBlockJson localized;
    @Nullable
    private final ArrayList<PoiJson> pois;
    /**
     * Unlike pois, this list is non-null, so callers can iterate it without a null check; an empty
     * JSON array gives an empty list.
     */
    @NotNull
    private final ArrayList<EdgeJson> edges;

    @JsonCreator
    public NodeJson(@JsonProperty(value="id") @NotNull String id, @JsonProperty(value="type") @NotNull String type, @JsonProperty(value="status") @Nullable String status, @JsonProperty(value="localized") @Nullable LocalizedBlockJson localized, @JsonProperty(value="pois") @Nullable ArrayList<PoiJson> pois, @JsonProperty(value="edges") @NotNull ArrayList<EdgeJson> edges) {
        // A node whose JSON omits "id", "type" or "edges", or sets one of them to null, throws
        // here and fails deserialization of the data that contains it.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(edges, "edges");
        this.id = id;
        this.type = type;
        this.status = status;
        this.localized = localized;
        this.pois = pois;
        this.edges = edges;
    }

    @NotNull
    public final ArrayList<EdgeJson> getEdges() {
        return this.edges;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final LocalizedBlockJson getLocalized() {
        return this.localized;
    }

    @Nullable
    public final ArrayList<PoiJson> getPois() {
        return this.pois;
    }

    @Nullable
    public final String getStatus() {
        return this.status;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    /**
     * Takes every field explicitly and applies the same three null checks as the constructor;
     * nothing is read from this instance.
     */
    @NotNull
    public final NodeJson copy(@JsonProperty(value="id") @NotNull String id, @JsonProperty(value="type") @NotNull String type, @JsonProperty(value="status") @Nullable String status, @JsonProperty(value="localized") @Nullable LocalizedBlockJson localized, @JsonProperty(value="pois") @Nullable ArrayList<PoiJson> pois, @JsonProperty(value="edges") @NotNull ArrayList<EdgeJson> edges) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(edges, "edges");
        return new NodeJson(id, type, status, localized, pois, edges);
    }

    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof NodeJson) {
                NodeJson other = (NodeJson)o;
                if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.status, other.status) && Intrinsics.areEqual(this.localized, other.localized) && Intrinsics.areEqual(this.pois, other.pois) && Intrinsics.areEqual(this.edges, other.edges)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Uses the same 31-based fold over id, type, status, localized, pois and edges, in that order.
     * Nulls count as 0, and the localized block and the lists contribute their own hashCode, so
     * reordering the edges changes the hash.
     */
    public int hashCode() {
        String str = this.id;
        int edgesHash = 0;
        int hash1 = (str != null ? str.hashCode() : 0) * 31;
        str = this.type;
        int hash2 = (hash1 + (str != null ? str.hashCode() : 0)) * 31;
        str = this.status;
        int hash3 = (hash2 + (str != null ? str.hashCode() : 0)) * 31;
        LocalizedBlockJson localizedValue = this.localized;
        int hash4 = (hash3 + (localizedValue != null ? localizedValue.hashCode() : 0)) * 31;
        ArrayList list = this.pois;
        int hash5 = (hash4 + (list != null ? list.hashCode() : 0)) * 31;
        list = this.edges;
        if (list != null) {
            edgesHash = list.hashCode();
        }

        return hash5 + edgesHash;
    }

    @NotNull
    public String toString() {
        return "NodeJson(id=" + this.id + ", type=" + this.type + ", status=" + this.status + ", localizedBlock=" + this.localized + ", pois=" + this.pois + ", edges=" + this.edges + ")";
    }
}
