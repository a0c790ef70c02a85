/*
 * Stores Dagger-supplied providers in PageManager's builder fields, one static method per field.
 * Each method assigns the provider without calling it, so no page builder is created here. The
 * fields are written directly, so they must be visible from this package. An assignment compiles
 * only while the parameter type matches the field's declared type, so the field declaration, not
 * the method name, decides which builder class a slot holds. The setters do not depend on each
 * other's order. Calling one twice keeps the last provider, and a null argument is stored as
 * given.
 */
package de.elmenex.messeapp.core.injection;

import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.l6.r.days.StandsBlock;
import de.elmenex.messeapp.core.magazine.navigation.ArticleActivityBuilder;
import de.elmenex.messeapp.core.magazine.navigation.ArticleListFragmentNavigatorHost;
import de.elmenex.messeapp.core.article.list.ArticleListPresenterBuilder;
import de.elmenex.messeapp.core.magazine.navigation.EditionDetailBuilder;
import de.elmenex.messeapp.core.chat.list.ChatsTab;
import de.elmenex.messeapp.core.chat.list.ChatPageBuilder;
import de.elmenex.messeapp.core.detail.SpecialFairDetailPresenterBuilder;
import de.elmenex.messeapp.core.detail.EventDateDetailPresenterBuilder;
import de.elmenex.messeapp.core.detail.EventDetailPresenterBuilder;
import de.elmenex.messeapp.core.detail.ExhibitorDetailPresenterBuilder;
import de.elmenex.messeapp.core.detail.NewsDetailPresenterBuilder;
import de.elmenex.messeapp.core.detail.PersonDetailBuilder;
import de.elmenex.messeapp.core.detail.ProductDetailPresenterBuilder;
import de.elmenex.messeapp.core.detail.TicketDetailPresenterBuilder;
import de.elmenex.messeapp.core.detail.TrademarkDetailPresenterBuilder;
import de.elmenex.messeapp.core.exhibitor.filter.ExhibitorStringListBuilder;
import de.elmenex.messeapp.core.exhibitor.filter.ExhibitorListAzFactory;
import de.elmenex.messeapp.core.standmarks.HallplanBuilder;
import de.elmenex.messeapp.core.fairlist.sort.CategoryBuilder;
import de.elmenex.messeapp.core.favorites2.IdFilterBuilder;
import de.elmenex.messeapp.core.linklists.LinkListBuilder;
import de.elmenex.messeapp.core.favorites3.ItemBuilder;
import de.elmenex.messeapp.core.matchpageitems.AccountActivationPageItemBuilder;
import de.elmenex.messeapp.core.pageitem2.ProfileSettingsPageItemBuilder;
import de.elmenex.messeapp.core.appointment.AppointmentListBuilder;
import de.elmenex.messeapp.core.fairlist.FairListBuilder;
import de.elmenex.messeapp.core.l6.r.days.DayListBuilder;
import de.elmenex.messeapp.core.eventlist.DayEventListBuilder;
import de.elmenex.messeapp.core.l6.r.days.SubEventListBuilder;
import de.elmenex.messeapp.core.eventlist.EventFilter;
import de.elmenex.messeapp.core.stopevent.StopEventListPageItemBuilder;
import de.elmenex.messeapp.core.screens.navigation.FavoritesExportPageBuilder;
import de.elmenex.messeapp.core.halllists.HallListBuilder;
import de.elmenex.messeapp.core.pageitem.PersonListPageBuilder;
import de.elmenex.messeapp.core.injection.lists.lostfound.LostAndFoundPageItemBuilder;
import de.elmenex.messeapp.core.screens.navigation.NavigationPageWithCountBuilder;
import de.elmenex.messeapp.core.screens.navigation.LayoutPageBuilder;
import de.elmenex.messeapp.core.screens.navigation.NavigationPageBuilderWithCount;
import de.elmenex.messeapp.core.newslist.NewsListBuilder;
import de.elmenex.messeapp.core.pageitem2.ExhibitorPageBuilder;
import de.elmenex.messeapp.core.productlist.ProductListPageBuilder;
import de.elmenex.messeapp.core.favorites2.ItemTypeFilterBuilder;
import de.elmenex.messeapp.core.favorites2.GlobalSearchPageBuilder;
import de.elmenex.messeapp.core.fairlist.sort.MatchCategoryListBuilder;
import de.elmenex.messeapp.core.exhibitor.filter.ExhibitorListBuilder;
import de.elmenex.messeapp.core.ticketlist.TicketListPageProvider;
import de.elmenex.messeapp.core.factory.TopicConfigDetailsPageBuilder;
import de.elmenex.messeapp.core.trademark.TrademarkListBuilder;
import de.elmenex.messeapp.core.pageitem2.MatchInterestsBuilder;
import de.elmenex.messeapp.core.pageitem.MatchListItemBuilder;
import de.elmenex.messeapp.core.matchpageitems.MatchListsPageItemBuilder;
import de.elmenex.messeapp.core.matchpageitems.MatchQRCodePageItemBuilder;
import de.elmenex.messeapp.core.pageitem2.ActivityPageItemBuilder;
import de.elmenex.messeapp.core.pageitem2.FragmentPageItemBuilder;
import de.elmenex.messeapp.core.camera.CameraPageBuilder;
import de.elmenex.messeapp.core.pageitem2.ExternalLinkPageItemBuilder;
import de.elmenex.messeapp.core.injection.image.GalleryOverviewPageBuilder;
import de.elmenex.messeapp.core.injection.image.ImagePageBuilder;
import de.elmenex.messeapp.core.injection.web.WebPageBuilder;
import de.elmenex.messeapp.core.pageitem2.PdfDocumentPageItemBuilder;
import de.elmenex.messeapp.core.pageitem2.ExhibitorListPageBuilder;
import de.elmenex.messeapp.core.pageitem2.PdfPageItemBuilder;
import de.elmenex.messeapp.core.favorites2.PersonFavoritesListBuilder;
import de.elmenex.messeapp.core.pageitem.PersonListBuilder;
import de.elmenex.messeapp.core.routing2.RoutingPlanningPageBuilder;
import de.elmenex.messeapp.core.routing2.RoutingGatePageBuilder;
import de.elmenex.messeapp.core.routing2.GatePickerPageBuilder;
import de.elmenex.messeapp.core.routing2.GatePickerFragmentPageBuilder;
import de.elmenex.messeapp.core.routing2.RouteSelectionPageBuilder;
import de.elmenex.messeapp.core.routing2.DatedPageBuilder;
import de.elmenex.messeapp.core.routing2.RoutingRoutePageBuilder;
import de.elmenex.messeapp.core.routing2.TopicDaySelectionPageBuilder;
import de.elmenex.messeapp.core.injection.qrcode.QrCodeScannerPageBuilder;
import de.elmenex.messeapp.core.injection.qrcode.QrCodeViewPageBuilder;
import de.elmenex.messeapp.core.factory.TopicConfigListPageBuilder;
import de.elmenex.messeapp.core.pageitem2.TwitterPageItemBuilder;
import de.elmenex.messeapp.core.l6.r.exhibitor.ExhibitorStandsPage;
import de.elmenex.messeapp.core.timeline.TimelineViewBuilder;

import javax.inject.Provider;

/**
 * Static setters for the injected provider fields of {@link PageManager}.
 */
public final class InjectorFieldBinder {

    /**
     * Unlike every other setter here, this one stores a provider of the drawer activity rather
     * than of a page builder.
     */
    public static void setActivityProvider(PageManager pageManager, Provider<BaseDrawerActivity> v) {
        pageManager.activityProvider = v;
    }

    public static void setAccountActivationPageItemBuilderProvider(PageManager pageManager, Provider<AccountActivationPageItemBuilder> v) {
        pageManager.accountActivationPageItemBuilderProvider = v;
    }

    public static void setActivityPageItemBuilderProvider(PageManager pageManager, Provider<ActivityPageItemBuilder> v) {
        pageManager.activityPageItemBuilderProvider = v;
    }

    /**
     * The app-settings slot uses the general FragmentPageItemBuilder rather than a builder of its
     * own.
     */
    public static void setAppSettingsPageItemBuilderProvider(PageManager pageManager, Provider<FragmentPageItemBuilder> v) {
        pageManager.appSettingsPageItemBuilderProvider = v;
    }

    public static void setArticleActivityPageItemBuilderProvider(PageManager pageManager, Provider<ArticleActivityBuilder> v) {
        pageManager.articleActivityPageItemBuilderProvider = v;
    }

    /**
     * The article-detail-activity slot takes ArticleListFragmentNavigatorHost, while the
     * article-activity slot above takes ArticleActivityBuilder. Keep the two apart when retyping
     * either field.
     */
    public static void setArticleDetailActivityPageItemBuilderProvider(PageManager pageManager, Provider<ArticleListFragmentNavigatorHost> v) {
        pageManager.articleDetailActivityPageItemBuilderProvider = v;
    }

    /**
     * The article-details slot is typed as StandsBlock, from the same package as DayListBuilder
     * and SubEventListBuilder, so anything PageManager gets from it is a StandsBlock.
     */
    public static void setArticleDetailsPageItemBuilderProvider(PageManager pageManager, Provider<StandsBlock> v) {
        pageManager.articleDetailsPageItemBuilderProvider = v;
    }

    public static void setArticleListPageItemBuilderProvider(PageManager pageManager, Provider<ArticleListPresenterBuilder> v) {
        pageManager.articleListPageItemBuilderProvider = v;
    }

    public static void setCalendarEntryListPageItemBuilderProvider(PageManager pageManager, Provider<AppointmentListBuilder> v) {
        pageManager.calendarEntryListPageItemBuilderProvider = v;
    }

    public static void setCameraPageItemBuilderProvider(PageManager pageManager, Provider<CameraPageBuilder> v) {
        pageManager.cameraPageItemBuilderProvider = v;
    }

    /**
     * Plain categories use CategoryBuilder, while match categories use MatchCategoryListBuilder,
     * which comes from the same sort package.
     */
    public static void setCategoriesListPageItemBuilderProvider(PageManager pageManager, Provider<CategoryBuilder> v) {
        pageManager.categoriesListPageItemBuilderProvider = v;
    }

    /**
     * NavigationPageWithCountBuilder here and NavigationPageBuilderWithCount in the navigation
     * slot are two distinct imported classes whose names differ only in word order, so swapping
     * them fails to compile.
     */
    public static void setChildCountNavigationPageItemBuilderProvider(PageManager pageManager, Provider<NavigationPageWithCountBuilder> v) {
        pageManager.childCountNavigationPageItemBuilderProvider = v;
    }

    /**
     * The chat-message-list slot holds ChatsTab, and the chat-page slot below holds
     * ChatPageBuilder. Both come from the chat.list package.
     */
    public static void setChatMessageListPageItemBuilderProvider(PageManager pageManager, Provider<ChatsTab> v) {
        pageManager.chatMessageListPageItemBuilderProvider = v;
    }

    public static void setChatPageItemBuilderProvider(PageManager pageManager, Provider<ChatPageBuilder> v) {
        pageManager.chatPageItemBuilderProvider = v;
    }

    /**
     * The custom-entities list is built by FairListBuilder, which is also the type that a change
     * to this slot must keep.
     */
    public static void setCustomEntitiesListPageItemBuilderProvider(PageManager pageManager, Provider<FairListBuilder> v) {
        pageManager.customEntitiesListPageItemBuilderProvider = v;
    }

    /**
     * The event-dates day list uses DayListBuilder, while the events day list below uses
     * DayEventListBuilder from another package. The two slots are not interchangeable.
     */
    public static void setDaysListForEventDatesPageItemBuilderProvider(PageManager pageManager, Provider<DayListBuilder> v) {
        pageManager.daysListForEventDatesPageItemBuilderProvider = v;
    }

    public static void setDaysListForEventsPageItemBuilderProvider(PageManager pageManager, Provider<DayEventListBuilder> v) {
        pageManager.daysListForEventsPageItemBuilderProvider = v;
    }

    /**
     * The dynamic-detail slot takes SpecialFairDetailPresenterBuilder, which comes from the same
     * detail package as the event, exhibitor and news detail builders.
     */
    public static void setDynamicDetailPageItemBuilderProvider(PageManager pageManager, Provider<SpecialFairDetailPresenterBuilder> v) {
        pageManager.dynamicDetailPageItemBuilderProvider = v;
    }

    public static void setEditionDetailActivityPageItemBuilderProvider(PageManager pageManager, Provider<EditionDetailBuilder> v) {
        pageManager.editionDetailActivityPageItemBuilderProvider = v;
    }

    /**
     * The entity-list slot takes IdFilterBuilder from favorites2, the package that also supplies
     * the search and person-favorites builders.
     */
    public static void setEntityListPageItemBuilderProvider(PageManager pageManager, Provider<IdFilterBuilder> v) {
        pageManager.entityListPageItemBuilderProvider = v;
    }

    public static void setEventDateDetailsPageItemBuilderProvider(PageManager pageManager, Provider<EventDateDetailPresenterBuilder> v) {
        pageManager.eventDateDetailsPageItemBuilderProvider = v;
    }

    /**
     * The event-dates list takes SubEventListBuilder, which is distinct from both day-list
     * builders above.
     */
    public static void setEventDatesListPageItemBuilderProvider(PageManager pageManager, Provider<SubEventListBuilder> v) {
        pageManager.eventDatesListPageItemBuilderProvider = v;
    }

    public static void setEventDetailsPageItemBuilderProvider(PageManager pageManager, Provider<EventDetailPresenterBuilder> v) {
        pageManager.eventDetailsPageItemBuilderProvider = v;
    }

    /**
     * The events-list slot is typed as EventFilter, not as a builder class name.
     */
    public static void setEventsListPageItemBuilderProvider(PageManager pageManager, Provider<EventFilter> v) {
        pageManager.eventsListPageItemBuilderProvider = v;
    }

    public static void setExhibitorDetailsPageItemBuilderProvider(PageManager pageManager, Provider<ExhibitorDetailPresenterBuilder> v) {
        pageManager.exhibitorDetailsPageItemBuilderProvider = v;
    }

    /**
     * Exhibitor string attributes use ExhibitorStringListBuilder. The exhibitors list below uses
     * ExhibitorListAzFactory from the same filter package.
     */
    public static void setExhibitorStringAttributeListPageItemBuilderProvider(PageManager pageManager, Provider<ExhibitorStringListBuilder> v) {
        pageManager.exhibitorStringAttributeListPageItemBuilderProvider = v;
    }

    public static void setExhibitorsListPageItemBuilderProvider(PageManager pageManager, Provider<ExhibitorListAzFactory> v) {
        pageManager.exhibitorsListPageItemBuilderProvider = v;
    }

    public static void setExternalLinkPageItemBuilderProvider(PageManager pageManager, Provider<ExternalLinkPageItemBuilder> v) {
        pageManager.externalLinkPageItemBuilderProvider = v;
    }

    /**
     * The favorite-navigation slot takes FavoritesExportPageBuilder from screens.navigation.
     */
    public static void setFavoriteNavigationPageItemBuilderProvider(PageManager pageManager, Provider<FavoritesExportPageBuilder> v) {
        pageManager.favoriteNavigationPageItemBuilderProvider = v;
    }

    /**
     * The simple name WebPageBuilder is already taken by the injection.web import, so this
     * pageitem2 class is named in full. The feedback slot therefore holds a different type from
     * the info and web slots.
     */
    public static void setFeedbackPageItemBuilderProvider(PageManager pageManager, Provider<de.elmenex.messeapp.core.pageitem2.WebPageBuilder> v) {
        pageManager.feedbackPageItemBuilderProvider = v;
    }

    /**
     * The flexible-navigation slot takes LayoutPageBuilder, from the same package as the two
     * count-based navigation builders.
     */
    public static void setFlexibleNavigationPageItemBuilderProvider(PageManager pageManager, Provider<LayoutPageBuilder> v) {
        pageManager.flexibleNavigationPageItemBuilderProvider = v;
    }

    /**
     * The two search slots use different favorites2 builders: ItemTypeFilterBuilder for the plain
     * list and GlobalSearchPageBuilder for the variant with match lists.
     */
    public static void setGlobalSearchListPageItemBuilderProvider(PageManager pageManager, Provider<ItemTypeFilterBuilder> v) {
        pageManager.globalSearchListPageItemBuilderProvider = v;
    }

    public static void setGlobalSearchWithMatchListsPageItemBuilderProvider(PageManager pageManager, Provider<GlobalSearchPageBuilder> v) {
        pageManager.globalSearchWithMatchListsPageItemBuilderProvider = v;
    }

    public static void setHallplanPageItemBuilderProvider(PageManager pageManager, Provider<HallplanBuilder> v) {
        pageManager.hallplanPageItemBuilderProvider = v;
    }

    public static void setHallsListPageItemBuilderProvider(PageManager pageManager, Provider<HallListBuilder> v) {
        pageManager.hallsListPageItemBuilderProvider = v;
    }

    /**
     * Gallery overview and single image both come from injection.image, but they are separate
     * builder types.
     */
    public static void setImageGalleryOverviewPageItemBuilderProvider(PageManager pageManager, Provider<GalleryOverviewPageBuilder> v) {
        pageManager.imageGalleryOverviewPageItemBuilderProvider = v;
    }

    public static void setImagePageItemBuilderProvider(PageManager pageManager, Provider<ImagePageBuilder> v) {
        pageManager.imagePageItemBuilderProvider = v;
    }

    /**
     * Takes the imported injection.web WebPageBuilder, the same type as the web-page slot at the
     * end. Only the feedback slot uses the pageitem2 class of that name.
     */
    public static void setInfoPageItemBuilderProvider(PageManager pageManager, Provider<WebPageBuilder> v) {
        pageManager.infoPageItemBuilderProvider = v;
    }

    public static void setInternalPdfPageItemBuilderProvider(PageManager pageManager, Provider<PdfDocumentPageItemBuilder> v) {
        pageManager.internalPdfPageItemBuilderProvider = v;
    }

    public static void setLinksListPageItemBuilderProvider(PageManager pageManager, Provider<LinkListBuilder> v) {
        pageManager.linksListPageItemBuilderProvider = v;
    }

    public static void setLostAndFoundPageItemBuilderProvider(PageManager pageManager, Provider<LostAndFoundPageItemBuilder> v) {
        pageManager.lostAndFoundPageItemBuilderProvider = v;
    }

    /**
     * The map slot takes PersonListPageBuilder, while the persons-list slot takes
     * PersonListBuilder. Both come from the pageitem package, and the names differ only by "Page".
     */
    public static void setMapPageItemBuilderProvider(PageManager pageManager, Provider<PersonListPageBuilder> v) {
        pageManager.mapPageItemBuilderProvider = v;
    }

    public static void setMatchCategoriesListPageItemBuilderProvider(PageManager pageManager, Provider<MatchCategoryListBuilder> v) {
        pageManager.matchCategoriesListPageItemBuilderProvider = v;
    }

    public static void setMatchInterestsPageItemBuilderProvider(PageManager pageManager, Provider<MatchInterestsBuilder> v) {
        pageManager.matchInterestsPageItemBuilderProvider = v;
    }

    /**
     * Match items use MatchListItemBuilder from pageitem, while match lists and the match QR code
     * use builders from matchpageitems.
     */
    public static void setMatchItemsListPageItemBuilderProvider(PageManager pageManager, Provider<MatchListItemBuilder> v) {
        pageManager.matchItemsListPageItemBuilderProvider = v;
    }

    public static void setMatchListsPageItemBuilderProvider(PageManager pageManager, Provider<MatchListsPageItemBuilder> v) {
        pageManager.matchListsPageItemBuilderProvider = v;
    }

    public static void setMatchQRCodePageItemBuilderProvider(PageManager pageManager, Provider<MatchQRCodePageItemBuilder> v) {
        pageManager.matchQRCodePageItemBuilderProvider = v;
    }

    public static void setNavigationPageItemBuilderProvider(PageManager pageManager, Provider<NavigationPageBuilderWithCount> v) {
        pageManager.navigationPageItemBuilderProvider = v;
    }

    public static void setNewsItemDetailsPageItemBuilderProvider(PageManager pageManager, Provider<NewsDetailPresenterBuilder> v) {
        pageManager.newsItemDetailsPageItemBuilderProvider = v;
    }

    public static void setNewsItemsListPageItemBuilderProvider(PageManager pageManager, Provider<NewsListBuilder> v) {
        pageManager.newsItemsListPageItemBuilderProvider = v;
    }

    /**
     * The notes-list slot takes ItemBuilder from favorites3, the only builder from that package in
     * this class.
     */
    public static void setNotesListPageItemBuilderProvider(PageManager pageManager, Provider<ItemBuilder> v) {
        pageManager.notesListPageItemBuilderProvider = v;
    }

    /**
     * The options slot takes ExhibitorPageBuilder. Do not confuse it with
     * ExhibitorListPageBuilder, ExhibitorListBuilder or ExhibitorListAzFactory, which feed other
     * slots.
     */
    public static void setOptionsPageItemBuilderProvider(PageManager pageManager, Provider<ExhibitorPageBuilder> v) {
        pageManager.optionsPageItemBuilderProvider = v;
    }

    /**
     * pageItemBuilderProvider stores a provider of the generic PageItemBuilder.
     */
    public static void setPageItemBuilderProvider(PageManager pageManager, Provider<PageItemBuilder> v) {
        // The raw type means the compiler checks no type arguments of PageItemBuilder at this
        // assignment.
        pageManager.pageItemBuilderProvider = v;
    }

    /**
     * The page-not-available slot takes ExhibitorListPageBuilder from pageitem2.
     */
    public static void setPageNotAvailablePageItemBuilderProvider(PageManager pageManager, Provider<ExhibitorListPageBuilder> v) {
        pageManager.pageNotAvailablePageItemBuilderProvider = v;
    }

    /**
     * Two PDF slots exist: this one takes PdfPageItemBuilder, and the internal-PDF slot takes
     * PdfDocumentPageItemBuilder.
     */
    public static void setPdfPageItemBuilderProvider(PageManager pageManager, Provider<PdfPageItemBuilder> v) {
        pageManager.pdfPageItemBuilderProvider = v;
    }

    /**
     * The person-to-entity binding list takes PersonFavoritesListBuilder, not either person list
     * builder.
     */
    public static void setPersonBindingToEntityListPageItemBuilderProvider(PageManager pageManager, Provider<PersonFavoritesListBuilder> v) {
        pageManager.personBindingToEntityListPageItemBuilderProvider = v;
    }

    public static void setPersonDetailsPageItemBuilderProvider(PageManager pageManager, Provider<PersonDetailBuilder> v) {
        pageManager.personDetailsPageItemBuilderProvider = v;
    }

    public static void setPersonsListPageItemBuilderProvider(PageManager pageManager, Provider<PersonListBuilder> v) {
        pageManager.personsListPageItemBuilderProvider = v;
    }

    public static void setProductDetailsPageItemBuilderProvider(PageManager pageManager, Provider<ProductDetailPresenterBuilder> v) {
        pageManager.productDetailsPageItemBuilderProvider = v;
    }

    public static void setProductsListPageItemBuilderProvider(PageManager pageManager, Provider<ProductListPageBuilder> v) {
        pageManager.productsListPageItemBuilderProvider = v;
    }

    public static void setProfileSettingsPageItemBuilderProvider(PageManager pageManager, Provider<ProfileSettingsPageItemBuilder> v) {
        pageManager.profileSettingsPageItemBuilderProvider = v;
    }

    public static void setQrCodeScannerPageItemBuilderProvider(PageManager pageManager, Provider<QrCodeScannerPageBuilder> v) {
        pageManager.qrCodeScannerPageItemBuilderProvider = v;
    }

    /**
     * Scanner and scanner result both come from injection.qrcode but use separate builders, for
     * scanning and for viewing.
     */
    public static void setQrCodeScannerResultPageItemBuilderProvider(PageManager pageManager, Provider<QrCodeViewPageBuilder> v) {
        pageManager.qrCodeScannerResultPageItemBuilderProvider = v;
    }

    /**
     * The routing slots take seven builder types from routing2. Here the destination list takes
     * RoutingPlanningPageBuilder.
     */
    public static void setRoutingDestinationListPageItemBuilderProvider(PageManager pageManager, Provider<RoutingPlanningPageBuilder> v) {
        pageManager.routingDestinationListPageItemBuilderProvider = v;
    }

    public static void setRoutingGatePageItemBuilderProvider(PageManager pageManager, Provider<RoutingGatePageBuilder> v) {
        pageManager.routingGatePageItemBuilderProvider = v;
    }

    /**
     * The gate-picker slot takes GatePickerPageBuilder, and the routing-info slot below takes the
     * separate GatePickerFragmentPageBuilder.
     */
    public static void setRoutingGatePickerPageItemBuilderProvider(PageManager pageManager, Provider<GatePickerPageBuilder> v) {
        pageManager.routingGatePickerPageItemBuilderProvider = v;
    }

    public static void setRoutingInfoPageItemBuilderProvider(PageManager pageManager, Provider<GatePickerFragmentPageBuilder> v) {
        pageManager.routingInfoPageItemBuilderProvider = v;
    }

    /**
     * The routing item list takes RouteSelectionPageBuilder, and the plain routing slot below
     * takes DatedPageBuilder.
     */
    public static void setRoutingItemListPageItemBuilderProvider(PageManager pageManager, Provider<RouteSelectionPageBuilder> v) {
        pageManager.routingItemListPageItemBuilderProvider = v;
    }

    public static void setRoutingPageItemBuilderProvider(PageManager pageManager, Provider<DatedPageBuilder> v) {
        pageManager.routingPageItemBuilderProvider = v;
    }

    public static void setRoutingRoutePageItemBuilderProvider(PageManager pageManager, Provider<RoutingRoutePageBuilder> v) {
        pageManager.routingRoutePageItemBuilderProvider = v;
    }

    /**
     * The session slot takes TwitterPageItemBuilder.
     */
    public static void setSessionPageItemBuilderProvider(PageManager pageManager, Provider<TwitterPageItemBuilder> v) {
        pageManager.sessionPageItemBuilderProvider = v;
    }

    public static void setStopEventListPageItemBuilderProvider(PageManager pageManager, Provider<StopEventListPageItemBuilder> v) {
        pageManager.stopEventListPageItemBuilderProvider = v;
    }

    /**
     * The stand-bindings list takes ExhibitorListBuilder, while the stands list below takes
     * ExhibitorStandsPage from l6.r.exhibitor.
     */
    public static void setStandBindingsListPageItemBuilderProvider(PageManager pageManager, Provider<ExhibitorListBuilder> v) {
        pageManager.standBindingsListPageItemBuilderProvider = v;
    }

    public static void setStandsListPageItemBuilderProvider(PageManager pageManager, Provider<ExhibitorStandsPage> v) {
        pageManager.standsListPageItemBuilderProvider = v;
    }

    public static void setTicketDetailsPageItemBuilderProvider(PageManager pageManager, Provider<TicketDetailPresenterBuilder> v) {
        pageManager.ticketDetailsPageItemBuilderProvider = v;
    }

    /**
     * TicketListPageProvider is itself what the stored Provider yields, so a lookup through this
     * slot goes provider to TicketListPageProvider.
     */
    public static void setTicketListPageItemBuilderProvider(PageManager pageManager, Provider<TicketListPageProvider> v) {
        pageManager.ticketListPageItemBuilderProvider = v;
    }

    /**
     * The ticket-scanner slot takes TopicConfigListPageBuilder, and the topic-config-details slot
     * takes TopicConfigDetailsPageBuilder. Both come from the factory package.
     */
    public static void setTicketScannerPageItemBuilderProvider(PageManager pageManager, Provider<TopicConfigListPageBuilder> v) {
        pageManager.ticketScannerPageItemBuilderProvider = v;
    }

    /**
     * The timeline slot takes TimelineViewBuilder.
     */
    public static void setTimelinePageItemBuilderProvider(PageManager pageManager, Provider<TimelineViewBuilder> v) {
        pageManager.timelinePageItemBuilderProvider = v;
    }

    public static void setTopicConfigDetailsPageItemBuilderProvider(PageManager pageManager, Provider<TopicConfigDetailsPageBuilder> v) {
        pageManager.topicConfigDetailsPageItemBuilderProvider = v;
    }

    /**
     * Topic day selection takes TopicDaySelectionPageBuilder from routing2, alongside the routing
     * builders.
     */
    public static void setTopicDaySelectionPageItemBuilderProvider(PageManager pageManager, Provider<TopicDaySelectionPageBuilder> v) {
        pageManager.topicDaySelectionPageItemBuilderProvider = v;
    }

    public static void setTrademarkDetailsPageItemBuilderProvider(PageManager pageManager, Provider<TrademarkDetailPresenterBuilder> v) {
        pageManager.trademarkDetailsPageItemBuilderProvider = v;
    }

    public static void setTrademarksListPageItemBuilderProvider(PageManager pageManager, Provider<TrademarkListBuilder> v) {
        pageManager.trademarksListPageItemBuilderProvider = v;
    }

    /**
     * Items built through this HomeUpdateProvider come out with updateRequested true. When shown
     * outside the dashboard, they finish the activity with a runUpdate result.
     */
    public static void setUpdateDataPageItemBuilderProvider(PageManager pageManager, Provider<HomeUpdateProvider> v) {
        pageManager.updateDataPageItemBuilderProvider = v;
    }

    /**
     * Same injection.web type as the info slot, so one provider can be passed to both setters.
     */
    public static void setWebPageBuilderProvider(PageManager pageManager, Provider<WebPageBuilder> v) {
        pageManager.webPageBuilderProvider = v;
    }
}
