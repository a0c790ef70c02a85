/*
 * Holds the parsed navigation content as six lists that Jackson fills through the annotated
 * constructor. The file groups and navigation items lists are required. The three config lists and
 * the share contexts may be null when the JSON lacks them. Equality, hashing and toString all walk
 * the six lists in constructor order, so two instances match only when each pair of lists matches
 * element by element. NavigationWebserviceResponse wraps one instance of this class under the key
 * "content".
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Unknown keys in the content object are skipped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class NavigationContentJson {
    /**
     * Read from the key "appshortcutconfigs". It is null, not an empty list, when the key is
     * missing, so callers must null-check it and the other nullable lists.
     */
    @Nullable
    private final ArrayList<RootElementConfigJson> appShortcutConfigs;
    @Nullable
    private final ArrayList<RootElementConfigJson> dashboardConfigs;
    /**
     * Required: a missing or null "filegroups" value makes the constructor check throw, which
     * aborts deserialization of the whole response.
     */
    @NotNull
    private final ArrayList<NavigationFileGroupJson> fileGroups;
    @Nullable
    private final ArrayList<RootElementConfigJson> navigationDrawerConfigs;
    @NotNull
    private final ArrayList<NavigationItemJson> navigationItems;
    @Nullable
    private final ArrayList<ShareContextJson> shareContexts;

    /**
     * Jackson matches the all-lowercase JSON keys, which differ from the camel-case field names.
     * Absent keys arrive as null.
     */
    @JsonCreator
    public NavigationContentJson(@JsonProperty("dashboardconfigs") @Nullable ArrayList<RootElementConfigJson> dashboardConfigs, @JsonProperty("navigationdrawerconfigs") @Nullable ArrayList<RootElementConfigJson> navigationDrawerConfigs, @JsonProperty("appshortcutconfigs") @Nullable ArrayList<RootElementConfigJson> appShortcutConfigs, @JsonProperty("filegroups") @NotNull ArrayList<NavigationFileGroupJson> fileGroups, @JsonProperty("navigationitems") @NotNull ArrayList<NavigationItemJson> navigationItems, @JsonProperty("sharecontexts") @Nullable ArrayList<ShareContextJson> shareContexts) {
        // Both checks run before any field is set. If both required lists are missing, the
        // exception names fileGroups, because it is checked first.
        Intrinsics.checkNotNullParameter(fileGroups, "fileGroups");
        Intrinsics.checkNotNullParameter(navigationItems, "navigationItems");
        this.dashboardConfigs = dashboardConfigs;
        this.navigationDrawerConfigs = navigationDrawerConfigs;
        this.appShortcutConfigs = appShortcutConfigs;
        this.fileGroups = fileGroups;
        this.navigationItems = navigationItems;
        this.shareContexts = shareContexts;
    }

    /**
     * Each getter returns the stored list itself, not a copy, so adding to or removing from it
     * changes this object's equals and hashCode results.
     */
    @Nullable
    public final ArrayList<RootElementConfigJson> getAppShortcutConfigs() {
        return this.appShortcutConfigs;
    }

    @Nullable
    public final ArrayList<RootElementConfigJson> getDashboardConfigs() {
        return this.dashboardConfigs;
    }

    @NotNull
    public final ArrayList<NavigationFileGroupJson> getFileGroups() {
        return this.fileGroups;
    }

    @Nullable
    public final ArrayList<RootElementConfigJson> getNavigationDrawerConfigs() {
        return this.navigationDrawerConfigs;
    }

    @NotNull
    public final ArrayList<NavigationItemJson> getNavigationItems() {
        return this.navigationItems;
    }

    @Nullable
    public final ArrayList<ShareContextJson> getShareContexts() {
        return this.shareContexts;
    }

    /**
     * Builds a new instance from all six arguments with the same two checks. Nothing is taken from
     * this object, so every value must be passed.
     */
    @NotNull
    public final NavigationContentJson copy(@JsonProperty("dashboardconfigs") @Nullable ArrayList<RootElementConfigJson> dashboardConfigs, @JsonProperty("navigationdrawerconfigs") @Nullable ArrayList<RootElementConfigJson> navigationDrawerConfigs, @JsonProperty("appshortcutconfigs") @Nullable ArrayList<RootElementConfigJson> appShortcutConfigs, @JsonProperty("filegroups") @NotNull ArrayList<NavigationFileGroupJson> fileGroups, @JsonProperty("navigationitems") @NotNull ArrayList<NavigationItemJson> navigationItems, @JsonProperty("sharecontexts") @Nullable ArrayList<ShareContextJson> shareContexts) {
        Intrinsics.checkNotNullParameter(fileGroups, "fileGroups");
        Intrinsics.checkNotNullParameter(navigationItems, "navigationItems");
        return new NavigationContentJson(dashboardConfigs, navigationDrawerConfigs, appShortcutConfigs, fileGroups, navigationItems, shareContexts);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationContentJson)) {
            return false;
        }
        NavigationContentJson navigationContentJson = (NavigationContentJson) obj;
        // Lists are compared null-safely. Two nulls count as equal, null against an empty list
        // does not, and list equality depends on element order.
        return Intrinsics.areEqual(this.dashboardConfigs, navigationContentJson.dashboardConfigs) && Intrinsics.areEqual(this.navigationDrawerConfigs, navigationContentJson.navigationDrawerConfigs) && Intrinsics.areEqual(this.appShortcutConfigs, navigationContentJson.appShortcutConfigs) && Intrinsics.areEqual(this.fileGroups, navigationContentJson.fileGroups) && Intrinsics.areEqual(this.navigationItems, navigationContentJson.navigationItems) && Intrinsics.areEqual(this.shareContexts, navigationContentJson.shareContexts);
    }

    @Override
    public int hashCode() {
        ArrayList<RootElementConfigJson> dashboardConfigs = this.dashboardConfigs;
        int i = 0;
        // Uses a 31-based hash over the lists in constructor order, with null counting as 0.
        // Example with only the two required lists set, both empty (hash 1 each): 0, 0, 0,
        // (0+1)*31=31, (31+1)*31=992, then 992+0=992.
        int result = (dashboardConfigs != null ? dashboardConfigs.hashCode() : 0) * 31;
        ArrayList<RootElementConfigJson> navigationDrawerConfigs = this.navigationDrawerConfigs;
        result = (result + (navigationDrawerConfigs != null ? navigationDrawerConfigs.hashCode() : 0)) * 31;
        ArrayList<RootElementConfigJson> appShortcutConfigs = this.appShortcutConfigs;
        result = (result + (appShortcutConfigs != null ? appShortcutConfigs.hashCode() : 0)) * 31;
        ArrayList<NavigationFileGroupJson> fileGroups = this.fileGroups;
        result = (result + (fileGroups != null ? fileGroups.hashCode() : 0)) * 31;
        ArrayList<NavigationItemJson> navigationItems = this.navigationItems;
        result = (result + (navigationItems != null ? navigationItems.hashCode() : 0)) * 31;
        ArrayList<ShareContextJson> shareContexts = this.shareContexts;
        if (shareContexts != null) {
            i = shareContexts.hashCode();
        }
        return result + i;
    }

    @Override
    @NotNull
    public String toString() {
        // Prints every list through its own toString, so the string contains all the nested
        // navigation data.
        return "NavigationContentJson(dashboardConfigs=" + this.dashboardConfigs + ", navigationDrawerConfigs=" + this.navigationDrawerConfigs + ", appShortcutConfigs=" + this.appShortcutConfigs + ", fileGroups=" + this.fileGroups + ", navigationItems=" + this.navigationItems + ", shareContexts=" + this.shareContexts + ")";
    }
}
