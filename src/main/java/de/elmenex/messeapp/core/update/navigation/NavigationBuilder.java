/*
 * Turns every FlexNaviItem stored in Realm into a page item and registers that page with the page
 * manager. The static build entry creates an instance bound to the injected page manager and
 * Realm. It walks all items synchronously and reports success, or any exception, as a boolean. For
 * each item, buildItem picks a page builder by item type and configures it from the item's fields,
 * such as its file, class name, filters or detail id. registerBuilder then applies the shared page
 * id, titles and badge; an item whose file, key or target record is missing yields no page. Menu
 * items first collect their child item ids from FlexNaviItemLink rows into position-indexed
 * groups. Each built page gets the item's parent tag and share context just before registration.
 */
package de.elmenex.messeapp.core.update.navigation;

import android.graphics.Color;
import android.util.Log;

import app.store.Identifiable;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.customentity.CustomEntity;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.realm.model.EventDate;
import de.elmenex.messeapp.core.realm.model.SectionPart;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.model.storage.Person;
import de.elmenex.messeapp.core.productbinding.Product;
import de.elmenex.messeapp.core.context.ShareContext;
import de.elmenex.messeapp.core.cache.trademark.TrademarkRecord;
import de.elmenex.messeapp.core.standmarks.HallplanBuilder;
import de.elmenex.messeapp.core.list.adapters.ExhibitorItemBinder;
import de.elmenex.messeapp.core.list.adapters.HallItemBinder;
import de.elmenex.messeapp.core.list.adapters.NavigationItemBinder;
import de.elmenex.messeapp.core.list.adapters.PublicTransportStopItemBinder;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageItemBuilder;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.detail.EventDateDetailPresenterBuilder;
import de.elmenex.messeapp.core.detail.EventDetailPresenterBuilder;
import de.elmenex.messeapp.core.detail.ExhibitorDetailPresenterBuilder;
import de.elmenex.messeapp.core.detail.NewsDetailPresenterBuilder;
import de.elmenex.messeapp.core.detail.PersonDetailBuilder;
import de.elmenex.messeapp.core.detail.ProductDetailPresenterBuilder;
import de.elmenex.messeapp.core.detail.SpecialFairDetailPresenterBuilder;
import de.elmenex.messeapp.core.detail.TrademarkDetailPresenterBuilder;
import de.elmenex.messeapp.core.pageitem2.ExternalLinkPageItemBuilder;
import de.elmenex.messeapp.core.pageitem2.PdfPageItemBuilder;
import de.elmenex.messeapp.core.injection.image.ImagePageBuilder;
import de.elmenex.messeapp.core.favorites2.ListMode;
import de.elmenex.messeapp.core.appointment.AppointmentList;
import de.elmenex.messeapp.core.appointment.AppointmentListBuilder;
import de.elmenex.messeapp.core.fairlist.sort.CategoryBuilder;
import de.elmenex.messeapp.core.eventlist.DayEventListBuilder;
import de.elmenex.messeapp.core.eventlist.EventFilter;
import de.elmenex.messeapp.core.l6.r.days.ListBuilderBase;
import de.elmenex.messeapp.core.l6.r.days.SubEventList;
import de.elmenex.messeapp.core.l6.r.days.SubEventListBuilder;
import de.elmenex.messeapp.core.exhibitor.filter.ExhibitorListBuilder;
import de.elmenex.messeapp.core.exhibitor.filter.ExhibitorStringListBuilder;
import de.elmenex.messeapp.core.exhibitor.filter.ListFilterBuilder;
import de.elmenex.messeapp.core.halllists.HallListBuilder;
import de.elmenex.messeapp.core.newslist.NewsListBuilder;
import de.elmenex.messeapp.core.pageitem.PersonListBuilder;
import de.elmenex.messeapp.core.productlist.ProductListPageBuilder;
import de.elmenex.messeapp.core.trademark.TrademarkListBuilder;
import de.elmenex.messeapp.core.screens.navigation.NavigationPageBuilder;
import de.elmenex.messeapp.core.injection.web.WebPageBuilder;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviItem;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviItemLink;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.AssetHelper;

import io.reactivex.Observable;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.RealmObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The constructor is private, so instances come only from build(), and each one serves a single
 * pass over the navigation items.
 */
public class NavigationBuilder {

    /**
     * Supplies every page builder used below and receives each finished page through
     * registerPageItem.
     */
    private PageManager pageManager;
    /**
     * Every query in this class runs on this Realm: the items, the menu links and the detail
     * targets checked by existsById.
     */
    private Realm realm;

    /**
     * Both dependencies are read from AppHolder.component at construction, so that component must
     * be set up before build() is called.
     */
    private NavigationBuilder() {
        pageManager = AppHolder.component.pageManager();
        realm = AppHolder.component.realm();
    }

    /**
     * Returns true only when every item was processed. The first exception from any item stops the
     * pass, is logged, and turns into false; items handled before it have already been passed to
     * registerPageItem.
     */
    public static boolean build() {
        try {
            (new NavigationBuilder()).buildItems();
        } catch (Exception e) {
            Log.e("NavigationBuilder", "build: " + e);
            e.printStackTrace();
            return false;
        }

        return true;
    }

    private void buildItems() {
        // blockingForEach runs buildItem for each result on the calling thread and returns after
        // the last one, so Realm objects are never used on another thread. An exception thrown
        // inside buildItem ends the loop and propagates to build().
        Observable.fromIterable(realm.where(FlexNaviItem.class).findAll()).blockingForEach(this::buildItem);
    }

    /**
     * pageItem stays null when the type is not handled, or when the item's file, list key or
     * detail target is missing or unknown; in that case nothing is registered for the item.
     */
    private void buildItem(FlexNaviItem item) {
        PageItem pageItem = null;
        // The path is a plain string join with no separator inserted; for example, root
        // "/data/app/" and URL "docs/a.html" give "/data/app/docs/a.html".
        final File file = item.getFile() != null ? new File(AppUtils.getAssetRoot() + item.getFile().getUrl()) : null;
        // The state is computed for every item, even for types that ignore files, and is GONE when
        // the item has no file.
        final FileState fileState = file != null ? checkFile(file) : FileState.GONE;

        // Switching on a null item type throws NullPointerException, which build() turns into
        // false; enum values without a case build nothing.
        switch (item.getItemType()) {
            case MENU_ITEM:
                // Child item ids are grouped by link position, and each inner array becomes one
                // block of navigation cells.
                final String[][] blocks = buildMenuGroups(item);
                final NavigationPageBuilder pageBuilder = pageManager.createNavigationPageItem();
                pageBuilder.setCellManager(new NavigationItemBinder());
                pageBuilder.setNavigationItems(blocks);
                pageItem = registerBuilder(pageBuilder, item);
                break;
            // Same grouping as a plain menu, but the cells are bound as public transport stops.
            case PUBLIC_TRANSPORT_MENU_ITEM:
                final String[][] transportBlocks = buildMenuGroups(item);
                final NavigationPageBuilder publicTransportMenuBuilder = pageManager.createNavigationPageItem();
                publicTransportMenuBuilder.setCellManager(new PublicTransportStopItemBinder());
                publicTransportMenuBuilder.setNavigationItems(transportBlocks);
                pageItem = registerBuilder(publicTransportMenuBuilder, item);
                break;
            // The favorite and child-count menus below differ from the plain menu only in which
            // page manager factory creates the page.
            case FAVORITE_MENU_ITEM:
                final String[][] grp4 = buildMenuGroups(item);
                final NavigationPageBuilder favoriteMenuBuilder = pageManager.createFavoriteNavigationPageItem();
                favoriteMenuBuilder.setCellManager(new NavigationItemBinder());
                favoriteMenuBuilder.setNavigationItems(grp4);
                pageItem = registerBuilder(favoriteMenuBuilder, item);
                break;
            case CHILD_NUMBER_SUMMARIZING_MENU_ITEM:
                final String[][] grp3 = buildMenuGroups(item);
                final NavigationPageBuilder numSummarizingMenuBuilder = pageManager.createChildCountNavigationPageItem();
                numSummarizingMenuBuilder.setCellManager(new NavigationItemBinder());
                numSummarizingMenuBuilder.setNavigationItems(grp3);
                pageItem = registerBuilder(numSummarizingMenuBuilder, item);
                break;
            case INFO_ITEM:
                // When the file is neither on disk nor in the assets, no info page is built.
                if (fileState != FileState.GONE) {
                    // Only the file name is kept, so any directories in the item's URL are
                    // dropped: "/root/info/a.html" becomes "a.html" on disk, or is looked up as
                    // "a.html" through AssetHelper.
                    String url = fileState == FileState.EXISTS ? file.getName() : AssetHelper.instance.getAssetUrl(file.getName());
                    boolean autoRotate = item.isAutoRotate();

                    WebPageBuilder webPageBuilder = pageManager.createInfoPageItem();
                    webPageBuilder.setUrl(url);
                    webPageBuilder.setAutoRotate(autoRotate);

                    pageItem = registerBuilder(webPageBuilder, item);
                }
                break;

            case IMAGE_ITEM:
                if (fileState != FileState.GONE) {
                    final String mediaUrl = fileState == FileState.EXISTS ? file.getName() : AssetHelper.instance.getAssetUrl(file.getName());
                    final ImagePageBuilder imagePageBuilder = pageManager.createImagePageItem();
                    imagePageBuilder.setImageUrl(mediaUrl);
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, and that aborts the whole build via build()'s catch.
                    if (item.getBackgroundColor() != null) {
                        imagePageBuilder.setBackgroundColor(Color.parseColor(item.getBackgroundColor()));
                    }
                    pageItem = registerBuilder(imagePageBuilder, item);
                }
                break;

            case PDF_ITEM:
                if (fileState != FileState.GONE) {
                    // Unlike the info and image pages, a PDF found on disk is passed by absolute
                    // path rather than by bare file name.
                    final String mediaUrl = fileState == FileState.EXISTS ? file.getAbsolutePath() : AssetHelper.instance.getAssetUrl(file.getName());
                    final PdfPageItemBuilder pdfBuilder = pageManager.createPdfPageItem();
                    pdfBuilder.withFilePath(mediaUrl);
                    pageItem = registerBuilder(pdfBuilder, item);
                }
                break;
            case WEB_ITEM:
                // No file or existence check is made here; the stored URL is passed as is.
                ExternalLinkPageItemBuilder itemBuilder = pageManager.createExternalLinkPageItem();
                itemBuilder.withUrl(item.getUrl());
                pageItem = registerBuilder(itemBuilder, item);
                break;
            case ORGANIZATION_LIST_ITEM:
                // Only the last dotted segment of the class name is kept, e.g. "a.b.OrgList"
                // becomes "OrgList".
                final String fullOrganizationListClassName = stripPackage(item.getFullClassName());
                final ListFilterBuilder organizationListBuilder = pageManager.createExhibitorsListPageItem();
                organizationListBuilder.setListClassName(fullOrganizationListClassName);
                pageItem = registerBuilder(organizationListBuilder, item);
                break;

            case COUNTRY_LIST_ITEM:
                String fullCountryListClassName = stripPackage(item.getFullClassName());
                ExhibitorStringListBuilder countryListBuilder = pageManager.createExhibitorStringAttributeListPageItem();
                // The attribute field names the exhibitor column, and the provider reads the same
                // value from each exhibitor to build the list entries.
                countryListBuilder.withAttributeField("country");
                countryListBuilder.withStringProvider(exhibitor -> exhibitor.realmGet$country());
                countryListBuilder.setListClassName(fullCountryListClassName);
                pageItem = registerBuilder(countryListBuilder, item);
                break;

            case CITY_LIST_ITEM:
                String fullCityListClassName = stripPackage(item.getFullClassName());
                ExhibitorStringListBuilder cityListBuilder = pageManager.createExhibitorStringAttributeListPageItem();
                cityListBuilder.withAttributeField("city");
                cityListBuilder.withStringProvider(exhibitor -> exhibitor.getCity());
                cityListBuilder.setListClassName(fullCityListClassName);
                pageItem = registerBuilder(cityListBuilder, item);
                break;

            case EVENT_LIST_ITEM:
                String fullEventListClassName = stripPackage(item.getFullClassName());
                EventFilter eventFilter = pageManager.createEventsListPageItem();
                eventFilter.setListClassName(fullEventListClassName);
                pageItem = registerBuilder(eventFilter, item);
                break;

            case EVENT_DATE_LIST_ITEM:
                final String fullSubEventListClassName = stripPackage(item.getFullClassName());
                // ALL is the default, so a null or unrecognized date filter string leaves every
                // date in the list.
                SubEventList.TimeFilter timeFilter = SubEventList.TimeFilter.ALL;
                if (item.getDateFilter() != null) {
                    switch (item.getDateFilter()) {
                        case "all":
                            timeFilter = SubEventList.TimeFilter.ALL;
                            break;
                        case "today":
                            timeFilter = SubEventList.TimeFilter.TODAY;
                            break;
                        case "current":
                            timeFilter = SubEventList.TimeFilter.CURRENT;
                            break;
                        case "upcoming":
                            timeFilter = SubEventList.TimeFilter.UPCOMING;
                            break;
                        case "whatsonnow":
                            timeFilter = SubEventList.TimeFilter.WHATS_ON_NOW;
                            break;
                    }
                }

                final SubEventListBuilder subEventListBuilder = pageManager.createEventDatesListPageItem();
                subEventListBuilder.setListClassName(fullSubEventListClassName);
                subEventListBuilder.setTimeFilter(timeFilter);
                pageItem = registerBuilder(subEventListBuilder, item);
                break;

            case DAY_LIST_ITEM:
                // A day list needs a list key; a null key, or a key other than "events" or
                // "eventdates", builds no page.
                if (item.getListKey() == null) {
                    break;
                }
                final String fullDayListClassName = stripPackage(item.getFullClassName());

                switch (item.getListKey()) {
                    case "events":
                        final DayEventListBuilder dayEventListBuilder = pageManager.createDaysListForEventsPageItem();
                        dayEventListBuilder.setListClassName(fullDayListClassName);
                        pageItem = registerBuilder(dayEventListBuilder, item);
                        break;
                    case "eventdates":
                        final ListBuilderBase dayTimeListBuilder = pageManager.createDaysListForEventDatesPageItem();
                        dayTimeListBuilder.setListClassName(fullDayListClassName);
                        pageItem = registerBuilder(dayTimeListBuilder, item);
                        break;
                }

                break;
            case HALL_LIST_ITEM:
                if (item.getListKey() == null) {
                    break;
                }

                // Any list key other than the three below leaves clickTarget null, and then no
                // hall list page is built.
                HallItemBinder.ClickTarget clickTarget = null;

                switch (item.getListKey()) {
                    case "organizations":
                        clickTarget = HallItemBinder.ClickTarget.EXHIBITORS;
                        break;
                    case "hallplan":
                        clickTarget = HallItemBinder.ClickTarget.HALLPLAN;
                        break;
                    case "standregistrations":
                        clickTarget = HallItemBinder.ClickTarget.STAND_BINDINGS;
                        break;
                    default:
                        break;
                }

                final String fullHallListClassName = stripPackage(item.getFullClassName());
                if (clickTarget != null) {
                    final HallListBuilder hallListBuilder = pageManager.createHallsListPageItem();
                    hallListBuilder.withMode(clickTarget);
                    hallListBuilder.setListClassName(fullHallListClassName);
                    pageItem = registerBuilder(hallListBuilder, item);
                }
                break;
            case HALLPLAN_ITEM:
                HallplanBuilder hallplanBuilder = pageManager.createHallplanPageItem();
                hallplanBuilder.setTitle(item.getTitle());
                hallplanBuilder.setBadgeLabel(item.getBadgeLabel());
                // The hall plan builds directly rather than through registerBuilder, so the custom
                // title is not set here; the page id is set on the built page.
                pageItem = hallplanBuilder.build();
                pageItem.setPageId(item.getId());
                break;
            case PERSON_LIST_ITEM:
                PersonListBuilder personListBuilder = pageManager.createPersonsListPageItem();
                // The list is limited to persons with the item's function ids; the favorite
                // variant below uses the same filter.
                personListBuilder.withPersonFunctionIds(item.getPersonFunctionIds());
                pageItem = registerBuilder(personListBuilder, item);
                break;
            case TRADEMARK_LIST_ITEM:
                String fullTradeMarkListClassName = stripPackage(item.getFullClassName());
                TrademarkListBuilder trademarkListBuilder = pageManager.createTrademarksListPageItem();
                trademarkListBuilder.setListClassName(fullTradeMarkListClassName);
                pageItem = registerBuilder(trademarkListBuilder, item);
                break;

            case PRODUCT_LIST_ITEM:
                String fullProductListClassName = stripPackage(item.getFullClassName());
                ProductListPageBuilder productListBuilder = pageManager.createProductsListPageItem();
                productListBuilder.setListClassName(fullProductListClassName);
                pageItem = registerBuilder(productListBuilder, item);
                break;

            case NEWS_LIST_ITEM:
                String fullNewsListClassName = stripPackage(item.getFullClassName());
                NewsListBuilder newsListBuilder = pageManager.createNewsItemsListPageItem();
                newsListBuilder.setListClassName(fullNewsListClassName);
                // News lists also take the item's source ids and use its list type as the grouping
                // mode.
                newsListBuilder.sourceIds(item.getSourceIds());
                newsListBuilder.groupMode(item.getListType());
                pageItem = registerBuilder(newsListBuilder, item);
                break;

            case CATEGORY_LIST_ITEM:
                // Category pages need the page id set here because createCategoryItem does not go
                // through registerBuilder.
                pageItem = createCategoryItem(item);
                // createCategoryItem returns null for a missing or unrecognized entity type, hence
                // the check before setting the id.
                if (pageItem != null) {
                    pageItem.setPageId(item.getId());
                }
                break;
            case ORGANIZATION_FAVORITE_LIST_ITEM:
                // Favorite organizations use the stand bindings list, with its hall source
                // switched to favorites.
                ExhibitorListBuilder favListBuilder = pageManager.createStandBindingsListPageItem();
                favListBuilder.withHallSource(ListMode.FAVORITES);
                pageItem = registerBuilder(favListBuilder, item);
                break;
            case EVENT_DATE_FAVORITE_LIST_ITEM:
                SubEventListBuilder favSubEventListBuilder = pageManager.createEventDatesListPageItem();
                // Each favorite variant reuses the regular list factory and flips it to favorites
                // only; the category variant instead enables all category types.
                favSubEventListBuilder.enableFavoritesOnly();
                pageItem = registerBuilder(favSubEventListBuilder, item);
                break;
            case PERSON_FAVORITE_LIST_ITEM:
                PersonListBuilder favPersonListBuilder = pageManager.createPersonsListPageItem();
                favPersonListBuilder.withPersonFunctionIds(item.getPersonFunctionIds());
                favPersonListBuilder.withFavoritesOnly();
                pageItem = registerBuilder(favPersonListBuilder, item);
                break;
            case PRODUCT_FAVORITE_LIST_ITEM:
                ProductListPageBuilder favProductListBuilder = pageManager.createProductsListPageItem();
                favProductListBuilder.favoritesOnly();
                pageItem = registerBuilder(favProductListBuilder, item);
                break;
            case TRADEMARK_FAVORITE_LIST_ITEM:
                TrademarkListBuilder favTrademarkListBuilder = pageManager.createTrademarksListPageItem();
                favTrademarkListBuilder.favoritesOnly();
                pageItem = registerBuilder(favTrademarkListBuilder, item);
                break;
            case NEWS_FAVORITE_LIST_ITEM:
                NewsListBuilder favNewsListBuilder = pageManager.createNewsItemsListPageItem();
                favNewsListBuilder.favoritesOnly();
                pageItem = registerBuilder(favNewsListBuilder, item);
                break;
            case CATEGORY_FAVORITE_LIST_ITEM:
                CategoryBuilder favCategoryListBuilder = pageManager.createCategoriesListPageItem();
                favCategoryListBuilder.allTypes();
                pageItem = registerBuilder(favCategoryListBuilder, item);
                break;

            case NOTE_LIST_ITEM:
                pageItem = registerBuilder(pageManager.createNotesListPageItem(), item);
                break;

            case CALENDAR_ENTRY_LIST_ITEM:
                // "organization" maps to EXHIBITOR and "eventdate" to EVENT_DATE; any other value,
                // null included, keeps ALL. The equals calls are made on the literal, so a null
                // source type does not throw.
                AppointmentList.DisplayMode appointmentFilter = AppointmentList.DisplayMode.ALL;
                if ("organization".equals(item.getSourceType())) {
                    appointmentFilter = AppointmentList.DisplayMode.EXHIBITOR;
                } else if ("eventdate".equals(item.getSourceType())) {
                    appointmentFilter = AppointmentList.DisplayMode.EVENT_DATE;
                }
                AppointmentListBuilder appointmentListBuilder = pageManager.createCalendarEntryListPageItem();
                appointmentListBuilder.setDisplayMode(appointmentFilter);
                pageItem = registerBuilder(appointmentListBuilder, item);
                break;

            case ROUTING_ITEM:
                pageItem = registerBuilder(pageManager.createRoutingItemListPageItem(), item);
                break;

            case GLOBAL_SEARCH_ITEM:
                // The config flag chooses between global search combined with match lists and
                // plain global search.
                if (AppConfig.getInstance().showSearch) {
                    pageItem = registerBuilder(pageManager.createGlobalSearchWithMatchListsPageItem(), item);
                } else {
                    pageItem = registerBuilder(pageManager.createGlobalSearchListPageItem(), item);
                }
                break;

            case WHERE_AM_I_ITEM:
                // Where-am-I reuses the stand bindings list, with clicks set to the hall plan
                // where-am-I mode.
                ListFilterBuilder wamListBuilder = pageManager.createStandBindingsListPageItem();
                wamListBuilder.withSource(ExhibitorItemBinder.ClickMode.HALLPLAN_WHEREAMI);
                pageItem = registerBuilder(wamListBuilder, item);
                break;

            case UPDATE_DATA_ITEM:
                pageItem = registerBuilder(pageManager.createUpdateDataPageItem(), item);
                break;
            case SELFIECAM_ITEM:
                pageItem = registerBuilder(pageManager.createCameraPageItem(), item);
                break;
            case MATCHMAKING_ITEM:
                pageItem = registerBuilder(pageManager.createMatchListsPageItem(), item);
                break;
            case QRCODE_SCANNER_ITEM:
                pageItem = registerBuilder(pageManager.createQrCodeScannerPageItem(), item);
                break;
            case DETAIL_ITEM:
                // The null check matters because a switch on a null String throws. An unknown
                // detail type, or an id with no matching record, leaves detailBuilder null, so no
                // detail page is built.
                if (item.getDetailType() != null) {
                    PageItemBuilder detailBuilder = null;

                    String detailId = item.getDetailId();
                    switch (item.getDetailType()) {
                        case "organization":
                            // Each case first confirms that the record exists, so a detail page is
                            // only built for an id present in Realm.
                            if (existsById(ExhibitorRecord.class, detailId)) {
                                ExhibitorDetailPresenterBuilder exhibitorDetailBuilder = pageManager.createExhibitorDetailsPageItem();
                                exhibitorDetailBuilder.setExhibitorId(detailId);
                                detailBuilder = exhibitorDetailBuilder;
                            }
                            break;
                        case "product":
                            if (existsById(Product.class, detailId)) {
                                ProductDetailPresenterBuilder productDetailBuilder = pageManager.createProductDetailsPageItem();
                                productDetailBuilder.setProductId(detailId);
                                detailBuilder = productDetailBuilder;
                            }
                            break;
                        case "trademark":
                            if (existsById(TrademarkRecord.class, detailId)) {
                                TrademarkDetailPresenterBuilder trademarkDetailBuilder = pageManager.createTrademarkDetailsPageItem();
                                trademarkDetailBuilder.setTrademarkId(detailId);
                                detailBuilder = trademarkDetailBuilder;
                            }
                            break;
                        case "event":
                            if (existsById(SectionPart.class, detailId)) {
                                EventDetailPresenterBuilder eventDetailBuilder = pageManager.createEventDetailsPageItem();
                                eventDetailBuilder.setEventId(detailId);
                                detailBuilder = eventDetailBuilder;
                            }
                            break;
                        case "eventdate":
                            if (existsById(EventDate.class, detailId)) {
                                EventDateDetailPresenterBuilder subEventDetailBuilder = pageManager.createEventDateDetailsPageItem();
                                subEventDetailBuilder.setEventDateId(detailId);
                                detailBuilder = subEventDetailBuilder;
                            }
                            break;
                        case "person":
                            if (existsById(Person.class, detailId)) {
                                PersonDetailBuilder personDetailBuilder = pageManager.createPersonDetailsPageItem();
                                personDetailBuilder.withPersonId(detailId);
                                detailBuilder = personDetailBuilder;
                            }
                            break;
                        case "news":
                            if (existsById(NewsItem.class, detailId)) {
                                NewsDetailPresenterBuilder newsDetailBuilder = pageManager.createNewsItemDetailsPageItem();
                                newsDetailBuilder.setItemId(detailId);
                                detailBuilder = newsDetailBuilder;
                            }
                            break;
                        case "customentity":
                            if (existsById(CustomEntity.class, detailId)) {
                                SpecialFairDetailPresenterBuilder sfDetailBuilder = pageManager.createDynamicDetailPageItem();
                                sfDetailBuilder.setDetailPageId(detailId);
                                detailBuilder = sfDetailBuilder;
                            }
                            break;
                    }

                    if (detailBuilder != null) {
                        pageItem = registerBuilder(detailBuilder, item);
                    }
                }
                break;
        }

        // The parent tag is set only on pages that were actually built; finishItem then registers
        // the page.
        if (pageItem != null) {
            pageItem.setParentTag(item.getParentTag());
            finishItem(item, pageItem);
        }
    }

    // Adds the id to the group at the given position, creating missing groups first
    private void addAt(List<List<String>> grps, String id, int pos) {
        // Missing groups are filled in as empty lists. For example, with one group and pos 3,
        // three empty groups are added and the id goes into index 3, while indexes 1 and 2 stay
        // empty. A negative pos adds nothing and get throws IndexOutOfBoundsException.
        while (pos >= grps.size()) {
            grps.add(new ArrayList<>());
        }
        grps.get(pos).add(id);
    }

    // Groups the linked item ids by their menu group position
    private String[][] buildMenuGroups(FlexNaviItem item) {
        ArrayList<List<String>> blocks = new ArrayList<>();
        final RealmQuery<FlexNaviItemLink> query = realm.where(FlexNaviItemLink.class);
        // Matches only links whose parent's realmId equals this item's id.
        query.equalTo(UserContentUtils.joinWithDots("parent", "realmId"), item.getId());
        // Ids are appended in menuGroupPosition order, so within each group they follow that
        // order; the group index itself comes from getPosition.
        query.sort("menuGroupPosition");
        RealmResults<FlexNaviItemLink> subResults = query.findAll();

        for (FlexNaviItemLink subLink : subResults) {
            // The id added is the link's child item id, grouped by the link's menu group.
            addAt(blocks, subLink.getChildItem().getId(), subLink.getPosition());
        }

        return toGroupArray(blocks);
    }

    private String[][] toGroupArray(List<List<String>> groups) {
        // Group order is preserved. Empty groups become zero-length arrays, and an item with no
        // links yields an empty outer array.
        return Observable.fromIterable(groups).map(this::toStringArray).toList().blockingGet().toArray(new String[0][0]);
    }

    private String[] toStringArray(List<String> strings) {
        // The strings are copied into a new list before the array is made.
        return (new ArrayList<>(strings)).toArray(new String[0]);
    }

    /**
     * Maps the entity type string to an EntityKind and builds a category list for that kind under
     * the item's parent category. A null or unrecognized type returns null. The builder is
     * finished with buildCategoryList and gets no page id here; the caller sets it.
     */
    private PageItem createCategoryItem(FlexNaviItem item) {
        if (item.getEntityType() == null) {
            return null;
        }

        EntityKind kind = null;
        switch (item.getEntityType()) {
            case "organization":
                kind = EntityKind.EXHIBITOR;
                break;
            case "event":
                kind = EntityKind.EVENT;
                break;
            case "eventdate":
                kind = EntityKind.EVENTDATE;
                break;
            case "product":
                kind = EntityKind.PRODUCT;
                break;
            case "trademark":
                kind = EntityKind.TRADEMARK;
                break;
            case "news":
                kind = EntityKind.NEWS;
                break;
            case "customentity":
                kind = EntityKind.CUSTOM_ENTITY;
                break;
            case "standregistration":
                kind = EntityKind.STAND_BINDING;
                break;
        }

        // The all-category section is turned off for these pages.
        if (kind != null) {
            CategoryBuilder categoryBuilder = pageManager.createCategoriesListPageItem()
                    .categoryType(kind).parentCategoryId(item.getParentId()).setTitle(item.getTitle())
                    .setCustomTitle(item.getCustomTitle()).setBadgeLabel(item.getBadgeLabel())
                    .addAllCategorySection(false);
            return categoryBuilder.buildCategoryList();
        }

        return null;
    }

    /**
     * Applies the settings every registered page shares: the page id (the navigation item's id),
     * title, custom title and badge label. It then returns the built page without registering it,
     * since finishItem does that.
     */
    private <B extends PageItemBuilder<B, T>, T extends PageItem> PageItem registerBuilder(PageItemBuilder<B, T> builder, FlexNaviItem item) {
        builder.setPageId(item.getId());
        builder.setTitle(item.getTitle());
        builder.setCustomTitle(item.getCustomTitle());
        builder.setBadgeLabel(item.getBadgeLabel());
        return builder.build();
    }

    /**
     * Null is returned as null, and a name without a dot is returned unchanged and untrimmed. A
     * dotted name keeps its last segment, trimmed: "x.y.Foo " becomes "Foo".
     */
    private String stripPackage(String className) {
        return className != null && className.contains(".") ?
                className.substring(className.lastIndexOf(".") + 1).trim()
                : className;
    }

    /**
     * The share context is copied only when present, so a page never has null set over its own
     * value. Registration comes last, once the page is fully configured.
     */
    private void finishItem(FlexNaviItem item, PageItem pageItem) {
        ShareContext shareContext = item.getShareContext();
        if (shareContext != null) {
            pageItem.setShareContext(shareContext);
        }
        pageManager.registerPageItem(pageItem);
    }

    /**
     * True when at least one record of the given class has realmId equal to id.
     */
    private <E extends RealmObject & Identifiable> boolean existsById(Class<E> clazz, String id) {
        RealmQuery<E> query = realm.where(clazz);
        query.equalTo("realmId", id);
        E entity = query.findFirst();
        return entity != null;
    }

    @NotNull
    private FileState checkFile(File file) {
        if (file == null) {
            return FileState.GONE;
        }

        if (file.exists()) {
            return FileState.EXISTS;
        }

        if (AssetHelper.instance.assetExists(file.getName())) {
            return FileState.IN_ASSETS;
        }

        return FileState.GONE;
    }

    /**
     * EXISTS means the file is on disk at the built path; IN_ASSETS means it was found only by
     * name through AssetHelper; GONE means neither, or there was no file.
     */
    private enum FileState {
        EXISTS, IN_ASSETS, GONE
    }

}
