/*
 * Top-level body returned by the routing GET. It holds an optional ConfigJson, a list of NodeJson
 * entries and an optional InfoBlockJson, each read from the key of the same name, and unknown keys
 * are ignored. Equality and hashing cascade into the nested objects' own equals and hashCode. Two
 * responses are equal only when config, every node in order, and info all match.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class RoutingWebserviceResponse {
    @Nullable
    private final ConfigJson config;
    @NotNull
    private final ArrayList<NodeJson> nodes;
    @Nullable
    private final InfoBlockJson info;

    @JsonCreator
    public RoutingWebserviceResponse(@JsonProperty("config") @Nullable ConfigJson config, @JsonProperty("nodes") @NotNull ArrayList<NodeJson> nodes, @JsonProperty("info") @Nullable InfoBlockJson info) {
        this.config = config;
        this.nodes = nodes;
        this.info = info;
    }

    @Nullable
    public final ConfigJson getConfig() {
        return this.config;
    }

    @Nullable
    public final InfoBlockJson getInfo() {
        return this.info;
    }

    /**
     * Returns the stored list, not a copy, so mutating it changes this response's equals and
     * hashCode.
     */
    @NotNull
    public final ArrayList<NodeJson> getNodes() {
        return this.nodes;
    }

    @NotNull
    public final RoutingWebserviceResponse copy(@JsonProperty("config") @Nullable ConfigJson config, @JsonProperty("nodes") @NotNull ArrayList<NodeJson> nodes, @JsonProperty("info") @Nullable InfoBlockJson info) {
        return new RoutingWebserviceResponse(config, nodes, info);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof RoutingWebserviceResponse) {
                RoutingWebserviceResponse other = (RoutingWebserviceResponse) o;
                if (Intrinsics.areEqual(this.config, other.config) && Intrinsics.areEqual(this.nodes, other.nodes) && Intrinsics.areEqual(this.info, other.info)) {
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
        // The hash order is config, nodes, info. Reordering these lines changes every hash value
        // but still keeps hashCode consistent with equals.
        ConfigJson config = this.config;
        int result = (config != null ? config.hashCode() : 0) * 31;
        ArrayList<NodeJson> nodes = this.nodes;
        result = (result + (nodes != null ? nodes.hashCode() : 0)) * 31;
        InfoBlockJson info = this.info;
        return result + (info != null ? info.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "RoutingWebserviceResponse(config=" + this.config + ", nodes=" + this.nodes + ", info=" + this.info + ")";
    }
}
