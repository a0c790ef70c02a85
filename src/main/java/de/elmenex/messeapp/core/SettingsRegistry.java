/*
 * Builds, once and on demand, a shared list of ItemDefinition entries that expose selected
 * AppConfig fields under string keys. Each entry carries a key, a value type, a getter lambda and
 * a setter lambda; enum-typed entries also carry that enum's full constant list. The lambdas call
 * AppConfig.getInstance() each time they run, so they act on whichever instance is current at read
 * or write time, not one captured when the list was built. getSettings builds the list on first
 * use and returns that same list afterwards. Once all 77 entries are added, the list is sorted, so
 * the order of the add calls does not fix the final order.
 */
package de.elmenex.messeapp.core;

import app.store.ItemDefinition;

import de.elmenex.messeapp.core.list.ListSortOrder;
import de.elmenex.messeapp.core.tools.DateStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Editable settings, each bound by key to a field of {@link AppConfig}.
 */
public final class SettingsRegistry {
    /**
     * Null until the first getSettings call, then the single list every caller receives. A change
     * one caller makes to it is seen by all later callers.
     */
    private static List<ItemDefinition> settings;

    /**
     * The first call builds the list; later calls return the cached instance without rebuilding.
     * Entries added to initSettings therefore appear only once the static field is empty again,
     * which in practice means a new process.
     */
    public static List<ItemDefinition> getSettings() {
        if (settings == null) {
            initSettings();
        }
        return settings;
    }

    private static void initSettings() {
        // A fresh ArrayList is assigned before any add, so the list is filled in place and the
        // final sort works on this same instance.
        settings = new ArrayList<>();

        // Key and bound field are chosen independently. Reading "matchActive" returns
        // AppConfig.getInstance().showSearch, and writing false through its setter stores false in
        // showSearch. To find which key controls a field, follow the lambdas rather than the key
        // text.
        settings.add(new ItemDefinition<>("matchActive", Boolean.class, () -> AppConfig.getInstance().showSearch, (v) -> AppConfig.getInstance().showSearch = v));
        settings.add(new ItemDefinition<>("showMatchInfoPage", Boolean.class, () -> AppConfig.getInstance().showFavorites, (v) -> AppConfig.getInstance().showFavorites = v));
        settings.add(new ItemDefinition<>("enableChat", Boolean.class, () -> AppConfig.getInstance().showDetailHeaders, (v) -> AppConfig.getInstance().showDetailHeaders = v));
        // Integer entries work the same way. Reading "newConnectionRequestsDialogDelaySeconds"
        // returns cacheMaxAgeSeconds, and a written value goes straight into that field with no
        // range check here.
        settings.add(new ItemDefinition<>("newConnectionRequestsDialogDelaySeconds", Integer.class, () -> AppConfig.getInstance().cacheMaxAgeSeconds, (v) -> AppConfig.getInstance().cacheMaxAgeSeconds = v));
        // Enum entries take a fifth argument. LoginMode.values() returns every constant of that
        // enum in declaration order, so a constant added to the enum is included here without
        // editing this line.
        settings.add(new ItemDefinition<>("loginKind", AppConfig.LoginMode.class, () -> AppConfig.getInstance().loginMode, (v) -> AppConfig.getInstance().loginMode = v, AppConfig.LoginMode.values()));
        settings.add(new ItemDefinition<>("hideAllFavoriteButtons", Boolean.class, () -> AppConfig.getInstance().showContactForm, (v) -> AppConfig.getInstance().showContactForm = v));
        settings.add(new ItemDefinition<>("hideAllAddContactButtons", Boolean.class, () -> AppConfig.getInstance().showPersonList, (v) -> AppConfig.getInstance().showPersonList = v));
        settings.add(new ItemDefinition<>("hideAllCalendarButtons", Boolean.class, () -> AppConfig.getInstance().showMap, (v) -> AppConfig.getInstance().showMap = v));
        settings.add(new ItemDefinition<>("updateDialogCancelable", Boolean.class, () -> AppConfig.getInstance().showProfile, (v) -> AppConfig.getInstance().showProfile = v));
        settings.add(new ItemDefinition<>("isBackgroundDataUpdateEnabled", Boolean.class, () -> AppConfig.getInstance().showNotifications, (v) -> AppConfig.getInstance().showNotifications = v));
        settings.add(new ItemDefinition<>("isPeriodicNewDataCheckEnabled", Boolean.class, () -> AppConfig.getInstance().showQrScanner, (v) -> AppConfig.getInstance().showQrScanner = v));
        settings.add(new ItemDefinition<>("newDataCheckEnabled", Boolean.class, () -> AppConfig.getInstance().showCategories, (v) -> AppConfig.getInstance().showCategories = v));
        settings.add(new ItemDefinition<>("showNewsFavoriteButton", Boolean.class, () -> AppConfig.getInstance().showExhibitors, (v) -> AppConfig.getInstance().showExhibitors = v));
        settings.add(new ItemDefinition<>("showNewsShareButton", Boolean.class, () -> AppConfig.getInstance().showProducts, (v) -> AppConfig.getInstance().showProducts = v));
        settings.add(new ItemDefinition<>("showExhibitorStandlinkCategorySection", Boolean.class, () -> AppConfig.getInstance().showEvents, (v) -> AppConfig.getInstance().showEvents = v));
        // String entry: "sotFilesDir" reads and writes appKey. No trimming or checking happens
        // here, so the setter stores exactly what it receives.
        settings.add(new ItemDefinition<>("sotFilesDir", String.class, () -> AppConfig.getInstance().appKey, (v) -> AppConfig.getInstance().appKey = v));
        settings.add(new ItemDefinition<>("defaultSponsorSplashDisplayTime", Integer.class, () -> AppConfig.getInstance().maxLinkColumns, (v) -> AppConfig.getInstance().maxLinkColumns = v));
        settings.add(new ItemDefinition<>("defaultSponsorSplashDelay", Integer.class, () -> AppConfig.getInstance().cacheTimeoutSeconds, (v) -> AppConfig.getInstance().cacheTimeoutSeconds = v));
        settings.add(new ItemDefinition<>("defaultSponsorSwitchInterval", Integer.class, () -> AppConfig.getInstance().maxSearchResults, (v) -> AppConfig.getInstance().maxSearchResults = v));
        settings.add(new ItemDefinition<>("defaultSponsorFirstIndex", Integer.class, () -> AppConfig.getInstance().gridColumns, (v) -> AppConfig.getInstance().gridColumns = v));
        settings.add(new ItemDefinition<>("defaultSponsorFrequency", Integer.class, () -> AppConfig.getInstance().pageSize, (v) -> AppConfig.getInstance().pageSize = v));
        settings.add(new ItemDefinition<>("detailPageWithStickyHeader", Boolean.class, () -> AppConfig.getInstance().showNewsDates, (v) -> AppConfig.getInstance().showNewsDates = v));
        settings.add(new ItemDefinition<>("newsDetailPageWithStickyHeader", Boolean.class, () -> AppConfig.getInstance().showPlanning, (v) -> AppConfig.getInstance().showPlanning = v));
        settings.add(new ItemDefinition<>("newsDetailPageLogoFullWidth", Boolean.class, () -> AppConfig.getInstance().showHallPlan, (v) -> AppConfig.getInstance().showHallPlan = v));
        settings.add(new ItemDefinition<>("newsDetailPageWithDescriptionSectionTitle", Boolean.class, () -> AppConfig.getInstance().showTwitter, (v) -> AppConfig.getInstance().showTwitter = v));
        settings.add(new ItemDefinition<>("hasPersonDetailPage", Boolean.class, () -> AppConfig.getInstance().showFacebook, (v) -> AppConfig.getInstance().showFacebook = v));
        settings.add(new ItemDefinition<>("useTimeline", Boolean.class, () -> AppConfig.getInstance().showVideos, (v) -> AppConfig.getInstance().showVideos = v));
        settings.add(new ItemDefinition<>("useWhereAmI", Boolean.class, () -> AppConfig.getInstance().showStandMap, (v) -> AppConfig.getInstance().showStandMap = v));
        settings.add(new ItemDefinition<>("useVisitedFlag", Boolean.class, () -> AppConfig.getInstance().showFilters, (v) -> AppConfig.getInstance().showFilters = v));
        // Built like the loginKind entry; its values() array lists every PlanningMode constant.
        settings.add(new ItemDefinition<>("plannerMode", AppConfig.PlanningMode.class, () -> AppConfig.getInstance().planningMode, (v) -> AppConfig.getInstance().planningMode = v, AppConfig.PlanningMode.values()));
        // "navigationIconTintResId" is bound to startupPage as a plain Integer; nothing here
        // validates the number written.
        settings.add(new ItemDefinition<>("navigationIconTintResId", Integer.class, () -> AppConfig.getInstance().startupPage, (v) -> AppConfig.getInstance().startupPage = v));
        settings.add(new ItemDefinition<>("useCompactNavigationDrawerHeaderStyle", Boolean.class, () -> AppConfig.getInstance().showMenu, (v) -> AppConfig.getInstance().showMenu = v));
        settings.add(new ItemDefinition<>("showNavigationDrawerHeaderDivider", Boolean.class, () -> AppConfig.getInstance().showHome, (v) -> AppConfig.getInstance().showHome = v));
        settings.add(new ItemDefinition<>("showOrganizationMasterStandInfo", Boolean.class, () -> AppConfig.getInstance().showSettings, (v) -> AppConfig.getInstance().showSettings = v));
        settings.add(new ItemDefinition<>("segmentFirstCatLevel", Boolean.class, () -> AppConfig.getInstance().showPrices, (v) -> AppConfig.getInstance().showPrices = v));
        // "standIdUnderscoreReplacement" maps to decimalSeparator, and the next entry,
        // "sotJsonWebToken", maps to defaultLanguage. Both are String-typed.
        settings.add(new ItemDefinition<>("standIdUnderscoreReplacement", String.class, () -> AppConfig.getInstance().decimalSeparator, (v) -> AppConfig.getInstance().decimalSeparator = v));
        settings.add(new ItemDefinition<>("sotJsonWebToken", String.class, () -> AppConfig.getInstance().defaultLanguage, (v) -> AppConfig.getInstance().defaultLanguage = v));
        // The key "showShareButton" is bound to showAgenda. The AppConfig field named
        // showShareButton is reached only through the key "showTrademarkLogoInList" further down,
        // so writing "showShareButton" leaves that field untouched.
        settings.add(new ItemDefinition<>("showShareButton", Boolean.class, () -> AppConfig.getInstance().showAgenda, (v) -> AppConfig.getInstance().showAgenda = v));
        settings.add(new ItemDefinition<>("isSocialMediaLinksBooked", Boolean.class, () -> AppConfig.getInstance().showBookmarks, (v) -> AppConfig.getInstance().showBookmarks = v));
        settings.add(new ItemDefinition<>("searchInInfoTexts", Boolean.class, () -> AppConfig.getInstance().showMessages, (v) -> AppConfig.getInstance().showMessages = v));
        settings.add(new ItemDefinition<>("searchInCategories", Boolean.class, () -> AppConfig.getInstance().showNotes, (v) -> AppConfig.getInstance().showNotes = v));
        settings.add(new ItemDefinition<>("organizationSearchInTrademarkNames", Boolean.class, () -> AppConfig.getInstance().showCompanyInfo, (v) -> AppConfig.getInstance().showCompanyInfo = v));
        // Here key and field share the name organizationSearchInProductNames; most other entries
        // pair a key with a differently named field.
        settings.add(new ItemDefinition<>("organizationSearchInProductNames", Boolean.class, () -> AppConfig.getInstance().organizationSearchInProductNames, (v) -> AppConfig.getInstance().organizationSearchInProductNames = v));
        settings.add(new ItemDefinition<>("organizationSearchInNews", Boolean.class, () -> AppConfig.getInstance().showHallFilter, (v) -> AppConfig.getInstance().showHallFilter = v));
        settings.add(new ItemDefinition<>("productSearchInOrganizsationNames", Boolean.class, () -> AppConfig.getInstance().showMeetingRequests, (v) -> AppConfig.getInstance().showMeetingRequests = v));
        settings.add(new ItemDefinition<>("productSearchInTrademarkNames", Boolean.class, () -> AppConfig.getInstance().showAnalyticsOptIn, (v) -> AppConfig.getInstance().showAnalyticsOptIn = v));
        settings.add(new ItemDefinition<>("trademarkSearchInOrganizsationNames", Boolean.class, () -> AppConfig.getInstance().showLocationMap, (v) -> AppConfig.getInstance().showLocationMap = v));
        settings.add(new ItemDefinition<>("trademarkSearchInProductNames", Boolean.class, () -> AppConfig.getInstance().showAppRating, (v) -> AppConfig.getInstance().showAppRating = v));
        settings.add(new ItemDefinition<>("standregistrationSearchInTrademarkNames", Boolean.class, () -> AppConfig.getInstance().showTutorial, (v) -> AppConfig.getInstance().showTutorial = v));
        settings.add(new ItemDefinition<>("useEventInheritance", Boolean.class, () -> AppConfig.getInstance().showOfflineMode, (v) -> AppConfig.getInstance().showOfflineMode = v));

        // These six Boolean entries follow the same pattern. "showTrademarkLogoInList" is the one
        // that reads and writes the field showShareButton.
        settings.add(new ItemDefinition<>("searchInPersons", Boolean.class, () -> AppConfig.getInstance().showDarkTheme, (v) -> AppConfig.getInstance().showDarkTheme = v));
        settings.add(new ItemDefinition<>("changeStatusBarColorOnOpenSearch", Boolean.class, () -> AppConfig.getInstance().showWelcome, (v) -> AppConfig.getInstance().showWelcome = v));
        settings.add(new ItemDefinition<>("showOrganizationLogoInList", Boolean.class, () -> AppConfig.getInstance().showExportOption, (v) -> AppConfig.getInstance().showExportOption = v));
        settings.add(new ItemDefinition<>("showProductLogoInList", Boolean.class, () -> AppConfig.getInstance().showGallery, (v) -> AppConfig.getInstance().showGallery = v));
        settings.add(new ItemDefinition<>("showTrademarkLogoInList", Boolean.class, () -> AppConfig.getInstance().showShareButton, (v) -> AppConfig.getInstance().showShareButton = v));
        settings.add(new ItemDefinition<>("showSyntheticCategoriesInLists", Boolean.class, () -> AppConfig.getInstance().showVideoLinks, (v) -> AppConfig.getInstance().showVideoLinks = v));

        // "noDashboardMode" maps to useCustomHeader. The next two keys map onto showNewsFeed and
        // showPushNotifications.
        settings.add(new ItemDefinition<>("noDashboardMode", Boolean.class, () -> AppConfig.getInstance().useCustomHeader, (v) -> AppConfig.getInstance().useCustomHeader = v));
        settings.add(new ItemDefinition<>("usePersonInfoPresenterCompanyTitle", Boolean.class, () -> AppConfig.getInstance().showNewsFeed, (v) -> AppConfig.getInstance().showNewsFeed = v));
        settings.add(new ItemDefinition<>("showOrganizationAsSubtitleInPersonCell", Boolean.class, () -> AppConfig.getInstance().showPushNotifications, (v) -> AppConfig.getInstance().showPushNotifications = v));

        // Two enum entries of different types, each with its own values() list.
        // "trademarkLinkType" holds a DetailPageType in detailPageType, and "productLinkType"
        // holds an ExhibitorDetailType in exhibitorDetailType.
        settings.add(new ItemDefinition<>("trademarkLinkType", AppConfig.DetailPageType.class, () -> AppConfig.getInstance().detailPageType, (v) -> AppConfig.getInstance().detailPageType = v, AppConfig.DetailPageType.values()));
        settings.add(new ItemDefinition<>("productLinkType", AppConfig.ExhibitorDetailType.class, () -> AppConfig.getInstance().exhibitorDetailType, (v) -> AppConfig.getInstance().exhibitorDetailType = v, AppConfig.ExhibitorDetailType.values()));

        // "globalSearchPerEntityResultLimit" maps to maxRecentItems as an Integer, and
        // "imprintPageId" maps to impressumPageKey as a String.
        settings.add(new ItemDefinition<>("globalSearchPerEntityResultLimit", Integer.class, () -> AppConfig.getInstance().maxRecentItems, (v) -> AppConfig.getInstance().maxRecentItems = v));
        settings.add(new ItemDefinition<>("imprintPageId", String.class, () -> AppConfig.getInstance().impressumPageKey, (v) -> AppConfig.getInstance().impressumPageKey = v));

        // Three Boolean entries: "forceUpdateOnTopicSwitch" binds showLoginOnStart,
        // "showTopicsForUpdate" binds allowGuestAccess, and "useFavSync" binds showSponsors.
        settings.add(new ItemDefinition<>("forceUpdateOnTopicSwitch", Boolean.class, () -> AppConfig.getInstance().showLoginOnStart, (v) -> AppConfig.getInstance().showLoginOnStart = v));
        settings.add(new ItemDefinition<>("showTopicsForUpdate", Boolean.class, () -> AppConfig.getInstance().allowGuestAccess, (v) -> AppConfig.getInstance().allowGuestAccess = v));
        settings.add(new ItemDefinition<>("useFavSync", Boolean.class, () -> AppConfig.getInstance().showSponsors, (v) -> AppConfig.getInstance().showSponsors = v));

        settings.add(new ItemDefinition<>("showTicketWalletInProfileSettings", Boolean.class, () -> AppConfig.getInstance().showTicketing, (v) -> AppConfig.getInstance().showTicketing = v));
        settings.add(new ItemDefinition<>("searchInCustomEntitiesForHallplanPreview", Boolean.class, () -> AppConfig.getInstance().showLogin, (v) -> AppConfig.getInstance().showLogin = v));
        // Both date-style keys pass the same DateStyle constant list but bind separate fields.
        // "newsDateStyle" sets listTimeFormat and "newsTimeStyle" sets detailTimeFormat, so the
        // two can hold different styles.
        settings.add(new ItemDefinition<>("newsDateStyle", DateStyle.class, () -> AppConfig.getInstance().listTimeFormat, (v) -> AppConfig.getInstance().listTimeFormat = v, DateStyle.values()));
        settings.add(new ItemDefinition<>("newsTimeStyle", DateStyle.class, () -> AppConfig.getInstance().detailTimeFormat, (v) -> AppConfig.getInstance().detailTimeFormat = v, DateStyle.values()));
        // "defaultNewsSortOrder" carries every ListSortOrder constant and stores its value in
        // eventListMode.
        settings.add(new ItemDefinition<>("defaultNewsSortOrder", ListSortOrder.class, () -> AppConfig.getInstance().eventListMode, (v) -> AppConfig.getInstance().eventListMode = v, ListSortOrder.values()));

        // Key and field share the name forceUpdateBrandingVersionThreshold.
        settings.add(new ItemDefinition<>("forceUpdateBrandingVersionThreshold", Integer.class, () -> AppConfig.getInstance().forceUpdateBrandingVersionThreshold, (v) -> AppConfig.getInstance().forceUpdateBrandingVersionThreshold = v));
        settings.add(new ItemDefinition<>("infoPageDefaultFontSize", Integer.class, () -> AppConfig.getInstance().baseFontSize, (v) -> AppConfig.getInstance().baseFontSize = v));
        // The two toolbar icon keys store plain Integers: "toolbarMenuIcon" feeds headerIconRes,
        // and "toolbarUpIcon" on the next line feeds headerLogoRes.
        settings.add(new ItemDefinition<>("toolbarMenuIcon", Integer.class, () -> AppConfig.getInstance().headerIconRes, (v) -> AppConfig.getInstance().headerIconRes = v));
        settings.add(new ItemDefinition<>("toolbarUpIcon", Integer.class, () -> AppConfig.getInstance().headerLogoRes, (v) -> AppConfig.getInstance().headerLogoRes = v));
        // "eventdateCellIconMode" stores a ScheduleStyle in chartStyle and passes every
        // ScheduleStyle constant alongside.
        settings.add(new ItemDefinition<>("eventdateCellIconMode", AppConfig.ScheduleStyle.class, () -> AppConfig.getInstance().chartStyle, (v) -> AppConfig.getInstance().chartStyle = v, AppConfig.ScheduleStyle.values()));

        // This is the last entry added. Its position in the returned list is decided by the sort
        // below, not by where it sits in the code.
        settings.add(new ItemDefinition<>("showMatchShareDataInfoDialog", Boolean.class, () -> AppConfig.getInstance().showSocialMedia, (v) -> AppConfig.getInstance().showSocialMedia = v));

        // Collections.sort requires ItemDefinition to be Comparable and orders the entries by its
        // compareTo. The sort is stable, so entries that compare equal keep the order in which
        // they were added.
        Collections.sort(settings);
    }
}
