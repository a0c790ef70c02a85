package de.elmenex.messeapp.core.injection;

import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.article.content.detail.ArticleDetailsPageItemBuilder;
import de.elmenex.messeapp.core.article.pages.ArticleActivityPageItemBuilder;
import de.elmenex.messeapp.core.article.pages.ArticleDetailActivityPageItemBuilder;
import de.elmenex.messeapp.core.article.pages.ArticleListPageItemBuilder;
import de.elmenex.messeapp.core.edition.EditionDetailActivityPageItemBuilder;
import de.elmenex.messeapp.core.injection.chat.ChatMessageListPageItemBuilder;
import de.elmenex.messeapp.core.injection.chat.ChatPageItemBuilder;
import de.elmenex.messeapp.core.injection.detail.DynamicDetailPageItemBuilder;
import de.elmenex.messeapp.core.injection.detail.EventDateDetailsPageItemBuilder;
import de.elmenex.messeapp.core.injection.detail.EventDetailsPageItemBuilder;
import de.elmenex.messeapp.core.injection.detail.ExhibitorDetailsPageItemBuilder;
import de.elmenex.messeapp.core.injection.detail.NewsItemDetailsPageItemBuilder;
import de.elmenex.messeapp.core.injection.detail.PersonDetailsPageItemBuilder;
import de.elmenex.messeapp.core.injection.detail.ProductDetailsPageItemBuilder;
import de.elmenex.messeapp.core.injection.detail.TicketDetailsPageItemBuilder;
import de.elmenex.messeapp.core.injection.detail.TrademarkDetailsPageItemBuilder;
import de.elmenex.messeapp.core.injection.exhibitor.ExhibitorStringAttributeListPageItemBuilder;
import de.elmenex.messeapp.core.injection.exhibitor.ExhibitorsListPageItemBuilder;
import de.elmenex.messeapp.core.injection.hallplan.HallplanPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.CategoriesListPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.EntityListPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.LinksListPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.NotesListPageItemBuilder;
import de.elmenex.messeapp.core.matchpageitems.AccountActivationPageItemBuilder;
import de.elmenex.messeapp.core.pageitem2.ProfileSettingsPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.calendar.CalendarEntryListPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.custom.CustomEntitiesListPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.days.DaysListForEventDatesPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.days.DaysListForEventsPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.event.EventDatesListPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.event.EventsListPageItemBuilder;
import de.elmenex.messeapp.core.stopevent.StopEventListPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.favorites.FavoriteNavigationPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.hall.HallsListPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.hall.MapPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.lostfound.LostAndFoundPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.navigation.ChildCountNavigationPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.navigation.FlexibleNavigationPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.navigation.NavigationPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.news.NewsItemsListPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.options.OptionsPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.product.ProductsListPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.search.GlobalSearchListPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.search.GlobalSearchWithMatchListsPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.search.MatchCategoriesListPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.standbinding.StandBindingsListPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.tickets.TicketListPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.topic.TopicConfigDetailsPageItemBuilder;
import de.elmenex.messeapp.core.injection.lists.trademark.TrademarksListPageItemBuilder;
import de.elmenex.messeapp.core.injection.match.MatchInterestsPageItemBuilder;
import de.elmenex.messeapp.core.injection.match.MatchItemsListPageItemBuilder;
import de.elmenex.messeapp.core.matchpageitems.MatchListsPageItemBuilder;
import de.elmenex.messeapp.core.matchpageitems.MatchQRCodePageItemBuilder;
import de.elmenex.messeapp.core.pageitem2.ActivityPageItemBuilder;
import de.elmenex.messeapp.core.injection.pages.AppSettingsPageItemBuilder;
import de.elmenex.messeapp.core.injection.pages.CameraPageItemBuilder;
import de.elmenex.messeapp.core.pageitem2.ExternalLinkPageItemBuilder;
import de.elmenex.messeapp.core.injection.pages.FeedbackPageItemBuilder;
import de.elmenex.messeapp.core.injection.pages.ImageGalleryOverviewPageItemBuilder;
import de.elmenex.messeapp.core.injection.pages.ImagePageItemBuilder;
import de.elmenex.messeapp.core.injection.pages.InfoPageItemBuilder;
import de.elmenex.messeapp.core.injection.pages.InternalPdfPageItemBuilder;
import de.elmenex.messeapp.core.injection.pages.PageNotAvailablePageItemBuilder;
import de.elmenex.messeapp.core.pageitem2.PdfPageItemBuilder;
import de.elmenex.messeapp.core.injection.pages.WebPageBuilder;
import de.elmenex.messeapp.core.injection.person.PersonBindingToEntityListPageItemBuilder;
import de.elmenex.messeapp.core.injection.person.PersonsListPageItemBuilder;
import de.elmenex.messeapp.core.injection.routing.RoutingDestinationListPageItemBuilder;
import de.elmenex.messeapp.core.injection.routing.RoutingGatePageItemBuilder;
import de.elmenex.messeapp.core.injection.routing.RoutingGatePickerPageItemBuilder;
import de.elmenex.messeapp.core.injection.routing.RoutingInfoPageItemBuilder;
import de.elmenex.messeapp.core.injection.routing.RoutingItemListPageItemBuilder;
import de.elmenex.messeapp.core.injection.routing.RoutingPageItemBuilder;
import de.elmenex.messeapp.core.injection.routing.RoutingRoutePageItemBuilder;
import de.elmenex.messeapp.core.injection.routing.TopicDaySelectionPageItemBuilder;
import de.elmenex.messeapp.core.injection.scanner.QrCodeScannerPageItemBuilder;
import de.elmenex.messeapp.core.injection.scanner.QrCodeScannerResultPageItemBuilder;
import de.elmenex.messeapp.core.injection.scanner.TicketScannerPageItemBuilder;
import de.elmenex.messeapp.core.injection.session.SessionPageItemBuilder;
import de.elmenex.messeapp.core.injection.stand.StandsListPageItemBuilder;
import de.elmenex.messeapp.core.timeline.TimelinePageItemBuilder;

import javax.inject.Provider;

/**
 * Static setters for the injected provider fields of {@link PageManager}.
 */
public final class InjectorFieldBinder {

    /**
     * Each setter writes one provider field of the given PageManager directly, so the fields must
     * be visible from this package; a field that is never set stays null and fails only when that
     * page type is first built.
     */
    public static void setActivityProvider(PageManager pageManager, Provider<BaseDrawerActivity> v) {
        pageManager.activityProvider = v;
    }

    /**
     * Replaces any earlier value; calling a setter twice keeps only the last provider.
     */
    public static void setAccountActivationPageItemBuilderProvider(PageManager pageManager, Provider<AccountActivationPageItemBuilder> v) {
        pageManager.accountActivationPageItemBuilderProvider = v;
    }

    /**
     * Storing a Provider rather than an instance means every get() may hand out a fresh builder,
     * so builders keep no state between pages.
     */
    public static void setActivityPageItemBuilderProvider(PageManager pageManager, Provider<ActivityPageItemBuilder> v) {
        pageManager.activityPageItemBuilderProvider = v;
    }

    /**
     * The setter does not check for null; a null provider is stored as given.
     */
    public static void setAppSettingsPageItemBuilderProvider(PageManager pageManager, Provider<AppSettingsPageItemBuilder> v) {
        pageManager.appSettingsPageItemBuilderProvider = v;
    }

    /**
     * Field and parameter types must match exactly, since the assignment is checked at compile
     * time.
     */
    public static void setArticleActivityPageItemBuilderProvider(PageManager pageManager, Provider<ArticleActivityPageItemBuilder> v) {
        pageManager.articleActivityPageItemBuilderProvider = v;
    }

    /**
     * Renaming a PageManager field requires renaming the matching setter here as well.
     */
    public static void setArticleDetailActivityPageItemBuilderProvider(PageManager pageManager, Provider<ArticleDetailActivityPageItemBuilder> v) {
        pageManager.articleDetailActivityPageItemBuilderProvider = v;
    }

    /**
     * Each setter assigns one PageManager field and leaves all other fields untouched.
     */
    public static void setArticleDetailsPageItemBuilderProvider(PageManager pageManager, Provider<ArticleDetailsPageItemBuilder> v) {
        pageManager.articleDetailsPageItemBuilderProvider = v;
    }

    /**
     * The setters are static, so any code in the app holding a PageManager can rebind its
     * providers.
     */
    public static void setArticleListPageItemBuilderProvider(PageManager pageManager, Provider<ArticleListPageItemBuilder> v) {
        pageManager.articleListPageItemBuilderProvider = v;
    }

    /**
     * The calendar entry list builder comes from the lists.calendar package.
     */
    public static void setCalendarEntryListPageItemBuilderProvider(PageManager pageManager, Provider<CalendarEntryListPageItemBuilder> v) {
        pageManager.calendarEntryListPageItemBuilderProvider = v;
    }

    public static void setCameraPageItemBuilderProvider(PageManager pageManager, Provider<CameraPageItemBuilder> v) {
        pageManager.cameraPageItemBuilderProvider = v;
    }

    public static void setCategoriesListPageItemBuilderProvider(PageManager pageManager, Provider<CategoriesListPageItemBuilder> v) {
        pageManager.categoriesListPageItemBuilderProvider = v;
    }

    public static void setChildCountNavigationPageItemBuilderProvider(PageManager pageManager, Provider<ChildCountNavigationPageItemBuilder> v) {
        pageManager.childCountNavigationPageItemBuilderProvider = v;
    }

    public static void setChatMessageListPageItemBuilderProvider(PageManager pageManager, Provider<ChatMessageListPageItemBuilder> v) {
        pageManager.chatMessageListPageItemBuilderProvider = v;
    }

    public static void setChatPageItemBuilderProvider(PageManager pageManager, Provider<ChatPageItemBuilder> v) {
        pageManager.chatPageItemBuilderProvider = v;
    }

    public static void setCustomEntitiesListPageItemBuilderProvider(PageManager pageManager, Provider<CustomEntitiesListPageItemBuilder> v) {
        pageManager.customEntitiesListPageItemBuilderProvider = v;
    }

    public static void setDaysListForEventDatesPageItemBuilderProvider(PageManager pageManager, Provider<DaysListForEventDatesPageItemBuilder> v) {
        pageManager.daysListForEventDatesPageItemBuilderProvider = v;
    }

    public static void setDaysListForEventsPageItemBuilderProvider(PageManager pageManager, Provider<DaysListForEventsPageItemBuilder> v) {
        pageManager.daysListForEventsPageItemBuilderProvider = v;
    }

    public static void setDynamicDetailPageItemBuilderProvider(PageManager pageManager, Provider<DynamicDetailPageItemBuilder> v) {
        pageManager.dynamicDetailPageItemBuilderProvider = v;
    }

    public static void setEditionDetailActivityPageItemBuilderProvider(PageManager pageManager, Provider<EditionDetailActivityPageItemBuilder> v) {
        pageManager.editionDetailActivityPageItemBuilderProvider = v;
    }

    public static void setEntityListPageItemBuilderProvider(PageManager pageManager, Provider<EntityListPageItemBuilder> v) {
        pageManager.entityListPageItemBuilderProvider = v;
    }

    public static void setEventDateDetailsPageItemBuilderProvider(PageManager pageManager, Provider<EventDateDetailsPageItemBuilder> v) {
        pageManager.eventDateDetailsPageItemBuilderProvider = v;
    }

    public static void setEventDatesListPageItemBuilderProvider(PageManager pageManager, Provider<EventDatesListPageItemBuilder> v) {
        pageManager.eventDatesListPageItemBuilderProvider = v;
    }

    public static void setEventDetailsPageItemBuilderProvider(PageManager pageManager, Provider<EventDetailsPageItemBuilder> v) {
        pageManager.eventDetailsPageItemBuilderProvider = v;
    }

    public static void setEventsListPageItemBuilderProvider(PageManager pageManager, Provider<EventsListPageItemBuilder> v) {
        pageManager.eventsListPageItemBuilderProvider = v;
    }

    public static void setExhibitorDetailsPageItemBuilderProvider(PageManager pageManager, Provider<ExhibitorDetailsPageItemBuilder> v) {
        pageManager.exhibitorDetailsPageItemBuilderProvider = v;
    }

    public static void setExhibitorStringAttributeListPageItemBuilderProvider(PageManager pageManager, Provider<ExhibitorStringAttributeListPageItemBuilder> v) {
        pageManager.exhibitorStringAttributeListPageItemBuilderProvider = v;
    }

    public static void setExhibitorsListPageItemBuilderProvider(PageManager pageManager, Provider<ExhibitorsListPageItemBuilder> v) {
        pageManager.exhibitorsListPageItemBuilderProvider = v;
    }

    public static void setExternalLinkPageItemBuilderProvider(PageManager pageManager, Provider<ExternalLinkPageItemBuilder> v) {
        pageManager.externalLinkPageItemBuilderProvider = v;
    }

    public static void setFavoriteNavigationPageItemBuilderProvider(PageManager pageManager, Provider<FavoriteNavigationPageItemBuilder> v) {
        pageManager.favoriteNavigationPageItemBuilderProvider = v;
    }

    public static void setFeedbackPageItemBuilderProvider(PageManager pageManager, Provider<FeedbackPageItemBuilder> v) {
        pageManager.feedbackPageItemBuilderProvider = v;
    }

    public static void setFlexibleNavigationPageItemBuilderProvider(PageManager pageManager, Provider<FlexibleNavigationPageItemBuilder> v) {
        pageManager.flexibleNavigationPageItemBuilderProvider = v;
    }

    public static void setGlobalSearchListPageItemBuilderProvider(PageManager pageManager, Provider<GlobalSearchListPageItemBuilder> v) {
        pageManager.globalSearchListPageItemBuilderProvider = v;
    }

    public static void setGlobalSearchWithMatchListsPageItemBuilderProvider(PageManager pageManager, Provider<GlobalSearchWithMatchListsPageItemBuilder> v) {
        pageManager.globalSearchWithMatchListsPageItemBuilderProvider = v;
    }

    public static void setHallplanPageItemBuilderProvider(PageManager pageManager, Provider<HallplanPageItemBuilder> v) {
        pageManager.hallplanPageItemBuilderProvider = v;
    }

    public static void setHallsListPageItemBuilderProvider(PageManager pageManager, Provider<HallsListPageItemBuilder> v) {
        pageManager.hallsListPageItemBuilderProvider = v;
    }

    public static void setImageGalleryOverviewPageItemBuilderProvider(PageManager pageManager, Provider<ImageGalleryOverviewPageItemBuilder> v) {
        pageManager.imageGalleryOverviewPageItemBuilderProvider = v;
    }

    public static void setImagePageItemBuilderProvider(PageManager pageManager, Provider<ImagePageItemBuilder> v) {
        pageManager.imagePageItemBuilderProvider = v;
    }

    public static void setInfoPageItemBuilderProvider(PageManager pageManager, Provider<InfoPageItemBuilder> v) {
        pageManager.infoPageItemBuilderProvider = v;
    }

    public static void setInternalPdfPageItemBuilderProvider(PageManager pageManager, Provider<InternalPdfPageItemBuilder> v) {
        pageManager.internalPdfPageItemBuilderProvider = v;
    }

    public static void setLinksListPageItemBuilderProvider(PageManager pageManager, Provider<LinksListPageItemBuilder> v) {
        pageManager.linksListPageItemBuilderProvider = v;
    }

    public static void setLostAndFoundPageItemBuilderProvider(PageManager pageManager, Provider<LostAndFoundPageItemBuilder> v) {
        pageManager.lostAndFoundPageItemBuilderProvider = v;
    }

    public static void setMapPageItemBuilderProvider(PageManager pageManager, Provider<MapPageItemBuilder> v) {
        pageManager.mapPageItemBuilderProvider = v;
    }

    public static void setMatchCategoriesListPageItemBuilderProvider(PageManager pageManager, Provider<MatchCategoriesListPageItemBuilder> v) {
        pageManager.matchCategoriesListPageItemBuilderProvider = v;
    }

    public static void setMatchInterestsPageItemBuilderProvider(PageManager pageManager, Provider<MatchInterestsPageItemBuilder> v) {
        pageManager.matchInterestsPageItemBuilderProvider = v;
    }

    public static void setMatchItemsListPageItemBuilderProvider(PageManager pageManager, Provider<MatchItemsListPageItemBuilder> v) {
        pageManager.matchItemsListPageItemBuilderProvider = v;
    }

    public static void setMatchListsPageItemBuilderProvider(PageManager pageManager, Provider<MatchListsPageItemBuilder> v) {
        pageManager.matchListsPageItemBuilderProvider = v;
    }

    public static void setMatchQRCodePageItemBuilderProvider(PageManager pageManager, Provider<MatchQRCodePageItemBuilder> v) {
        pageManager.matchQRCodePageItemBuilderProvider = v;
    }

    public static void setNavigationPageItemBuilderProvider(PageManager pageManager, Provider<NavigationPageItemBuilder> v) {
        pageManager.navigationPageItemBuilderProvider = v;
    }

    public static void setNewsItemDetailsPageItemBuilderProvider(PageManager pageManager, Provider<NewsItemDetailsPageItemBuilder> v) {
        pageManager.newsItemDetailsPageItemBuilderProvider = v;
    }

    public static void setNewsItemsListPageItemBuilderProvider(PageManager pageManager, Provider<NewsItemsListPageItemBuilder> v) {
        pageManager.newsItemsListPageItemBuilderProvider = v;
    }

    public static void setNotesListPageItemBuilderProvider(PageManager pageManager, Provider<NotesListPageItemBuilder> v) {
        pageManager.notesListPageItemBuilderProvider = v;
    }

    public static void setOptionsPageItemBuilderProvider(PageManager pageManager, Provider<OptionsPageItemBuilder> v) {
        pageManager.optionsPageItemBuilderProvider = v;
    }

    /**
     * The field name does not match the generic builder type it holds: pageItemBuilderProvider
     * stores a GenericPageItemBuilder provider.
     */
    public static void setPageItemBuilderProvider(PageManager pageManager, Provider<GenericPageItemBuilder> v) {
        pageManager.pageItemBuilderProvider = v;
    }

    public static void setPageNotAvailablePageItemBuilderProvider(PageManager pageManager, Provider<PageNotAvailablePageItemBuilder> v) {
        pageManager.pageNotAvailablePageItemBuilderProvider = v;
    }

    public static void setPdfPageItemBuilderProvider(PageManager pageManager, Provider<PdfPageItemBuilder> v) {
        pageManager.pdfPageItemBuilderProvider = v;
    }

    public static void setPersonBindingToEntityListPageItemBuilderProvider(PageManager pageManager, Provider<PersonBindingToEntityListPageItemBuilder> v) {
        pageManager.personBindingToEntityListPageItemBuilderProvider = v;
    }

    public static void setPersonDetailsPageItemBuilderProvider(PageManager pageManager, Provider<PersonDetailsPageItemBuilder> v) {
        pageManager.personDetailsPageItemBuilderProvider = v;
    }

    public static void setPersonsListPageItemBuilderProvider(PageManager pageManager, Provider<PersonsListPageItemBuilder> v) {
        pageManager.personsListPageItemBuilderProvider = v;
    }

    public static void setProductDetailsPageItemBuilderProvider(PageManager pageManager, Provider<ProductDetailsPageItemBuilder> v) {
        pageManager.productDetailsPageItemBuilderProvider = v;
    }

    public static void setProductsListPageItemBuilderProvider(PageManager pageManager, Provider<ProductsListPageItemBuilder> v) {
        pageManager.productsListPageItemBuilderProvider = v;
    }

    public static void setProfileSettingsPageItemBuilderProvider(PageManager pageManager, Provider<ProfileSettingsPageItemBuilder> v) {
        pageManager.profileSettingsPageItemBuilderProvider = v;
    }

    public static void setQrCodeScannerPageItemBuilderProvider(PageManager pageManager, Provider<QrCodeScannerPageItemBuilder> v) {
        pageManager.qrCodeScannerPageItemBuilderProvider = v;
    }

    public static void setQrCodeScannerResultPageItemBuilderProvider(PageManager pageManager, Provider<QrCodeScannerResultPageItemBuilder> v) {
        pageManager.qrCodeScannerResultPageItemBuilderProvider = v;
    }

    public static void setRoutingDestinationListPageItemBuilderProvider(PageManager pageManager, Provider<RoutingDestinationListPageItemBuilder> v) {
        pageManager.routingDestinationListPageItemBuilderProvider = v;
    }

    public static void setRoutingGatePageItemBuilderProvider(PageManager pageManager, Provider<RoutingGatePageItemBuilder> v) {
        pageManager.routingGatePageItemBuilderProvider = v;
    }

    public static void setRoutingGatePickerPageItemBuilderProvider(PageManager pageManager, Provider<RoutingGatePickerPageItemBuilder> v) {
        pageManager.routingGatePickerPageItemBuilderProvider = v;
    }

    public static void setRoutingInfoPageItemBuilderProvider(PageManager pageManager, Provider<RoutingInfoPageItemBuilder> v) {
        pageManager.routingInfoPageItemBuilderProvider = v;
    }

    public static void setRoutingItemListPageItemBuilderProvider(PageManager pageManager, Provider<RoutingItemListPageItemBuilder> v) {
        pageManager.routingItemListPageItemBuilderProvider = v;
    }

    public static void setRoutingPageItemBuilderProvider(PageManager pageManager, Provider<RoutingPageItemBuilder> v) {
        pageManager.routingPageItemBuilderProvider = v;
    }

    public static void setRoutingRoutePageItemBuilderProvider(PageManager pageManager, Provider<RoutingRoutePageItemBuilder> v) {
        pageManager.routingRoutePageItemBuilderProvider = v;
    }

    public static void setSessionPageItemBuilderProvider(PageManager pageManager, Provider<SessionPageItemBuilder> v) {
        pageManager.sessionPageItemBuilderProvider = v;
    }

    /**
     * Declared out of alphabetical order relative to the stand setters; the order of setters has
     * no effect on behavior.
     */
    public static void setStopEventListPageItemBuilderProvider(PageManager pageManager, Provider<StopEventListPageItemBuilder> v) {
        pageManager.stopEventListPageItemBuilderProvider = v;
    }

    public static void setStandBindingsListPageItemBuilderProvider(PageManager pageManager, Provider<StandBindingsListPageItemBuilder> v) {
        pageManager.standBindingsListPageItemBuilderProvider = v;
    }

    public static void setStandsListPageItemBuilderProvider(PageManager pageManager, Provider<StandsListPageItemBuilder> v) {
        pageManager.standsListPageItemBuilderProvider = v;
    }

    public static void setTicketDetailsPageItemBuilderProvider(PageManager pageManager, Provider<TicketDetailsPageItemBuilder> v) {
        pageManager.ticketDetailsPageItemBuilderProvider = v;
    }

    public static void setTicketListPageItemBuilderProvider(PageManager pageManager, Provider<TicketListPageItemBuilder> v) {
        pageManager.ticketListPageItemBuilderProvider = v;
    }

    public static void setTicketScannerPageItemBuilderProvider(PageManager pageManager, Provider<TicketScannerPageItemBuilder> v) {
        pageManager.ticketScannerPageItemBuilderProvider = v;
    }

    public static void setTimelinePageItemBuilderProvider(PageManager pageManager, Provider<TimelinePageItemBuilder> v) {
        pageManager.timelinePageItemBuilderProvider = v;
    }

    public static void setTopicConfigDetailsPageItemBuilderProvider(PageManager pageManager, Provider<TopicConfigDetailsPageItemBuilder> v) {
        pageManager.topicConfigDetailsPageItemBuilderProvider = v;
    }

    public static void setTopicDaySelectionPageItemBuilderProvider(PageManager pageManager, Provider<TopicDaySelectionPageItemBuilder> v) {
        pageManager.topicDaySelectionPageItemBuilderProvider = v;
    }

    public static void setTrademarkDetailsPageItemBuilderProvider(PageManager pageManager, Provider<TrademarkDetailsPageItemBuilder> v) {
        pageManager.trademarkDetailsPageItemBuilderProvider = v;
    }

    public static void setTrademarksListPageItemBuilderProvider(PageManager pageManager, Provider<TrademarksListPageItemBuilder> v) {
        pageManager.trademarksListPageItemBuilderProvider = v;
    }

    /**
     * The field is named for an update-data page item but holds a HomeUpdateProvider, whose
     * build() yields a HomeUpdateHandler.
     */
    public static void setUpdateDataPageItemBuilderProvider(PageManager pageManager, Provider<HomeUpdateProvider> v) {
        pageManager.updateDataPageItemBuilderProvider = v;
    }

    /**
     * The field ends in BuilderProvider while the type is named WebPageBuilder, without the
     * PageItem part.
     */
    public static void setWebPageBuilderProvider(PageManager pageManager, Provider<WebPageBuilder> v) {
        pageManager.webPageBuilderProvider = v;
    }
}
