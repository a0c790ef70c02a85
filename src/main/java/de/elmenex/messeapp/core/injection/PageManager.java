/*
 * Keeps a registry of page items keyed by page id and hands out page-item builders taken from
 * injected providers. The constructor fills the public Provider fields by member injection, and
 * each create method returns what one of those providers supplies. Registered items live in two
 * maps: one for given ids, which registerPageItems rebuilds, and one for ids made by
 * registerGeneratedIdPageItem. Lookup and removal check the given-id map before the generated one.
 * registerPageItems rebuilds the given-id pages, copies settings from realm FlexNaviItem rows of
 * type PROVIDED_ITEM onto matching pages, then hands the pages to the screen loader and refreshes
 * the drawer.
 */
package de.elmenex.messeapp.core.injection;

import android.util.Log;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.magazine.navigation.ArticleActivityBuilder;
import de.elmenex.messeapp.core.magazine.navigation.ArticleListFragmentNavigatorHost;
import de.elmenex.messeapp.core.magazine.navigation.EditionDetailBuilder;
import de.elmenex.messeapp.core.article.list.ArticleListPresenterBuilder;
import de.elmenex.messeapp.core.standmarks.HallplanBuilder;
import de.elmenex.messeapp.core.camera.CameraPageBuilder;
import de.elmenex.messeapp.core.detail.SpecialFairDetailPresenterBuilder;
import de.elmenex.messeapp.core.detail.EventDateDetailPresenterBuilder;
import de.elmenex.messeapp.core.detail.EventDetailPresenterBuilder;
import de.elmenex.messeapp.core.detail.ExhibitorDetailPresenterBuilder;
import de.elmenex.messeapp.core.detail.NewsDetailPresenterBuilder;
import de.elmenex.messeapp.core.detail.PersonDetailBuilder;
import de.elmenex.messeapp.core.detail.ProductDetailPresenterBuilder;
import de.elmenex.messeapp.core.detail.TicketDetailPresenterBuilder;
import de.elmenex.messeapp.core.detail.TrademarkDetailPresenterBuilder;
import de.elmenex.messeapp.core.injection.image.GalleryOverviewPageBuilder;
import de.elmenex.messeapp.core.injection.image.ImagePageBuilder;
import de.elmenex.messeapp.core.injection.web.WebPageBuilder;
import de.elmenex.messeapp.core.injection.lists.lostfound.LostAndFoundPageItemBuilder;
import de.elmenex.messeapp.core.favorites2.IdFilterBuilder;
import de.elmenex.messeapp.core.favorites2.ItemTypeFilterBuilder;
import de.elmenex.messeapp.core.favorites2.GlobalSearchPageBuilder;
import de.elmenex.messeapp.core.favorites2.PersonFavoritesListBuilder;
import de.elmenex.messeapp.core.appointment.AppointmentListBuilder;
import de.elmenex.messeapp.core.fairlist.sort.CategoryBuilder;
import de.elmenex.messeapp.core.fairlist.sort.MatchCategoryListBuilder;
import de.elmenex.messeapp.core.chat.list.ChatsTab;
import de.elmenex.messeapp.core.chat.list.ChatPageBuilder;
import de.elmenex.messeapp.core.fairlist.FairListBuilder;
import de.elmenex.messeapp.core.l6.r.days.StandsBlock;
import de.elmenex.messeapp.core.l6.r.days.DayListBuilder;
import de.elmenex.messeapp.core.l6.r.days.SubEventListBuilder;
import de.elmenex.messeapp.core.eventlist.DayEventListBuilder;
import de.elmenex.messeapp.core.eventlist.EventFilter;
import de.elmenex.messeapp.core.exhibitor.filter.ExhibitorStringListBuilder;
import de.elmenex.messeapp.core.exhibitor.filter.ExhibitorListAzFactory;
import de.elmenex.messeapp.core.exhibitor.filter.ExhibitorListBuilder;
import de.elmenex.messeapp.core.halllists.HallListBuilder;
import de.elmenex.messeapp.core.linklists.LinkListBuilder;
import de.elmenex.messeapp.core.newslist.NewsListBuilder;
import de.elmenex.messeapp.core.favorites3.ItemBuilder;
import de.elmenex.messeapp.core.pageitem.PersonListPageBuilder;
import de.elmenex.messeapp.core.pageitem.MatchListItemBuilder;
import de.elmenex.messeapp.core.pageitem.PersonListBuilder;
import de.elmenex.messeapp.core.productlist.ProductListPageBuilder;
import de.elmenex.messeapp.core.l6.r.exhibitor.ExhibitorStandsPage;
import de.elmenex.messeapp.core.stopevent.StopEventListPageItemBuilder;
import de.elmenex.messeapp.core.ticketlist.TicketListPageProvider;
import de.elmenex.messeapp.core.trademark.TrademarkListBuilder;
import de.elmenex.messeapp.core.matchpageitems.AccountActivationPageItemBuilder;
import de.elmenex.messeapp.core.matchpageitems.MatchListsPageItemBuilder;
import de.elmenex.messeapp.core.matchpageitems.MatchQRCodePageItemBuilder;
import de.elmenex.messeapp.core.screens.navigation.NavigationPageWithCountBuilder;
import de.elmenex.messeapp.core.screens.navigation.FavoritesExportPageBuilder;
import de.elmenex.messeapp.core.screens.navigation.LayoutPageBuilder;
import de.elmenex.messeapp.core.screens.navigation.NavigationPageBuilderWithCount;
import de.elmenex.messeapp.core.injection.qrcode.QrCodeScannerPageBuilder;
import de.elmenex.messeapp.core.injection.qrcode.QrCodeViewPageBuilder;
import de.elmenex.messeapp.core.routing2.RoutingPlanningPageBuilder;
import de.elmenex.messeapp.core.routing2.RoutingGatePageBuilder;
import de.elmenex.messeapp.core.routing2.GatePickerPageBuilder;
import de.elmenex.messeapp.core.routing2.GatePickerFragmentPageBuilder;
import de.elmenex.messeapp.core.routing2.RouteSelectionPageBuilder;
import de.elmenex.messeapp.core.routing2.DatedPageBuilder;
import de.elmenex.messeapp.core.routing2.RoutingRoutePageBuilder;
import de.elmenex.messeapp.core.routing2.TopicDaySelectionPageBuilder;
import de.elmenex.messeapp.core.pageitem2.ActivityPageItemBuilder;
import de.elmenex.messeapp.core.pageitem2.FragmentPageItemBuilder;
import de.elmenex.messeapp.core.pageitem2.ExternalLinkPageItemBuilder;
import de.elmenex.messeapp.core.pageitem2.PdfDocumentPageItemBuilder;
import de.elmenex.messeapp.core.pageitem2.MatchInterestsBuilder;
import de.elmenex.messeapp.core.pageitem2.ExhibitorPageBuilder;
import de.elmenex.messeapp.core.pageitem2.ExhibitorListPageBuilder;
import de.elmenex.messeapp.core.pageitem2.PdfPageItemBuilder;
import de.elmenex.messeapp.core.pageitem2.ProfileSettingsPageItemBuilder;
import de.elmenex.messeapp.core.pageitem2.TwitterPageItemBuilder;
import de.elmenex.messeapp.core.pageitem2.WrappedFragmentPageItemBuilder;
import de.elmenex.messeapp.core.factory.TopicConfigListPageBuilder;
import de.elmenex.messeapp.core.factory.TopicConfigDetailsPageBuilder;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviItem;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviItemType;
import de.elmenex.messeapp.core.timeline.TimelineViewBuilder;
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
    /**
     * These fields are set by AppHolder's component inside the constructor, so they are ready
     * before any other method can run; each create method below reads exactly one of them. Several
     * fields share a builder type, such as the pageitem2 WebPageBuilder held by both
     * webViewPageItemBuilderProvider and feedbackPageItemBuilderProvider, so the builder a create
     * method yields depends on the field it reads, not on the method name.
     */
    @Inject @NotNull public Provider<WebPageBuilder> infoPageItemBuilderProvider;
    @Inject @NotNull public Provider<CameraPageBuilder> cameraPageItemBuilderProvider;
    @Inject @NotNull public Provider<QrCodeScannerPageBuilder> qrCodeScannerPageItemBuilderProvider;
    @Inject @NotNull public Provider<MatchQRCodePageItemBuilder> matchQRCodePageItemBuilderProvider;
    @Inject @NotNull public Provider<QrCodeViewPageBuilder> qrCodeScannerResultPageItemBuilderProvider;
    @Inject @NotNull public Provider<TopicConfigListPageBuilder> ticketScannerPageItemBuilderProvider;
    @Inject @NotNull public Provider<LinkListBuilder> linksListPageItemBuilderProvider;
    @Inject @NotNull public Provider<TopicConfigDetailsPageBuilder> topicConfigDetailsPageItemBuilderProvider;
    @Inject @NotNull public Provider<ActivityPageItemBuilder> activityPageItemBuilderProvider;
    @Inject @NotNull public Provider<ChatPageBuilder> chatPageItemBuilderProvider;
    @Inject @NotNull public Provider<ExternalLinkPageItemBuilder> externalLinkPageItemBuilderProvider;
    @Inject @NotNull public Provider<ChatsTab> chatMessageListPageItemBuilderProvider;
    @Inject @NotNull public Provider<ExhibitorPageBuilder> optionsPageItemBuilderProvider;
    @Inject @NotNull public Provider<ExhibitorListPageBuilder> pageNotAvailablePageItemBuilderProvider;
    @Inject @NotNull public Provider<StopEventListPageItemBuilder> stopEventListPageItemBuilderProvider;
    @Inject @NotNull public Provider<PdfPageItemBuilder> pdfPageItemBuilderProvider;
    @Inject @NotNull public Provider<PdfDocumentPageItemBuilder> internalPdfPageItemBuilderProvider;
    @Inject @NotNull public Provider<MatchInterestsBuilder> matchInterestsPageItemBuilderProvider;
    @Inject @NotNull public Provider<ProfileSettingsPageItemBuilder> profileSettingsPageItemBuilderProvider;
    @Inject @NotNull public Provider<GatePickerPageBuilder> routingGatePickerPageItemBuilderProvider;
    @Inject @NotNull public Provider<RoutingGatePageBuilder> routingGatePageItemBuilderProvider;
    @Inject @NotNull public Provider<TopicDaySelectionPageBuilder> topicDaySelectionPageItemBuilderProvider;
    @Inject @NotNull public Provider<TwitterPageItemBuilder> sessionPageItemBuilderProvider;
    @Inject @NotNull public Provider<de.elmenex.messeapp.core.pageitem2.WebPageBuilder> webViewPageItemBuilderProvider;
    @Inject @NotNull public Provider<LayoutPageBuilder> flexibleNavigationPageItemBuilderProvider;
    @Inject @NotNull public Provider<NavigationPageWithCountBuilder> childCountNavigationPageItemBuilderProvider;
    @Inject @NotNull public Provider<NavigationPageBuilderWithCount> navigationPageItemBuilderProvider;
    @Inject @NotNull public Provider<FavoritesExportPageBuilder> favoriteNavigationPageItemBuilderProvider;
    @Inject @NotNull public Provider<PersonListPageBuilder> mapPageItemBuilderProvider;
    @Inject @NotNull public Provider<PersonListBuilder> personsListPageItemBuilderProvider;
    @Inject @NotNull public Provider<MatchListItemBuilder> matchItemsListPageItemBuilderProvider;
    @Inject @NotNull public Provider<ProductListPageBuilder> productsListPageItemBuilderProvider;
    /**
     * Supplies the activity whose realm backs loadProvidedFlexNaviItems and whose drawer
     * registerPageItems refreshes; both places check its result for null before using it.
     */
    @Inject @NotNull public Provider<BaseDrawerActivity> activityProvider;
    @Inject @NotNull public Provider<FairListBuilder> customEntitiesListPageItemBuilderProvider;
    @Inject @NotNull public Provider<CategoryBuilder> categoriesListPageItemBuilderProvider;
    @Inject @NotNull public Provider<ExhibitorListBuilder> standBindingsListPageItemBuilderProvider;
    @Inject @NotNull public Provider<MatchCategoryListBuilder> matchCategoriesListPageItemBuilderProvider;
    @Inject @NotNull public Provider<DayListBuilder> daysListForEventDatesPageItemBuilderProvider;
    @Inject @NotNull public Provider<SpecialFairDetailPresenterBuilder> dynamicDetailPageItemBuilderProvider;
    @Inject @NotNull public Provider<SubEventListBuilder> eventDatesListPageItemBuilderProvider;
    @Inject @NotNull public Provider<EventDetailPresenterBuilder> eventDetailsPageItemBuilderProvider;
    @Inject @NotNull public Provider<StandsBlock> articleDetailsPageItemBuilderProvider;
    @Inject @NotNull public Provider<ExhibitorDetailPresenterBuilder> exhibitorDetailsPageItemBuilderProvider;
    @Inject @NotNull public Provider<TrademarkListBuilder> trademarksListPageItemBuilderProvider;
    @Inject @NotNull public Provider<PersonDetailBuilder> personDetailsPageItemBuilderProvider;
    @Inject @NotNull public Provider<HallplanBuilder> hallplanPageItemBuilderProvider;
    @Inject @NotNull public Provider<ProductDetailPresenterBuilder> productDetailsPageItemBuilderProvider;
    @Inject @NotNull public Provider<TimelineViewBuilder> timelinePageItemBuilderProvider;
    @Inject @NotNull public Provider<EventDateDetailPresenterBuilder> eventDateDetailsPageItemBuilderProvider;
    @Inject @NotNull public Provider<NewsListBuilder> newsItemsListPageItemBuilderProvider;
    @Inject @NotNull public Provider<TrademarkDetailPresenterBuilder> trademarkDetailsPageItemBuilderProvider;
    @Inject @NotNull public Provider<FragmentPageItemBuilder> appSettingsPageItemBuilderProvider;
    @Inject @NotNull public Provider<NewsDetailPresenterBuilder> newsItemDetailsPageItemBuilderProvider;
    @Inject @NotNull public Provider<DatedPageBuilder> routingPageItemBuilderProvider;
    @Inject @NotNull public Provider<TicketDetailPresenterBuilder> ticketDetailsPageItemBuilderProvider;
    @Inject @NotNull public Provider<RoutingRoutePageBuilder> routingRoutePageItemBuilderProvider;
    @Inject @NotNull public Provider<DayEventListBuilder> daysListForEventsPageItemBuilderProvider;
    @Inject @NotNull public Provider<RouteSelectionPageBuilder> routingItemListPageItemBuilderProvider;
    @Inject @NotNull public Provider<EventFilter> eventsListPageItemBuilderProvider;
    @Inject @NotNull public Provider<GatePickerFragmentPageBuilder> routingInfoPageItemBuilderProvider;
    @Inject @NotNull public Provider<IdFilterBuilder> entityListPageItemBuilderProvider;
    @Inject @NotNull public Provider<HomeUpdateProvider> updateDataPageItemBuilderProvider;
    @Inject @NotNull public Provider<ExhibitorListAzFactory> exhibitorsListPageItemBuilderProvider;
    @Inject @NotNull public Provider<ArticleActivityBuilder> articleActivityPageItemBuilderProvider;
    @Inject @NotNull public Provider<ExhibitorStringListBuilder> exhibitorStringAttributeListPageItemBuilderProvider;
    @Inject @NotNull public Provider<ArticleListFragmentNavigatorHost> articleDetailActivityPageItemBuilderProvider;
    @Inject @NotNull public Provider<AppointmentListBuilder> calendarEntryListPageItemBuilderProvider;
    @Inject @NotNull public Provider<EditionDetailBuilder> editionDetailActivityPageItemBuilderProvider;
    @Inject @NotNull public Provider<ItemBuilder> notesListPageItemBuilderProvider;
    @Inject @NotNull public Provider<ArticleListPresenterBuilder> articleListPageItemBuilderProvider;
    @Inject @NotNull public Provider<PersonFavoritesListBuilder> personBindingToEntityListPageItemBuilderProvider;
    @Inject @NotNull public Provider<RoutingPlanningPageBuilder> routingDestinationListPageItemBuilderProvider;
    @Inject @NotNull public Provider<HallListBuilder> hallsListPageItemBuilderProvider;
    @Inject @NotNull public Provider<AccountActivationPageItemBuilder> accountActivationPageItemBuilderProvider;
    @Inject @NotNull public Provider<ExhibitorStandsPage> standsListPageItemBuilderProvider;
    @Inject @NotNull public Provider<MatchListsPageItemBuilder> matchListsPageItemBuilderProvider;
    @Inject @NotNull public Provider<ItemTypeFilterBuilder> globalSearchListPageItemBuilderProvider;
    @Inject @NotNull public Provider<WrappedFragmentPageItemBuilder> simplePageItemBuilderProvider;
    @Inject @NotNull public Provider<GlobalSearchPageBuilder> globalSearchWithMatchListsPageItemBuilderProvider;
    @Inject @NotNull public Provider<PageItemBuilder> pageItemBuilderProvider;
    @Inject @NotNull public Provider<GalleryOverviewPageBuilder> imageGalleryOverviewPageItemBuilderProvider;
    @Inject @NotNull public Provider<de.elmenex.messeapp.core.pageitem2.WebPageBuilder> feedbackPageItemBuilderProvider;
    @Inject @NotNull public Provider<ImagePageBuilder> imagePageItemBuilderProvider;
    @Inject @NotNull public Provider<TicketListPageProvider> ticketListPageItemBuilderProvider;
    @Inject @NotNull public Provider<WebPageBuilder> webPageBuilderProvider;
    @Inject @NotNull public Provider<LostAndFoundPageItemBuilder> lostAndFoundPageItemBuilderProvider;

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
     * Member injection runs at construction, so AppHolder's component must already exist when a
     * PageManager is created, and every Provider field is filled once this call returns.
     */
    public PageManager() {
        AppHolder.getComponent().inject(this);
    }

    /**
     * A null title is replaced by an empty string. For example, id x with a null title logs "no
     * page item registered for id x: " instead of ending in the word null.
     */
    private final void logMissingPageItem(FlexNaviItem item) {
        String name = item.getTitle() == null ? "" : item.getTitle();
        Log.e("PageManager", "no page item registered for id " + item.getId() + ": " + name);
    }

    /**
     * Loads the flexible navigation items of type PROVIDED_ITEM from the activity's realm
     */
    private final List<FlexNaviItem> loadProvidedFlexNaviItems() {
        // When the provider yields null, no realm is queried and the method returns null rather
        // than an empty list.
        BaseDrawerActivity activity = activityProvider.get();
        Realm realm = activity != null ? activity.getRealm() : null;
        if (realm != null) {
            RealmQuery<FlexNaviItem> itemQuery = realm.where(FlexNaviItem.class);
            // The filter compares the stored flexNaviItemTypeName string with
            // PROVIDED_ITEM.name(), so only rows holding exactly that enum constant's name are
            // returned.
            itemQuery.equalTo("flexNaviItemTypeName", FlexNaviItemType.PROVIDED_ITEM.name());
            // Realm's findAll gives results tied to this realm instance, so they can be read only
            // while that realm stays open; registerPageItems iterates them at once.
            return itemQuery.findAll();
        }
        // Null tells registerPageItems that no realm was available, and it then skips the whole
        // settings pass and both refreshes.
        return null;
    }

    @NotNull
    public FavoritesExportPageBuilder createFavoriteNavigationPageItem() {
        // Unlike most create methods here, this one is not final, so a subclass may change which
        // builder serves the favorites export page.
        return favoriteNavigationPageItemBuilderProvider.get();
    }

    /**
     * Each create method returns the result of one injected Provider's get. Whether that is a new
     * builder on every call depends on how the binding is scoped, which this class does not set.
     */
    @NotNull
    public final ProductDetailPresenterBuilder createProductDetailsPageItem() {
        return productDetailsPageItemBuilderProvider.get();
    }

    @NotNull
    public final ProductListPageBuilder createProductsListPageItem() {
        return productsListPageItemBuilderProvider.get();
    }

    @NotNull
    public final ExhibitorDetailPresenterBuilder createExhibitorDetailsPageItem() {
        return exhibitorDetailsPageItemBuilderProvider.get();
    }

    @NotNull
    public final ItemTypeFilterBuilder createGlobalSearchListPageItem() {
        return globalSearchListPageItemBuilderProvider.get();
    }

    @NotNull
    public final GlobalSearchPageBuilder createGlobalSearchWithMatchListsPageItem() {
        return globalSearchWithMatchListsPageItemBuilderProvider.get();
    }

    @NotNull
    public final PersonDetailBuilder createPersonDetailsPageItem() {
        return personDetailsPageItemBuilderProvider.get();
    }

    @NotNull
    public final PersonFavoritesListBuilder createPersonBindingToEntityListPageItem() {
        return personBindingToEntityListPageItemBuilderProvider.get();
    }

    @NotNull
    public final AppointmentListBuilder createCalendarEntryListPageItem() {
        return calendarEntryListPageItemBuilderProvider.get();
    }

    @NotNull
    public final DatedPageBuilder createRoutingPageItem() {
        return routingPageItemBuilderProvider.get();
    }

    @NotNull
    public final StopEventListPageItemBuilder createStopEventListPageItem() {
        return stopEventListPageItemBuilderProvider.get();
    }

    @NotNull
    public final TicketListPageProvider createTicketListPageItem() {
        return ticketListPageItemBuilderProvider.get();
    }

    @NotNull
    public final EventFilter createEventsListPageItem() {
        return eventsListPageItemBuilderProvider.get();
    }

    @NotNull
    public final EventDetailPresenterBuilder createEventDetailsPageItem() {
        return eventDetailsPageItemBuilderProvider.get();
    }

    @NotNull
    public final HallplanBuilder createHallplanPageItem() {
        return hallplanPageItemBuilderProvider.get();
    }

    @NotNull
    public final SubEventListBuilder createEventDatesListPageItem() {
        return eventDatesListPageItemBuilderProvider.get();
    }

    @NotNull
    public final TopicDaySelectionPageBuilder createTopicDaySelectionPageItem() {
        return topicDaySelectionPageItemBuilderProvider.get();
    }

    @NotNull
    public final TopicConfigListPageBuilder createTopicConfigListPageItem() {
        // Reads ticketScannerPageItemBuilderProvider, the field typed as a Provider of
        // TopicConfigListPageBuilder.
        return ticketScannerPageItemBuilderProvider.get();
    }

    @NotNull
    public final TopicConfigDetailsPageBuilder createTopicConfigDetailsPageItem() {
        return topicConfigDetailsPageItemBuilderProvider.get();
    }

    /**
     * The given-id map is checked first, then the generated-id map, and a null identifier always
     * yields false. For example, an id created only by registerGeneratedIdPageItem returns true
     * through the second lookup.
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
    public final LayoutPageBuilder createFlexibleNavigationPageItem() {
        return flexibleNavigationPageItemBuilderProvider.get();
    }

    /**
     * @param pageItem the page item to register
     */
    public final void registerPageItem(@NotNull PageItem pageItem) {
        // An item without a page id is logged and dropped instead of being stored under a null
        // key, so findPageItem and getRegisteredPageItems never see it.
        String pageId = pageItem.getPageId();
        if (pageId != null) {
            registerPageItemWithId(pageId, pageItem);
        } else {
            Log.w("PageManager", "cannot register page item without page id");
        }
    }

    @NotNull
    public final HallListBuilder createHallsListPageItem() {
        return hallsListPageItemBuilderProvider.get();
    }

    /**
     * The item's own page id is overwritten with the key before storing, so the item and the map
     * agree even if pageItem carried another id. A second call with the same id replaces the map
     * entry, and this method does not call destroy on the item it replaces.
     */
    public final void registerPageItemWithId(@NotNull String pageId, @NotNull PageItem pageItem) {
        pageItem.setPageId(pageId);
        pagesByIdMap.put(pageId, pageItem);
    }

    /**
     * Empty hook that registerPageItems calls after menu_options is registered and before
     * NavigationBuilder.build; subclasses register their pages here. Any Exception it throws is
     * logged, and registerPageItems then carries on.
     */
    protected void onRegisterPageItems() {
    }

    /**
     * Empty hook run after NavigationBuilder.build and before the FlexNaviItem settings are
     * applied, so pages a subclass adds or changes here still receive the database titles.
     */
    protected void onPageItemsRegisteredHook() {
    }

    @NotNull
    public final GalleryOverviewPageBuilder createImageGalleryOverviewPageItem() {
        return imageGalleryOverviewPageItemBuilderProvider.get();
    }

    /**
     * @param pageItem the page item to register under a generated page id
     */
    public final void registerGeneratedIdPageItem(@NotNull PageItem pageItem) {
        // The id comes from AppUtils.generateRandomString called with 32. The item goes only into
        // the generated-id map, so clearRegisteredPageItems and getRegisteredPageItems never touch
        // it, and only unregisterPage or unregisterGeneratedIdPage remove it.
        String pageId = AppUtils.generateRandomString(32);
        pageItem.setPageId(pageId);
        pagesWithGeneratedIdMap.put(pageId, pageItem);
    }

    @NotNull
    public final ImagePageBuilder createImagePageItem() {
        return imagePageItemBuilderProvider.get();
    }

    /**
     * clears and re-registers the page items, then applies the settings of the provided flex navi items
     */
    public final void registerPageItems() {
        // Only given-id pages are destroyed and dropped here; pages in the generated-id map
        // survive every rebuild.
        clearRegisteredPageItems();

        // register the options menu page item
        PageItem optionsPage = createOptionsPageItem().build();
        // menu_options is registered before the subclass hook runs, so a hook that registers the
        // same id replaces this page.
        registerPageItemWithId("menu_options", optionsPage);

        try {
            // Catching Exception keeps menu_options registered and lets navigation building and
            // the settings pass run even when the subclass fails partway; an Error is not caught.
            onRegisterPageItems();
        } catch (Exception exception) {
            Log.e("PageManager", "onRegisterPageItems failed: " + exception);
        }

        // Runs only after all pages are registered, and before onPageItemsRegisteredHook.
        NavigationBuilder.build();
        onPageItemsRegisteredHook();

        // apply titles, badge labels and parent tags from the database
        List<FlexNaviItem> items = loadProvidedFlexNaviItems();
        // When no realm is available, items is null. The titles are then not applied, and neither
        // the bubbler nor the drawer is refreshed for this run.
        if (items != null) {
            // Each row is matched by its id against the given-id map only, so generated-id pages
            // never receive database settings. With rows a and b and only a registered, a gets all
            // four values while b is logged by logMissingPageItem and skipped.
            for (FlexNaviItem item : items) {
                PageItem pageItem = pagesByIdMap.get(item.getId());
                if (pageItem == null) {
                    logMissingPageItem(item);
                    continue;
                }

                // The row's values are passed on unchanged, nulls included, so they overwrite
                // whatever the page's builder had set.
                pageItem.setPageTitle(item.getTitle());
                pageItem.setCustomTitle(item.getCustomTitle());
                pageItem.setBadgeLabel(item.getBadgeLabel());
                pageItem.setParentTag(item.getParentTag());
            }
            // The bubbler gets the live values view of pagesByIdMap, not a copy. Later
            // registrations or unregistrations change what it sees.
            AppHolder.getComponent().getScreenLoader().bubblePageItems(pagesByIdMap.values());
            // The activity is fetched again rather than reused from loadProvidedFlexNaviItems; a
            // null result only skips the drawer refresh.
            BaseDrawerActivity activity = activityProvider.get();
            if (activity != null) {
                activity.refreshDrawerItems();
            }
        }
    }

    /**
     * Reads infoPageItemBuilderProvider, typed with the injection.web WebPageBuilder, not the
     * pageitem2 class of the same simple name.
     */
    @NotNull
    public final WebPageBuilder createInfoPageItem() {
        return infoPageItemBuilderProvider.get();
    }

    /**
     * The given-id map is searched first, and the generated-id map only when the id is absent
     * there. If the same id sits in both maps, one call removes only the given-id entry. The
     * removed item is destroyed, and a null or unknown id does nothing.
     */
    public final void unregisterPage(@Nullable String pageId) {
        if (pageId == null) {
            return;
        }

        PageItem pageItem;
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
    public final PdfDocumentPageItemBuilder createInternalPdfPageItem() {
        return internalPdfPageItemBuilderProvider.get();
    }

    /**
     * Only the generated-id map is touched, so this cannot remove a page registered through
     * registerPageItemWithId, even when the ids match.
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
    public final LinkListBuilder createLinksListPageItem() {
        return linksListPageItemBuilderProvider.get();
    }

    @NotNull
    public final MatchCategoryListBuilder createMatchCategoriesListPageItem() {
        return matchCategoriesListPageItemBuilderProvider.get();
    }

    @NotNull
    public final MatchInterestsBuilder createMatchInterestsPageItem() {
        return matchInterestsPageItemBuilderProvider.get();
    }

    @NotNull
    public final MatchListItemBuilder createMatchItemsListPageItem() {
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
    public final NewsDetailPresenterBuilder createNewsItemDetailsPageItem() {
        return newsItemDetailsPageItemBuilderProvider.get();
    }

    @NotNull
    public final NewsListBuilder createNewsItemsListPageItem() {
        return newsItemsListPageItemBuilderProvider.get();
    }

    @NotNull
    public final ItemBuilder createNotesListPageItem() {
        return notesListPageItemBuilderProvider.get();
    }

    /**
     * registerPageItems also calls this to build the menu_options page, so the builder supplied
     * here decides that page on every rebuild.
     */
    @NotNull
    public final ExhibitorPageBuilder createOptionsPageItem() {
        return optionsPageItemBuilderProvider.get();
    }

    /**
     * Uses the same order as isPageRegistered: a given-id entry wins over a generated-id entry
     * with the same id. A null id, or an id missing from both maps, yields null.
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

    /**
     * Reads pageNotAvailablePageItemBuilderProvider, typed as a Provider of
     * ExhibitorListPageBuilder.
     */
    @NotNull
    public final ExhibitorListPageBuilder createPageNotAvailablePageItem() {
        return pageNotAvailablePageItemBuilderProvider.get();
    }

    @NotNull
    public final PersonListBuilder createPersonsListPageItem() {
        return personsListPageItemBuilderProvider.get();
    }

    /**
     * destroy is called on each given-id page before the map is cleared, so references held
     * elsewhere then point to destroyed items. The generated-id map is left as it is. Because
     * registerPageItems gave the screen loader the live values view of this map, the loader sees
     * it empty until pages are registered again.
     */
    public final void clearRegisteredPageItems() {
        for (PageItem pageItem : pagesByIdMap.values()) {
            pageItem.destroy();
        }
        pagesByIdMap.clear();
    }

    /**
     * Not final, like createFavoriteNavigationPageItem, so a subclass may override it.
     */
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
    public final FragmentPageItemBuilder createAppSettingsPageItem() {
        return appSettingsPageItemBuilderProvider.get();
    }

    @NotNull
    public final ArticleActivityBuilder createArticleActivityPageItem() {
        return articleActivityPageItemBuilderProvider.get();
    }

    @NotNull
    public final QrCodeScannerPageBuilder createQrCodeScannerPageItem() {
        return qrCodeScannerPageItemBuilderProvider.get();
    }

    @NotNull
    public final ArticleListPresenterBuilder createArticleListPageItem() {
        return articleListPageItemBuilderProvider.get();
    }

    /**
     * Builds a new HashSet from the given-id map, so callers can change the set without touching
     * the registry. Generated-id pages are not included, and items that are equal under PageItem's
     * equals appear only once.
     */
    @NotNull
    public final Set<PageItem> getRegisteredPageItems() {
        return new HashSet<>(pagesByIdMap.values());
    }

    @NotNull
    public final NavigationPageBuilderWithCount createNavigationPageItem() {
        return navigationPageItemBuilderProvider.get();
    }

    @NotNull
    public final NavigationPageWithCountBuilder createChildCountNavigationPageItem() {
        return childCountNavigationPageItemBuilderProvider.get();
    }

    @NotNull
    public final RouteSelectionPageBuilder createRoutingItemListPageItem() {
        return routingItemListPageItemBuilderProvider.get();
    }

    @NotNull
    public final ChatPageBuilder createChatPageItem() {
        return chatPageItemBuilderProvider.get();
    }

    @NotNull
    public final ChatsTab createChatMessageListPageItem() {
        return chatMessageListPageItemBuilderProvider.get();
    }

    @NotNull
    public final GatePickerFragmentPageBuilder createRoutingInfoPageItem() {
        return routingInfoPageItemBuilderProvider.get();
    }

    @NotNull
    public final GatePickerPageBuilder createRoutingGatePickerPageItem() {
        return routingGatePickerPageItemBuilderProvider.get();
    }

    @NotNull
    public final RoutingRoutePageBuilder createRoutingRoutePageItem() {
        return routingRoutePageItemBuilderProvider.get();
    }

    @NotNull
    public final RoutingGatePageBuilder createRoutingGatePageItem() {
        return routingGatePageItemBuilderProvider.get();
    }

    @NotNull
    public final RoutingPlanningPageBuilder createRoutingDestinationListPageItem() {
        return routingDestinationListPageItemBuilderProvider.get();
    }

    @NotNull
    public final CameraPageBuilder createCameraPageItem() {
        return cameraPageItemBuilderProvider.get();
    }

    @NotNull
    public final FairListBuilder createCustomEntitiesListPageItem() {
        return customEntitiesListPageItemBuilderProvider.get();
    }

    @NotNull
    public final ExhibitorListBuilder createStandBindingsListPageItem() {
        return standBindingsListPageItemBuilderProvider.get();
    }

    /**
     * Reads standsListPageItemBuilderProvider, typed as a Provider of ExhibitorStandsPage.
     */
    @NotNull
    public final ExhibitorStandsPage createStandsListPageItem() {
        return standsListPageItemBuilderProvider.get();
    }

    @NotNull
    public final DayListBuilder createDaysListForEventDatesPageItem() {
        return daysListForEventDatesPageItemBuilderProvider.get();
    }

    @NotNull
    public final DayEventListBuilder createDaysListForEventsPageItem() {
        return daysListForEventsPageItemBuilderProvider.get();
    }

    @NotNull
    public final SpecialFairDetailPresenterBuilder createDynamicDetailPageItem() {
        return dynamicDetailPageItemBuilderProvider.get();
    }

    @NotNull
    public final EditionDetailBuilder createEditionDetailActivityPageItem() {
        return editionDetailActivityPageItemBuilderProvider.get();
    }

    @NotNull
    public final TrademarkDetailPresenterBuilder createTrademarkDetailsPageItem() {
        return trademarkDetailsPageItemBuilderProvider.get();
    }

    @NotNull
    public final TrademarkListBuilder createTrademarksListPageItem() {
        return trademarksListPageItemBuilderProvider.get();
    }

    @NotNull
    public final CategoryBuilder createCategoriesListPageItem() {
        return categoriesListPageItemBuilderProvider.get();
    }

    @NotNull
    public final TimelineViewBuilder createTimelinePageItem() {
        return timelinePageItemBuilderProvider.get();
    }

    @NotNull
    public final EventDateDetailPresenterBuilder createEventDateDetailsPageItem() {
        return eventDateDetailsPageItemBuilderProvider.get();
    }

    @NotNull
    public final TicketDetailPresenterBuilder createTicketDetailsPageItem() {
        return ticketDetailsPageItemBuilderProvider.get();
    }

    @NotNull
    public final IdFilterBuilder createEntityListPageItem() {
        return entityListPageItemBuilderProvider.get();
    }

    /**
     * Both this method and createFeedbackPageItem return the pageitem2 WebPageBuilder; this one
     * reads webViewPageItemBuilderProvider.
     */
    @NotNull
    public final de.elmenex.messeapp.core.pageitem2.WebPageBuilder createWebViewPageItem() {
        return webViewPageItemBuilderProvider.get();
    }

    /**
     * Reads feedbackPageItemBuilderProvider, a different field from the one createWebViewPageItem
     * uses, although the two share a type.
     */
    @NotNull
    public final de.elmenex.messeapp.core.pageitem2.WebPageBuilder createFeedbackPageItem() {
        return feedbackPageItemBuilderProvider.get();
    }

    /**
     * HomeUpdateProvider is used without an import, so it belongs to this package, as does
     * PageItemBuilder.
     */
    @NotNull
    public final HomeUpdateProvider createUpdateDataPageItem() {
        return updateDataPageItemBuilderProvider.get();
    }

    @NotNull
    public final ExhibitorListAzFactory createExhibitorsListPageItem() {
        return exhibitorsListPageItemBuilderProvider.get();
    }

    @NotNull
    public final ExhibitorStringListBuilder createExhibitorStringAttributeListPageItem() {
        return exhibitorStringAttributeListPageItemBuilderProvider.get();
    }

    @NotNull
    public final ExternalLinkPageItemBuilder createExternalLinkPageItem() {
        return externalLinkPageItemBuilderProvider.get();
    }

    /**
     * Checks by page id, so it returns true when any item holds that id in either map, even a
     * different object. An item whose getPageId returns null always gives false.
     */
    public final boolean isPageItemRegistered(@NotNull PageItem pageItem) {
        return isPageRegistered(pageItem.getPageId());
    }

}
