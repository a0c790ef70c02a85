package de.elmenex.messeapp.core.injection;

import android.util.Log;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.articles.activity.ArticleActivityPageItemBuilder;
import de.elmenex.messeapp.core.articles.activity.ArticleDetailActivityPageItemBuilder;
import de.elmenex.messeapp.core.articles.activity.EditionDetailActivityPageItemBuilder;
import de.elmenex.messeapp.core.articles.list.page.ArticleListPageItemBuilder;
import de.elmenex.messeapp.core.hallplan.HallplanPageItemBuilder;
import de.elmenex.messeapp.core.pages.camera.CameraPageItemBuilder;
import de.elmenex.messeapp.core.pages.details.DynamicDetailPageItemBuilder;
import de.elmenex.messeapp.core.pages.details.EventDateDetailsPageItemBuilder;
import de.elmenex.messeapp.core.pages.details.EventDetailsPageItemBuilder;
import de.elmenex.messeapp.core.pages.details.ExhibitorDetailsPageItemBuilder;
import de.elmenex.messeapp.core.pages.details.NewsItemDetailsPageItemBuilder;
import de.elmenex.messeapp.core.pages.details.PersonDetailsPageItemBuilder;
import de.elmenex.messeapp.core.pages.details.ProductDetailsPageItemBuilder;
import de.elmenex.messeapp.core.pages.details.TicketDetailsPageItemBuilder;
import de.elmenex.messeapp.core.pages.details.TrademarkDetailsPageItemBuilder;
import de.elmenex.messeapp.core.pages.feedback.FeedbackPageItemBuilder;
import de.elmenex.messeapp.core.pages.images.ImageGalleryOverviewPageItemBuilder;
import de.elmenex.messeapp.core.pages.images.ImagePageItemBuilder;
import de.elmenex.messeapp.core.pages.info.InfoPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.EntityListPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.GlobalSearchListPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.GlobalSearchWithMatchListsPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.PersonBindingToEntityListPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.calendar.CalendarEntryListPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.categories.CategoriesListPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.categories.MatchCategoriesListPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.chat.ChatMessageListPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.chat.ChatPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.customentities.CustomEntitiesListPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.eventdates.ArticleDetailsPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.eventdates.DaysListForEventDatesPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.eventdates.EventDatesListPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.events.DaysListForEventsPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.events.EventsListPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.exhibitors.ExhibitorStringAttributeListPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.exhibitors.ExhibitorsListPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.exhibitors.StandBindingsListPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.halls.HallsListPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.links.LinksListPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.news.NewsItemsListPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.notes.NotesListPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.persons.MapPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.persons.MatchItemsListPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.persons.PersonsListPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.products.ProductsListPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.stands.StandsListPageItemBuilder;
import de.elmenex.messeapp.core.stopevent.StopEventListPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.tickets.TicketListPageItemBuilder;
import de.elmenex.messeapp.core.pages.lists.trademarks.TrademarksListPageItemBuilder;
import de.elmenex.messeapp.core.matchpageitems.AccountActivationPageItemBuilder;
import de.elmenex.messeapp.core.matchpageitems.MatchListsPageItemBuilder;
import de.elmenex.messeapp.core.matchpageitems.MatchQRCodePageItemBuilder;
import de.elmenex.messeapp.core.pages.navigation.ChildCountNavigationPageItemBuilder;
import de.elmenex.messeapp.core.pages.navigation.FavoriteNavigationPageItemBuilder;
import de.elmenex.messeapp.core.pages.navigation.FlexibleNavigationPageItemBuilder;
import de.elmenex.messeapp.core.pages.navigation.NavigationPageItemBuilder;
import de.elmenex.messeapp.core.pages.qrcode.QrCodeScannerPageItemBuilder;
import de.elmenex.messeapp.core.pages.qrcode.QrCodeScannerResultPageItemBuilder;
import de.elmenex.messeapp.core.pages.routing.RoutingDestinationListPageItemBuilder;
import de.elmenex.messeapp.core.pages.routing.RoutingGatePageItemBuilder;
import de.elmenex.messeapp.core.pages.routing.RoutingGatePickerPageItemBuilder;
import de.elmenex.messeapp.core.pages.routing.RoutingInfoPageItemBuilder;
import de.elmenex.messeapp.core.pages.routing.RoutingItemListPageItemBuilder;
import de.elmenex.messeapp.core.pages.routing.RoutingPageItemBuilder;
import de.elmenex.messeapp.core.pages.routing.RoutingRoutePageItemBuilder;
import de.elmenex.messeapp.core.pages.routing.TopicDaySelectionPageItemBuilder;
import de.elmenex.messeapp.core.pageitem2.ActivityPageItemBuilder;
import de.elmenex.messeapp.core.pages.simple.AppSettingsPageItemBuilder;
import de.elmenex.messeapp.core.pageitem2.ExternalLinkPageItemBuilder;
import de.elmenex.messeapp.core.pages.simple.InternalPdfPageItemBuilder;
import de.elmenex.messeapp.core.pages.simple.MatchInterestsPageItemBuilder;
import de.elmenex.messeapp.core.pages.simple.OptionsPageItemBuilder;
import de.elmenex.messeapp.core.pages.simple.PageNotAvailablePageItemBuilder;
import de.elmenex.messeapp.core.pageitem2.PdfPageItemBuilder;
import de.elmenex.messeapp.core.pageitem2.ProfileSettingsPageItemBuilder;
import de.elmenex.messeapp.core.pages.simple.SessionPageItemBuilder;
import de.elmenex.messeapp.core.pages.simple.SimplePageItemBuilder;
import de.elmenex.messeapp.core.pages.simple.WebViewPageItemBuilder;
import de.elmenex.messeapp.core.pages.topicconfig.TicketScannerPageItemBuilder;
import de.elmenex.messeapp.core.pages.topicconfig.TopicConfigDetailsPageItemBuilder;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviItem;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviItemType;
import de.elmenex.messeapp.core.timeline.TimelinePageItemBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.navigation.NavigationBuilder;

import io.realm.RealmQuery;
import io.realm.Realm;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PageManager {
    @Inject @NotNull public Provider<InfoPageItemBuilder> infoPageItemBuilderProvider;
    @Inject @NotNull public Provider<CameraPageItemBuilder> cameraPageItemBuilderProvider;
    @Inject @NotNull public Provider<QrCodeScannerPageItemBuilder> qrCodeScannerPageItemBuilderProvider;
    @Inject @NotNull public Provider<MatchQRCodePageItemBuilder> matchQRCodePageItemBuilderProvider;
    @Inject @NotNull public Provider<QrCodeScannerResultPageItemBuilder> qrCodeScannerResultPageItemBuilderProvider;
    @Inject @NotNull public Provider<TicketScannerPageItemBuilder> ticketScannerPageItemBuilderProvider;
    @Inject @NotNull public Provider<LinksListPageItemBuilder> linksListPageItemBuilderProvider;
    @Inject @NotNull public Provider<TopicConfigDetailsPageItemBuilder> topicConfigDetailsPageItemBuilderProvider;
    @Inject @NotNull public Provider<ActivityPageItemBuilder> activityPageItemBuilderProvider;
    @Inject @NotNull public Provider<ChatPageItemBuilder> chatPageItemBuilderProvider;
    @Inject @NotNull public Provider<ExternalLinkPageItemBuilder> externalLinkPageItemBuilderProvider;
    @Inject @NotNull public Provider<ChatMessageListPageItemBuilder> chatMessageListPageItemBuilderProvider;
    @Inject @NotNull public Provider<OptionsPageItemBuilder> optionsPageItemBuilderProvider;
    @Inject @NotNull public Provider<PageNotAvailablePageItemBuilder> pageNotAvailablePageItemBuilderProvider;
    @Inject @NotNull public Provider<StopEventListPageItemBuilder> stopEventListPageItemBuilderProvider;
    @Inject @NotNull public Provider<PdfPageItemBuilder> pdfPageItemBuilderProvider;
    @Inject @NotNull public Provider<InternalPdfPageItemBuilder> internalPdfPageItemBuilderProvider;
    @Inject @NotNull public Provider<MatchInterestsPageItemBuilder> matchInterestsPageItemBuilderProvider;
    @Inject @NotNull public Provider<ProfileSettingsPageItemBuilder> profileSettingsPageItemBuilderProvider;
    @Inject @NotNull public Provider<RoutingGatePickerPageItemBuilder> routingGatePickerPageItemBuilderProvider;
    @Inject @NotNull public Provider<RoutingGatePageItemBuilder> routingGatePageItemBuilderProvider;
    @Inject @NotNull public Provider<TopicDaySelectionPageItemBuilder> topicDaySelectionPageItemBuilderProvider;
    @Inject @NotNull public Provider<SessionPageItemBuilder> sessionPageItemBuilderProvider;
    @Inject @NotNull public Provider<WebViewPageItemBuilder> webViewPageItemBuilderProvider;
    @Inject @NotNull public Provider<FlexibleNavigationPageItemBuilder> flexibleNavigationPageItemBuilderProvider;
    @Inject @NotNull public Provider<ChildCountNavigationPageItemBuilder> childCountNavigationPageItemBuilderProvider;
    @Inject @NotNull public Provider<NavigationPageItemBuilder> navigationPageItemBuilderProvider;
    @Inject @NotNull public Provider<FavoriteNavigationPageItemBuilder> favoriteNavigationPageItemBuilderProvider;
    @Inject @NotNull public Provider<MapPageItemBuilder> mapPageItemBuilderProvider;
    @Inject @NotNull public Provider<PersonsListPageItemBuilder> personsListPageItemBuilderProvider;
    @Inject @NotNull public Provider<MatchItemsListPageItemBuilder> matchItemsListPageItemBuilderProvider;
    @Inject @NotNull public Provider<ProductsListPageItemBuilder> productsListPageItemBuilderProvider;
    /**
     * This provider is read on every registerPageItems run to reach the realm, not only once at
     * injection.
     */
    @Inject @NotNull public Provider<BaseDrawerActivity> activityProvider;
    @Inject @NotNull public Provider<CustomEntitiesListPageItemBuilder> customEntitiesListPageItemBuilderProvider;
    @Inject @NotNull public Provider<CategoriesListPageItemBuilder> categoriesListPageItemBuilderProvider;
    @Inject @NotNull public Provider<StandBindingsListPageItemBuilder> standBindingsListPageItemBuilderProvider;
    @Inject @NotNull public Provider<MatchCategoriesListPageItemBuilder> matchCategoriesListPageItemBuilderProvider;
    @Inject @NotNull public Provider<DaysListForEventDatesPageItemBuilder> daysListForEventDatesPageItemBuilderProvider;
    @Inject @NotNull public Provider<DynamicDetailPageItemBuilder> dynamicDetailPageItemBuilderProvider;
    @Inject @NotNull public Provider<EventDatesListPageItemBuilder> eventDatesListPageItemBuilderProvider;
    @Inject @NotNull public Provider<EventDetailsPageItemBuilder> eventDetailsPageItemBuilderProvider;
    @Inject @NotNull public Provider<ArticleDetailsPageItemBuilder> articleDetailsPageItemBuilderProvider;
    @Inject @NotNull public Provider<ExhibitorDetailsPageItemBuilder> exhibitorDetailsPageItemBuilderProvider;
    @Inject @NotNull public Provider<TrademarksListPageItemBuilder> trademarksListPageItemBuilderProvider;
    @Inject @NotNull public Provider<PersonDetailsPageItemBuilder> personDetailsPageItemBuilderProvider;
    @Inject @NotNull public Provider<HallplanPageItemBuilder> hallplanPageItemBuilderProvider;
    @Inject @NotNull public Provider<ProductDetailsPageItemBuilder> productDetailsPageItemBuilderProvider;
    @Inject @NotNull public Provider<TimelinePageItemBuilder> timelinePageItemBuilderProvider;
    @Inject @NotNull public Provider<EventDateDetailsPageItemBuilder> eventDateDetailsPageItemBuilderProvider;
    @Inject @NotNull public Provider<NewsItemsListPageItemBuilder> newsItemsListPageItemBuilderProvider;
    @Inject @NotNull public Provider<TrademarkDetailsPageItemBuilder> trademarkDetailsPageItemBuilderProvider;
    @Inject @NotNull public Provider<AppSettingsPageItemBuilder> appSettingsPageItemBuilderProvider;
    @Inject @NotNull public Provider<NewsItemDetailsPageItemBuilder> newsItemDetailsPageItemBuilderProvider;
    @Inject @NotNull public Provider<RoutingPageItemBuilder> routingPageItemBuilderProvider;
    @Inject @NotNull public Provider<TicketDetailsPageItemBuilder> ticketDetailsPageItemBuilderProvider;
    @Inject @NotNull public Provider<RoutingRoutePageItemBuilder> routingRoutePageItemBuilderProvider;
    @Inject @NotNull public Provider<DaysListForEventsPageItemBuilder> daysListForEventsPageItemBuilderProvider;
    @Inject @NotNull public Provider<RoutingItemListPageItemBuilder> routingItemListPageItemBuilderProvider;
    @Inject @NotNull public Provider<EventsListPageItemBuilder> eventsListPageItemBuilderProvider;
    @Inject @NotNull public Provider<RoutingInfoPageItemBuilder> routingInfoPageItemBuilderProvider;
    @Inject @NotNull public Provider<EntityListPageItemBuilder> entityListPageItemBuilderProvider;
    @Inject @NotNull public Provider<UpdateDataPageItemBuilder> updateDataPageItemBuilderProvider;
    @Inject @NotNull public Provider<ExhibitorsListPageItemBuilder> exhibitorsListPageItemBuilderProvider;
    @Inject @NotNull public Provider<ArticleActivityPageItemBuilder> articleActivityPageItemBuilderProvider;
    @Inject @NotNull public Provider<ExhibitorStringAttributeListPageItemBuilder> exhibitorStringAttributeListPageItemBuilderProvider;
    @Inject @NotNull public Provider<ArticleDetailActivityPageItemBuilder> articleDetailActivityPageItemBuilderProvider;
    @Inject @NotNull public Provider<CalendarEntryListPageItemBuilder> calendarEntryListPageItemBuilderProvider;
    @Inject @NotNull public Provider<EditionDetailActivityPageItemBuilder> editionDetailActivityPageItemBuilderProvider;
    @Inject @NotNull public Provider<NotesListPageItemBuilder> notesListPageItemBuilderProvider;
    @Inject @NotNull public Provider<ArticleListPageItemBuilder> articleListPageItemBuilderProvider;
    @Inject @NotNull public Provider<PersonBindingToEntityListPageItemBuilder> personBindingToEntityListPageItemBuilderProvider;
    @Inject @NotNull public Provider<RoutingDestinationListPageItemBuilder> routingDestinationListPageItemBuilderProvider;
    @Inject @NotNull public Provider<HallsListPageItemBuilder> hallsListPageItemBuilderProvider;
    @Inject @NotNull public Provider<AccountActivationPageItemBuilder> accountActivationPageItemBuilderProvider;
    @Inject @NotNull public Provider<StandsListPageItemBuilder> standsListPageItemBuilderProvider;
    @Inject @NotNull public Provider<MatchListsPageItemBuilder> matchListsPageItemBuilderProvider;
    @Inject @NotNull public Provider<GlobalSearchListPageItemBuilder> globalSearchListPageItemBuilderProvider;
    @Inject @NotNull public Provider<SimplePageItemBuilder> simplePageItemBuilderProvider;
    @Inject @NotNull public Provider<GlobalSearchWithMatchListsPageItemBuilder> globalSearchWithMatchListsPageItemBuilderProvider;
    @Inject @NotNull public Provider<PageItemBuilder> pageItemBuilderProvider;
    @Inject @NotNull public Provider<ImageGalleryOverviewPageItemBuilder> imageGalleryOverviewPageItemBuilderProvider;
    @Inject @NotNull public Provider<FeedbackPageItemBuilder> feedbackPageItemBuilderProvider;
    @Inject @NotNull public Provider<ImagePageItemBuilder> imagePageItemBuilderProvider;
    @Inject @NotNull public Provider<TicketListPageItemBuilder> ticketListPageItemBuilderProvider;

    /**
     * holds page items registered under a generated random page id;
     * they are removed again with unregisterGeneratedIdPage
     */
    private final Map<String, PageItem> pagesWithGeneratedIdMap = new LinkedHashMap<>();

    /**
     * holds page items registered under a given page id
     */
    private final Map<String, PageItem> pagesByIdMap = new HashMap<>();

    /**
     * Fields are injected in the constructor, so the component must already be available from
     * AppHolder when a PageManager is created.
     */
    public PageManager() {
        AppHolder.getComponent().inject(this);
    }

    /**
     * A null name is logged as an empty string so the message never shows "null" for it.
     */
    private final void logMissingPageItem(FlexNaviItem item) {
        String name = item.getName() == null ? "" : item.getName();
        Log.e("PageManager", "no page item registered for id " + item.getId() + ": " + name);
    }

    /**
     * Loads the flexible navigation items of type PROVIDED_ITEM from the activity's realm
     */
    private final List<FlexNaviItem> loadProvidedFlexNaviItems() {
        // Both the activity and its realm may be absent. Either case yields null rather than an
        // empty list, and callers must check for it.
        BaseDrawerActivity activity = activityProvider.get();
        Realm realm = activity != null ? activity.getRealm() : null;
        if (realm != null) {
            RealmQuery<FlexNaviItem> itemQuery = realm.where(FlexNaviItem.class);
            // The type is matched by the enum constant's name, so renaming PROVIDED_ITEM changes
            // which stored rows match.
            itemQuery.equalTo("flexNaviItemTypeName", FlexNaviItemType.PROVIDED_ITEM.name());
            return itemQuery.findAll();
        }
        return null;
    }

    /**
     * Each create method returns a fresh builder from its Provider, unless the binding is scoped
     * to return a shared one.
     */
    @NotNull
    public FavoriteNavigationPageItemBuilder createFavoriteNavigationPageItem() {
        return favoriteNavigationPageItemBuilderProvider.get();
    }

    @NotNull
    public final ProductDetailsPageItemBuilder createProductDetailsPageItem() {
        return productDetailsPageItemBuilderProvider.get();
    }

    @NotNull
    public final ProductsListPageItemBuilder createProductsListPageItem() {
        return productsListPageItemBuilderProvider.get();
    }

    @NotNull
    public final ExhibitorDetailsPageItemBuilder createExhibitorDetailsPageItem() {
        return exhibitorDetailsPageItemBuilderProvider.get();
    }

    @NotNull
    public final GlobalSearchListPageItemBuilder createGlobalSearchListPageItem() {
        return globalSearchListPageItemBuilderProvider.get();
    }

    @NotNull
    public final GlobalSearchWithMatchListsPageItemBuilder createGlobalSearchWithMatchListsPageItem() {
        return globalSearchWithMatchListsPageItemBuilderProvider.get();
    }

    @NotNull
    public final PersonDetailsPageItemBuilder createPersonDetailsPageItem() {
        return personDetailsPageItemBuilderProvider.get();
    }

    @NotNull
    public final PersonBindingToEntityListPageItemBuilder createPersonBindingToEntityListPageItem() {
        return personBindingToEntityListPageItemBuilderProvider.get();
    }

    @NotNull
    public final CalendarEntryListPageItemBuilder createCalendarEntryListPageItem() {
        return calendarEntryListPageItemBuilderProvider.get();
    }

    @NotNull
    public final RoutingPageItemBuilder createRoutingPageItem() {
        return routingPageItemBuilderProvider.get();
    }

    @NotNull
    public final StopEventListPageItemBuilder createStopEventListPageItem() {
        return stopEventListPageItemBuilderProvider.get();
    }

    @NotNull
    public final TicketListPageItemBuilder createTicketListPageItem() {
        return ticketListPageItemBuilderProvider.get();
    }

    @NotNull
    public final EventsListPageItemBuilder createEventsListPageItem() {
        return eventsListPageItemBuilderProvider.get();
    }

    @NotNull
    public final EventDetailsPageItemBuilder createEventDetailsPageItem() {
        return eventDetailsPageItemBuilderProvider.get();
    }

    @NotNull
    public final HallplanPageItemBuilder createHallplanPageItem() {
        return hallplanPageItemBuilderProvider.get();
    }

    @NotNull
    public final EventDatesListPageItemBuilder createEventDatesListPageItem() {
        return eventDatesListPageItemBuilderProvider.get();
    }

    @NotNull
    public final TopicDaySelectionPageItemBuilder createTopicDaySelectionPageItem() {
        return topicDaySelectionPageItemBuilderProvider.get();
    }

    @NotNull
    public final TopicConfigDetailsPageItemBuilder createTopicConfigDetailsPageItem() {
        return topicConfigDetailsPageItemBuilderProvider.get();
    }

    /**
     * Checks both maps, so it returns true for generated-id pages too, unlike
     * getRegisteredPageItems.
     */
    public final boolean isPageRegistered(@Nullable String identifier) {
        if (identifier == null) {
            return false;
        }
        if (pagesByIdMap.containsKey(identifier)) {
            return true;
        } else {
            return pagesWithGeneratedIdMap.containsKey(identifier);
        }
    }

    @NotNull
    public final FlexibleNavigationPageItemBuilder createFlexibleNavigationPageItem() {
        return flexibleNavigationPageItemBuilderProvider.get();
    }

    /**
     * @param pageItem the page item to register
     */
    public final void registerPageItem(@NotNull PageItem pageItem) {
        // An item without a page id is only logged and is not registered, so findPageItem will
        // never return it.
        String pageId = pageItem.getPageId();
        if (pageId != null) {
            registerPageItemWithId(pageId, pageItem);
        } else {
            Log.w("PageManager", "cannot register page item without page id");
        }
    }

    @NotNull
    public final HallsListPageItemBuilder createHallsListPageItem() {
        return hallsListPageItemBuilderProvider.get();
    }

    /**
     * Overwrites the page id the item carried, so the map key and getPageId always agree. A second
     * item under the same id replaces the first without destroying it.
     */
    public final void registerPageItemWithId(@NotNull String pageId, @NotNull PageItem pageItem) {
        pageItem.setPageId(pageId);
        pagesByIdMap.put(pageId, pageItem);
    }

    /**
     * Subclasses register their page items here. registerPageItems calls this after clearing the
     * registry and adding "menu_options", and catches any exception it throws.
     */
    protected void onRegisterPageItems() {
    }

    /**
     * Runs after the navigation has been built, but before the database titles are applied.
     */
    protected void onPageItemsRegisteredHook() {
    }

    @NotNull
    public final ImageGalleryOverviewPageItemBuilder createImageGalleryOverviewPageItem() {
        return imageGalleryOverviewPageItemBuilderProvider.get();
    }

    /**
     * @param pageItem the page item to register under a generated page id
     */
    public final void registerGeneratedIdPageItem(@NotNull PageItem pageItem) {
        // The 32-character random id is not checked against either map. A collision would
        // overwrite an existing generated-id entry without destroying it.
        String pageId = AppUtils.generateRandomString(32);
        pageItem.setPageId(pageId);
        pagesWithGeneratedIdMap.put(pageId, pageItem);
    }

    @NotNull
    public final ImagePageItemBuilder createImagePageItem() {
        return imagePageItemBuilderProvider.get();
    }

    /**
     * clears and re-registers the page items, then applies the settings of the provided flex navi items
     */
    public final void registerPageItems() {
        // Destroys and drops every page registered under a fixed id before rebuilding. Pages
        // registered under a generated id are kept, so detail pages opened earlier can still be
        // found by findPageItem after a rebuild.
        clearRegisteredPageItems();

        // register the options menu page item
        PageItem optionsPage = createOptionsPageItem().build();
        // This is registered before onRegisterPageItems runs. A subclass that registers another
        // item under "menu_options" replaces it, because the same key in pagesByIdMap is
        // overwritten.
        registerPageItemWithId("menu_options", optionsPage);

        // A failing subclass registration is logged and swallowed. The navigation build, the hook
        // and the flex navi settings still run, on whatever items were registered before the
        // exception.
        try {
            onRegisterPageItems();
        } catch (Exception exception) {
            Log.e("PageManager", "onRegisterPageItems failed: " + exception);
        }

        // The navigation is built only after all page items are registered, and before the
        // database titles are applied. Titles set in the loop below therefore reach the navigation
        // only through the refresh at the end.
        NavigationBuilder.build();
        onPageItemsRegisteredHook();

        // apply titles, badge labels and parent tags from the database
        List<FlexNaviItem> items = loadProvidedFlexNaviItems();
        // When no realm is available, items is null. The titles are then not applied, and neither
        // the observer nor the navigation refresher is notified for this run.
        if (items != null) {
            for (FlexNaviItem item : items) {
                // Only pages registered under a fixed id can take database settings. A flex navi
                // item whose id matches only a generated-id page is logged as missing.
                PageItem pageItem = pagesByIdMap.get(item.getId());
                if (pageItem == null) {
                    logMissingPageItem(item);
                    continue;
                }

                // The title, custom title, badge label and parent tag are copied as they are, null
                // included. A null in the database therefore overwrites any value the builder had
                // set.
                pageItem.setPageTitle(item.getTitle());
                pageItem.setCustomTitle(item.getCustomTitle());
                pageItem.setBadgeLabel(item.getBadgeLabel());
                pageItem.setParentTag(item.getParentTag());
            }
            // The observer gets the live values view of pagesByIdMap, not a copy. Later
            // registrations or unregistrations change what it sees.
            AppHolder.getComponent().getPageItemsObserver().onPageItemsRegistered(pagesByIdMap.values());
            AppHolder.getComponent().getNavigationRefresher().refresh();
        }
    }

    @NotNull
    public final InfoPageItemBuilder createInfoPageItem() {
        return infoPageItemBuilderProvider.get();
    }

    /**
     * The fixed-id map is tried first, so an id present in both maps only removes the fixed-id
     * entry. Unknown ids are ignored, and the removed item is destroyed.
     */
    public final void unregisterPage(@Nullable String pageId) {
        if (pageId == null) {
            return;
        }

        PageItem pageItem;
        // containsKey is used rather than checking the return of remove. A key mapped to null
        // still stops the lookup in the generated-id map.
        if (pagesByIdMap.containsKey(pageId)) {
            pageItem = pagesByIdMap.remove(pageId);
        } else {
            pageItem = pagesWithGeneratedIdMap.remove(pageId);
        }

        if (pageItem != null) {
            pageItem.destroy();
        }
    }

    @NotNull
    public final PdfPageItemBuilder createPdfPageItem() {
        return pdfPageItemBuilderProvider.get();
    }

    @NotNull
    public final InternalPdfPageItemBuilder createInternalPdfPageItem() {
        return internalPdfPageItemBuilderProvider.get();
    }

    /**
     * Touches only generated-id pages, so a fixed-id page with the same id stays registered.
     */
    public final void unregisterGeneratedIdPage(@Nullable String pageId) {
        if (pageId == null) {
            return;
        }

        PageItem pageItem = pagesWithGeneratedIdMap.remove(pageId);
        if (pageItem != null) {
            pageItem.destroy();
        }
    }

    @NotNull
    public final LinksListPageItemBuilder createLinksListPageItem() {
        return linksListPageItemBuilderProvider.get();
    }

    @NotNull
    public final MatchCategoriesListPageItemBuilder createMatchCategoriesListPageItem() {
        return matchCategoriesListPageItemBuilderProvider.get();
    }

    @NotNull
    public final MatchInterestsPageItemBuilder createMatchInterestsPageItem() {
        return matchInterestsPageItemBuilderProvider.get();
    }

    @NotNull
    public final MatchItemsListPageItemBuilder createMatchItemsListPageItem() {
        return matchItemsListPageItemBuilderProvider.get();
    }

    @NotNull
    public final MatchListsPageItemBuilder createMatchListsPageItem() {
        return matchListsPageItemBuilderProvider.get();
    }

    @NotNull
    public final MatchQRCodePageItemBuilder createMatchQRCodePageItem() {
        return matchQRCodePageItemBuilderProvider.get();
    }

    @NotNull
    public final NewsItemDetailsPageItemBuilder createNewsItemDetailsPageItem() {
        return newsItemDetailsPageItemBuilderProvider.get();
    }

    @NotNull
    public final NewsItemsListPageItemBuilder createNewsItemsListPageItem() {
        return newsItemsListPageItemBuilderProvider.get();
    }

    @NotNull
    public final NotesListPageItemBuilder createNotesListPageItem() {
        return notesListPageItemBuilderProvider.get();
    }

    @NotNull
    public final OptionsPageItemBuilder createOptionsPageItem() {
        return optionsPageItemBuilderProvider.get();
    }

    /**
     * Fixed-id pages take precedence over generated-id pages with the same id. A null id returns
     * null without any lookup.
     */
    @Nullable
    public final PageItem findPageItem(@Nullable String pageId) {
        if (pageId == null) {
            return null;
        }

        PageItem pageItem = pagesByIdMap.get(pageId);
        if (pageItem != null) {
            return pageItem;
        }

        pageItem = pagesWithGeneratedIdMap.get(pageId);
        if (pageItem != null) {
            return pageItem;
        }

        return null;
    }

    @NotNull
    public final PageNotAvailablePageItemBuilder createPageNotAvailablePageItem() {
        return pageNotAvailablePageItemBuilderProvider.get();
    }

    @NotNull
    public final PersonsListPageItemBuilder createPersonsListPageItem() {
        return personsListPageItemBuilderProvider.get();
    }

    /**
     * Items are destroyed before the map is cleared. Generated-id pages are left untouched and
     * must be removed with unregisterGeneratedIdPage.
     */
    public final void clearRegisteredPageItems() {
        for (PageItem pageItem : pagesByIdMap.values()) {
            pageItem.destroy();
        }
        pagesByIdMap.clear();
    }

    @NotNull
    public AccountActivationPageItemBuilder createAccountActivationPageItem() {
        return accountActivationPageItemBuilderProvider.get();
    }

    @NotNull
    public final ActivityPageItemBuilder createActivityPageItem() {
        return activityPageItemBuilderProvider.get();
    }

    @NotNull
    public final ProfileSettingsPageItemBuilder createProfileSettingsPageItem() {
        return profileSettingsPageItemBuilderProvider.get();
    }

    @NotNull
    public final AppSettingsPageItemBuilder createAppSettingsPageItem() {
        return appSettingsPageItemBuilderProvider.get();
    }

    @NotNull
    public final ArticleActivityPageItemBuilder createArticleActivityPageItem() {
        return articleActivityPageItemBuilderProvider.get();
    }

    @NotNull
    public final QrCodeScannerPageItemBuilder createQrCodeScannerPageItem() {
        return qrCodeScannerPageItemBuilderProvider.get();
    }

    @NotNull
    public final ArticleListPageItemBuilder createArticleListPageItem() {
        return articleListPageItemBuilderProvider.get();
    }

    /**
     * Returns a snapshot copy of the fixed-id pages only. Changing the set does not affect the
     * registry, and generated-id pages are never included.
     */
    @NotNull
    public final Set<PageItem> getRegisteredPageItems() {
        return new HashSet<>(pagesByIdMap.values());
    }

    @NotNull
    public final ChildCountNavigationPageItemBuilder createChildCountNavigationPageItem() {
        return childCountNavigationPageItemBuilderProvider.get();
    }

    @NotNull
    public final RoutingItemListPageItemBuilder createRoutingItemListPageItem() {
        return routingItemListPageItemBuilderProvider.get();
    }

    @NotNull
    public final ChatPageItemBuilder createChatPageItem() {
        return chatPageItemBuilderProvider.get();
    }

    @NotNull
    public final ChatMessageListPageItemBuilder createChatMessageListPageItem() {
        return chatMessageListPageItemBuilderProvider.get();
    }

    @NotNull
    public final RoutingInfoPageItemBuilder createRoutingInfoPageItem() {
        return routingInfoPageItemBuilderProvider.get();
    }

    @NotNull
    public final RoutingGatePickerPageItemBuilder createRoutingGatePickerPageItem() {
        return routingGatePickerPageItemBuilderProvider.get();
    }

    @NotNull
    public final RoutingRoutePageItemBuilder createRoutingRoutePageItem() {
        return routingRoutePageItemBuilderProvider.get();
    }

    @NotNull
    public final RoutingGatePageItemBuilder createRoutingGatePageItem() {
        return routingGatePageItemBuilderProvider.get();
    }

    @NotNull
    public final RoutingDestinationListPageItemBuilder createRoutingDestinationListPageItem() {
        return routingDestinationListPageItemBuilderProvider.get();
    }

    @NotNull
    public final CameraPageItemBuilder createCameraPageItem() {
        return cameraPageItemBuilderProvider.get();
    }

    @NotNull
    public final CustomEntitiesListPageItemBuilder createCustomEntitiesListPageItem() {
        return customEntitiesListPageItemBuilderProvider.get();
    }

    @NotNull
    public final StandBindingsListPageItemBuilder createStandBindingsListPageItem() {
        return standBindingsListPageItemBuilderProvider.get();
    }

    @NotNull
    public final StandsListPageItemBuilder createStandsListPageItem() {
        return standsListPageItemBuilderProvider.get();
    }

    @NotNull
    public final DaysListForEventDatesPageItemBuilder createDaysListForEventDatesPageItem() {
        return daysListForEventDatesPageItemBuilderProvider.get();
    }

    @NotNull
    public final DaysListForEventsPageItemBuilder createDaysListForEventsPageItem() {
        return daysListForEventsPageItemBuilderProvider.get();
    }

    @NotNull
    public final DynamicDetailPageItemBuilder createDynamicDetailPageItem() {
        return dynamicDetailPageItemBuilderProvider.get();
    }

    @NotNull
    public final EditionDetailActivityPageItemBuilder createEditionDetailActivityPageItem() {
        return editionDetailActivityPageItemBuilderProvider.get();
    }

    @NotNull
    public final TrademarkDetailsPageItemBuilder createTrademarkDetailsPageItem() {
        return trademarkDetailsPageItemBuilderProvider.get();
    }

    @NotNull
    public final TrademarksListPageItemBuilder createTrademarksListPageItem() {
        return trademarksListPageItemBuilderProvider.get();
    }

    @NotNull
    public final CategoriesListPageItemBuilder createCategoriesListPageItem() {
        return categoriesListPageItemBuilderProvider.get();
    }

    @NotNull
    public final TimelinePageItemBuilder createTimelinePageItem() {
        return timelinePageItemBuilderProvider.get();
    }

    @NotNull
    public final EventDateDetailsPageItemBuilder createEventDateDetailsPageItem() {
        return eventDateDetailsPageItemBuilderProvider.get();
    }

    @NotNull
    public final TicketDetailsPageItemBuilder createTicketDetailsPageItem() {
        return ticketDetailsPageItemBuilderProvider.get();
    }

    @NotNull
    public final EntityListPageItemBuilder createEntityListPageItem() {
        return entityListPageItemBuilderProvider.get();
    }

    @NotNull
    public final WebViewPageItemBuilder createWebViewPageItem() {
        return webViewPageItemBuilderProvider.get();
    }

    @NotNull
    public final UpdateDataPageItemBuilder createUpdateDataPageItem() {
        return updateDataPageItemBuilderProvider.get();
    }

    @NotNull
    public final ExhibitorsListPageItemBuilder createExhibitorsListPageItem() {
        return exhibitorsListPageItemBuilderProvider.get();
    }

    @NotNull
    public final ExhibitorStringAttributeListPageItemBuilder createExhibitorStringAttributeListPageItem() {
        return exhibitorStringAttributeListPageItemBuilderProvider.get();
    }

    @NotNull
    public final ExternalLinkPageItemBuilder createExternalLinkPageItem() {
        return externalLinkPageItemBuilderProvider.get();
    }

    /**
     * An item whose page id is null counts as not registered.
     */
    public final boolean isPageItemRegistered(@NotNull PageItem pageItem) {
        return isPageRegistered(pageItem.getPageId());
    }

}
