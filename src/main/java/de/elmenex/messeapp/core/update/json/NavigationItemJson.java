/*
 * Holds one navigation item as read by Jackson. It has a required id and FlexNaviItemType, plus
 * twenty-two optional strings, an optional MenuGroupJson list and an optional Boolean. The class
 * does no interpretation of its own: reference-like strings such as the file and share-context ids
 * are kept as plain text with no lookup here. Equality, hashing and toString walk all twenty-six
 * values in constructor order. NavigationContentJson keeps a required list of these items.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviItemType;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Unknown item keys are dropped. A key spelled differently from the ones in the constructor is
 * lost silently rather than failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class NavigationItemJson {
    /**
     * Read from the key "autorotate". It is boxed so that an absent key (null) stays distinct from
     * false.
     */
    @Nullable
    private final Boolean autoRotate;
    /**
     * Read from the key "backgroundcolor". It is stored as the raw string, with no parsing or
     * format check.
     */
    @Nullable
    private final String backgroundColorHex;
    @Nullable
    private final String buttonTitle;
    /**
     * Read from the key "catid", a shortened name that does not match the field.
     */
    @Nullable
    private final String categoryId;
    /**
     * Read from the key "cattype". It is stored as a string, not a typed value, so any text is
     * accepted.
     */
    @Nullable
    private final String categoryType;
    @Nullable
    private final String description;
    @Nullable
    private final String entityId;
    /**
     * Read from the key "entitytype". Nothing here checks that entityType and entityId
     * ("entityid") are set together.
     */
    @Nullable
    private final String entityType;
    /**
     * Read from the key "fileidref". Only the text is held, with no check that a
     * NavigationFileJson with this id exists.
     */
    @Nullable
    private final String fileId;
    @Nullable
    private final String filter;
    @Nullable
    private final String icon;
    @Nullable
    private final String iconMode;
    /**
     * Required key "id". Together with type, it is one of only two values that cannot be null.
     */
    @NotNull
    private final String id;
    /**
     * Read from the key "menugroups". It is null when the key is absent, so callers must tell null
     * apart from an empty list.
     */
    @Nullable
    private final ArrayList<MenuGroupJson> menuGroups;
    @Nullable
    private final String mode;
    /**
     * Read from the key "navigationtarget". It is a plain string, with no check against a set of
     * allowed values.
     */
    @Nullable
    private final String navigationTarget;
    /**
     * Read from the key "sourceid", not a key named after the field.
     */
    @Nullable
    private final String newsSourceId;
    @Nullable
    private final String pageTitle;
    /**
     * Read from the key "parentcatid". No check ties it to categoryId or to any other item.
     */
    @Nullable
    private final String parentCategoryId;
    @Nullable
    private final String personFunctionId;
    /**
     * Read from the key "sharecontextref". Like fileId, it is only a reference string, with no
     * lookup against the share contexts list.
     */
    @Nullable
    private final String shareContextId;
    /**
     * Read from the key "sortorder". It is held as a string, not a number, and as text "10" orders
     * before "9".
     */
    @Nullable
    private final String sortOrder;
    @Nullable
    private final String subtitle;
    /**
     * Read from the key "title". It is separate from pageTitle ("pagetitle") and buttonTitle
     * ("buttontitle"), and any of them may be null independently.
     */
    @Nullable
    private final String title;
    /**
     * Required key "type". Jackson must be able to build a FlexNaviItemType from the JSON value,
     * and a missing or null value fails the not-null check.
     */
    @NotNull
    private final FlexNaviItemType type;
    /**
     * Read from the key "url". Unlike the url of NavigationFileJson, this one is optional.
     */
    @Nullable
    private final String url;

    /**
     * Most keys are lowercase and are matched case-sensitively. "iconMode" is the only camel-case
     * key here, so "iconmode" in the JSON would be ignored. Absent keys become null.
     */
    @JsonCreator
    public NavigationItemJson(@JsonProperty("id") @NotNull String id, @JsonProperty("type") @NotNull FlexNaviItemType type, @JsonProperty("title") @Nullable String title, @JsonProperty("subtitle") @Nullable String subtitle, @JsonProperty("pagetitle") @Nullable String pageTitle, @JsonProperty("buttontitle") @Nullable String buttonTitle, @JsonProperty("description") @Nullable String description, @JsonProperty("icon") @Nullable String icon, @JsonProperty("iconMode") @Nullable String iconMode, @JsonProperty("menugroups") @Nullable ArrayList<MenuGroupJson> menuGroups, @JsonProperty("cattype") @Nullable String categoryType, @JsonProperty("parentcatid") @Nullable String parentCategoryId, @JsonProperty("fileidref") @Nullable String fileId, @JsonProperty("sharecontextref") @Nullable String shareContextId, @JsonProperty("backgroundcolor") @Nullable String backgroundColorHex, @JsonProperty("url") @Nullable String url, @JsonProperty("catid") @Nullable String categoryId, @JsonProperty("entitytype") @Nullable String entityType, @JsonProperty("entityid") @Nullable String entityId, @JsonProperty("mode") @Nullable String mode, @JsonProperty("personfunctionid") @Nullable String personFunctionId, @JsonProperty("navigationtarget") @Nullable String navigationTarget, @JsonProperty("sourceid") @Nullable String newsSourceId, @JsonProperty("sortorder") @Nullable String sortOrder, @JsonProperty("filter") @Nullable String filter, @JsonProperty("autorotate") @Nullable Boolean autoRotate) {
        // Only id and type are checked. Every other argument, including the list and the Boolean,
        // is stored as given, null included.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.pageTitle = pageTitle;
        this.buttonTitle = buttonTitle;
        this.description = description;
        this.icon = icon;
        this.iconMode = iconMode;
        // The menu group list is stored by reference, so later changes to it show through this
        // item and alter its hashCode.
        this.menuGroups = menuGroups;
        this.categoryType = categoryType;
        this.parentCategoryId = parentCategoryId;
        this.fileId = fileId;
        this.shareContextId = shareContextId;
        this.backgroundColorHex = backgroundColorHex;
        this.url = url;
        this.categoryId = categoryId;
        this.entityType = entityType;
        this.entityId = entityId;
        this.mode = mode;
        this.personFunctionId = personFunctionId;
        this.navigationTarget = navigationTarget;
        this.newsSourceId = newsSourceId;
        this.sortOrder = sortOrder;
        this.filter = filter;
        this.autoRotate = autoRotate;
    }

    /**
     * Returns null, TRUE or FALSE. Unboxing the result without a null check throws when the key
     * was absent.
     */
    @Nullable
    public final Boolean getAutoRotate() {
        return this.autoRotate;
    }

    @Nullable
    public final String getBackgroundColorHex() {
        return this.backgroundColorHex;
    }

    @Nullable
    public final String getButtonTitle() {
        return this.buttonTitle;
    }

    @Nullable
    public final String getCategoryId() {
        return this.categoryId;
    }

    @Nullable
    public final String getCategoryType() {
        return this.categoryType;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final String getEntityId() {
        return this.entityId;
    }

    @Nullable
    public final String getEntityType() {
        return this.entityType;
    }

    @Nullable
    public final String getFileId() {
        return this.fileId;
    }

    @Nullable
    public final String getFilter() {
        return this.filter;
    }

    @Nullable
    public final String getIcon() {
        return this.icon;
    }

    @Nullable
    public final String getIconMode() {
        return this.iconMode;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    /**
     * Returns the stored list itself, or null when the key was absent.
     */
    @Nullable
    public final ArrayList<MenuGroupJson> getMenuGroups() {
        return this.menuGroups;
    }

    @Nullable
    public final String getMode() {
        return this.mode;
    }

    @Nullable
    public final String getNavigationTarget() {
        return this.navigationTarget;
    }

    @Nullable
    public final String getNewsSourceId() {
        return this.newsSourceId;
    }

    @Nullable
    public final String getPageTitle() {
        return this.pageTitle;
    }

    @Nullable
    public final String getParentCategoryId() {
        return this.parentCategoryId;
    }

    @Nullable
    public final String getPersonFunctionId() {
        return this.personFunctionId;
    }

    @Nullable
    public final String getShareContextId() {
        return this.shareContextId;
    }

    @Nullable
    public final String getSortOrder() {
        return this.sortOrder;
    }

    @Nullable
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    /**
     * Never null once constructed, because the constructor rejects a null type.
     */
    @NotNull
    public final FlexNaviItemType getType() {
        return this.type;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    /**
     * Creates a new item from all twenty-six arguments with the same two checks. No value is
     * carried over from this item, so every argument must be supplied.
     */
    @NotNull
    public final NavigationItemJson copy(@JsonProperty("id") @NotNull String id, @JsonProperty("type") @NotNull FlexNaviItemType type, @JsonProperty("title") @Nullable String title, @JsonProperty("subtitle") @Nullable String subtitle, @JsonProperty("pagetitle") @Nullable String pageTitle, @JsonProperty("buttontitle") @Nullable String buttonTitle, @JsonProperty("description") @Nullable String description, @JsonProperty("icon") @Nullable String icon, @JsonProperty("iconMode") @Nullable String iconMode, @JsonProperty("menugroups") @Nullable ArrayList<MenuGroupJson> menuGroups, @JsonProperty("cattype") @Nullable String categoryType, @JsonProperty("parentcatid") @Nullable String parentCategoryId, @JsonProperty("fileidref") @Nullable String fileId, @JsonProperty("sharecontextref") @Nullable String shareContextId, @JsonProperty("backgroundcolor") @Nullable String backgroundColorHex, @JsonProperty("url") @Nullable String url, @JsonProperty("catid") @Nullable String categoryId, @JsonProperty("entitytype") @Nullable String entityType, @JsonProperty("entityid") @Nullable String entityId, @JsonProperty("mode") @Nullable String mode, @JsonProperty("personfunctionid") @Nullable String personFunctionId, @JsonProperty("navigationtarget") @Nullable String navigationTarget, @JsonProperty("sourceid") @Nullable String newsSourceId, @JsonProperty("sortorder") @Nullable String sortOrder, @JsonProperty("filter") @Nullable String filter, @JsonProperty("autorotate") @Nullable Boolean autoRotate) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        return new NavigationItemJson(id, type, title, subtitle, pageTitle, buttonTitle, description, icon, iconMode, menuGroups, categoryType, parentCategoryId, fileId, shareContextId, backgroundColorHex, url, categoryId, entityType, entityId, mode, personFunctionId, navigationTarget, newsSourceId, sortOrder, filter, autoRotate);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationItemJson)) {
            return false;
        }
        NavigationItemJson navigationItemJson = (NavigationItemJson) obj;
        // Compares all twenty-six values null-safely in constructor order and stops at the first
        // difference. Two items with the same id but any other differing value are not equal, so
        // this is not an id match.
        return Intrinsics.areEqual(this.id, navigationItemJson.id) && Intrinsics.areEqual(this.type, navigationItemJson.type) && Intrinsics.areEqual(this.title, navigationItemJson.title) && Intrinsics.areEqual(this.subtitle, navigationItemJson.subtitle) && Intrinsics.areEqual(this.pageTitle, navigationItemJson.pageTitle) && Intrinsics.areEqual(this.buttonTitle, navigationItemJson.buttonTitle) && Intrinsics.areEqual(this.description, navigationItemJson.description) && Intrinsics.areEqual(this.icon, navigationItemJson.icon) && Intrinsics.areEqual(this.iconMode, navigationItemJson.iconMode) && Intrinsics.areEqual(this.menuGroups, navigationItemJson.menuGroups) && Intrinsics.areEqual(this.categoryType, navigationItemJson.categoryType) && Intrinsics.areEqual(this.parentCategoryId, navigationItemJson.parentCategoryId) && Intrinsics.areEqual(this.fileId, navigationItemJson.fileId) && Intrinsics.areEqual(this.shareContextId, navigationItemJson.shareContextId) && Intrinsics.areEqual(this.backgroundColorHex, navigationItemJson.backgroundColorHex) && Intrinsics.areEqual(this.url, navigationItemJson.url) && Intrinsics.areEqual(this.categoryId, navigationItemJson.categoryId) && Intrinsics.areEqual(this.entityType, navigationItemJson.entityType) && Intrinsics.areEqual(this.entityId, navigationItemJson.entityId) && Intrinsics.areEqual(this.mode, navigationItemJson.mode) && Intrinsics.areEqual(this.personFunctionId, navigationItemJson.personFunctionId) && Intrinsics.areEqual(this.navigationTarget, navigationItemJson.navigationTarget) && Intrinsics.areEqual(this.newsSourceId, navigationItemJson.newsSourceId) && Intrinsics.areEqual(this.sortOrder, navigationItemJson.sortOrder) && Intrinsics.areEqual(this.filter, navigationItemJson.filter) && Intrinsics.areEqual(this.autoRotate, navigationItemJson.autoRotate);
    }

    @Override
    public int hashCode() {
        String id = this.id;
        int i = 0;
        // Each value's hash, or 0 for null, is added, and the sum is multiplied by 31 before the
        // next value. With only id "a" (97) set and type hashing to t, the result is (97*31 + t) *
        // 31^24, wrapping on int overflow.
        int result = (id != null ? id.hashCode() : 0) * 31;
        FlexNaviItemType type = this.type;
        result = (result + (type != null ? type.hashCode() : 0)) * 31;
        String title = this.title;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        String subtitle = this.subtitle;
        result = (result + (subtitle != null ? subtitle.hashCode() : 0)) * 31;
        String pageTitle = this.pageTitle;
        result = (result + (pageTitle != null ? pageTitle.hashCode() : 0)) * 31;
        String buttonTitle = this.buttonTitle;
        result = (result + (buttonTitle != null ? buttonTitle.hashCode() : 0)) * 31;
        String description = this.description;
        result = (result + (description != null ? description.hashCode() : 0)) * 31;
        String icon = this.icon;
        result = (result + (icon != null ? icon.hashCode() : 0)) * 31;
        String iconMode = this.iconMode;
        result = (result + (iconMode != null ? iconMode.hashCode() : 0)) * 31;
        ArrayList<MenuGroupJson> menuGroups = this.menuGroups;
        result = (result + (menuGroups != null ? menuGroups.hashCode() : 0)) * 31;
        String categoryType = this.categoryType;
        result = (result + (categoryType != null ? categoryType.hashCode() : 0)) * 31;
        String parentCategoryId = this.parentCategoryId;
        result = (result + (parentCategoryId != null ? parentCategoryId.hashCode() : 0)) * 31;
        String fileId = this.fileId;
        result = (result + (fileId != null ? fileId.hashCode() : 0)) * 31;
        String shareContextId = this.shareContextId;
        result = (result + (shareContextId != null ? shareContextId.hashCode() : 0)) * 31;
        String backgroundColorHex = this.backgroundColorHex;
        result = (result + (backgroundColorHex != null ? backgroundColorHex.hashCode() : 0)) * 31;
        String url = this.url;
        result = (result + (url != null ? url.hashCode() : 0)) * 31;
        String categoryId = this.categoryId;
        result = (result + (categoryId != null ? categoryId.hashCode() : 0)) * 31;
        String entityType = this.entityType;
        result = (result + (entityType != null ? entityType.hashCode() : 0)) * 31;
        String entityId = this.entityId;
        result = (result + (entityId != null ? entityId.hashCode() : 0)) * 31;
        String mode = this.mode;
        result = (result + (mode != null ? mode.hashCode() : 0)) * 31;
        String personFunctionId = this.personFunctionId;
        result = (result + (personFunctionId != null ? personFunctionId.hashCode() : 0)) * 31;
        String navigationTarget = this.navigationTarget;
        result = (result + (navigationTarget != null ? navigationTarget.hashCode() : 0)) * 31;
        String newsSourceId = this.newsSourceId;
        result = (result + (newsSourceId != null ? newsSourceId.hashCode() : 0)) * 31;
        String sortOrder = this.sortOrder;
        result = (result + (sortOrder != null ? sortOrder.hashCode() : 0)) * 31;
        String filter = this.filter;
        result = (result + (filter != null ? filter.hashCode() : 0)) * 31;
        // autoRotate comes last and is added without a trailing *31. Boolean.hashCode gives 1231
        // for true and 1237 for false, so a missing value (0) hashes differently from false.
        Boolean autoRotate = this.autoRotate;
        if (autoRotate != null) {
            i = autoRotate.hashCode();
        }
        return result + i;
    }

    @Override
    @NotNull
    public String toString() {
        // Most labels match the field names, but menugroups, newsSourceid, sortorder and
        // autorotate are printed with these spellings.
        return "NavigationItemJson(id=" + this.id + ", type=" + this.type + ", title=" + this.title + ", subtitle=" + this.subtitle + ", pageTitle=" + this.pageTitle + ", buttonTitle=" + this.buttonTitle + ", description=" + this.description + ", icon=" + this.icon + ", iconMode=" + this.iconMode + ", menugroups=" + this.menuGroups + ", categoryType=" + this.categoryType + ", parentCategoryId=" + this.parentCategoryId + ", fileId=" + this.fileId + ", shareContextId=" + this.shareContextId + ", backgroundColorHex=" + this.backgroundColorHex + ", url=" + this.url + ", categoryId=" + this.categoryId + ", entityType=" + this.entityType + ", entityId=" + this.entityId + ", mode=" + this.mode + ", personFunctionId=" + this.personFunctionId + ", navigationTarget=" + this.navigationTarget + ", newsSourceid=" + this.newsSourceId + ", sortorder=" + this.sortOrder + ", filter=" + this.filter + ", autorotate=" + this.autoRotate + ")";
    }
}
