/*
 * Lists the kinds of navigation item, each tied by @JsonProperty to the lowercase name Jackson
 * reads and writes. FlexNaviItem stores the constant's name() in Realm, not the JSON name.
 * Renaming a constant therefore makes getItemType throw for rows already stored, while changing a
 * JSON name affects only parsing.
 */
package de.elmenex.messeapp.core.realm.flexnavi;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum FlexNaviItemType {
    /**
     * Jackson matches these strings exactly, and by default an unknown string fails
     * deserialization of the enclosing object.
     */
    @JsonProperty("menuitem")
    MENU_ITEM,
    @JsonProperty("publictransportmenuitem")
    PUBLIC_TRANSPORT_MENU_ITEM,
    @JsonProperty("infoitem")
    INFO_ITEM,
    @JsonProperty("imageitem")
    IMAGE_ITEM,
    @JsonProperty("pdfitem")
    PDF_ITEM,
    @JsonProperty("webitem")
    WEB_ITEM,
    @JsonProperty("provideditem")
    PROVIDED_ITEM,
    @JsonProperty("favoritemenuitem")
    FAVORITE_MENU_ITEM,
    @JsonProperty("childnumbersummarizingmenuitem")
    CHILD_NUMBER_SUMMARIZING_MENU_ITEM,

    @JsonProperty("pageitem")
    PAGE_ITEM,

    @JsonProperty("organizationlistitem")
    ORGANIZATION_LIST_ITEM,
    @JsonProperty("countrylistitem")
    COUNTRY_LIST_ITEM,
    @JsonProperty("citylistitem")
    CITY_LIST_ITEM,
    @JsonProperty("eventlistitem")
    EVENT_LIST_ITEM,
    @JsonProperty("eventdatelistitem")
    EVENT_DATE_LIST_ITEM,
    @JsonProperty("daylistitem")
    DAY_LIST_ITEM,
    @JsonProperty("halllistitem")
    HALL_LIST_ITEM,
    @JsonProperty("hallplanitem")
    HALLPLAN_ITEM,
    @JsonProperty("personlistitem")
    PERSON_LIST_ITEM,
    @JsonProperty("productlistitem")
    PRODUCT_LIST_ITEM,
    @JsonProperty("trademarklistitem")
    TRADEMARK_LIST_ITEM,
    @JsonProperty("newslistitem")
    NEWS_LIST_ITEM,
    @JsonProperty("categorylistitem")
    CATEGORY_LIST_ITEM,
    @JsonProperty("organizationfavoritelistitem")
    ORGANIZATION_FAVORITE_LIST_ITEM,
    @JsonProperty("eventdatefavoritelistitem")
    EVENT_DATE_FAVORITE_LIST_ITEM,
    @JsonProperty("personfavoritelistitem")
    PERSON_FAVORITE_LIST_ITEM,
    @JsonProperty("productfavoritelistitem")
    PRODUCT_FAVORITE_LIST_ITEM,
    @JsonProperty("trademarkfavoritelistitem")
    TRADEMARK_FAVORITE_LIST_ITEM,
    @JsonProperty("newsfavoritelistitem")
    NEWS_FAVORITE_LIST_ITEM,
    @JsonProperty("categoryfavoritelistitem")
    CATEGORY_FAVORITE_LIST_ITEM,
    @JsonProperty("notelistitem")
    NOTE_LIST_ITEM,
    @JsonProperty("calendarentrylistitem")
    CALENDAR_ENTRY_LIST_ITEM,

    @JsonProperty("routingitem")
    ROUTING_ITEM,
    @JsonProperty("globalsearchitem")
    GLOBAL_SEARCH_ITEM,
    @JsonProperty("whereamiitem")
    WHERE_AM_I_ITEM,
    @JsonProperty("updatedataitem")
    UPDATE_DATA_ITEM,
    @JsonProperty("selfiecamitem")
    SELFIECAM_ITEM,
    @JsonProperty("matchmakingitem")
    MATCHMAKING_ITEM,
    @JsonProperty("qrcodescanneritem")
    QRCODE_SCANNER_ITEM,

    @JsonProperty("detailitem")
    DETAIL_ITEM,
}
