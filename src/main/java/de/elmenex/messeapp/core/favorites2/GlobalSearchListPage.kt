/*
 * Runs a global search that queries every searchable entity type in Realm and shows the matches as
 * one sectioned list, with one section per type. clearItems opens one data delegate per type and
 * builds the item binders on their handles, and close releases those delegates. loadMoreItems
 * builds the queries and records each type's full match count. It caps each type at sectionLimit
 * rows, then publishes results and entityCounts once the merged async results report they have
 * loaded. Row callbacks dispatch on the entity's class to the matching binder. Section headers use
 * entityCounts to offer a "show all" link to the type's own list page.
 */
package de.elmenex.messeapp.core.favorites2

import android.view.View
import android.widget.TextView

import app.listengine.api.ItemCounter
import app.listengine.api.ListEngine
import app.util.StringUtils

import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppConfig
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.sponsor2.AppSettings
import de.elmenex.messeapp.core.list.ListUtils
import de.elmenex.messeapp.core.list.MergedRealmList
import de.elmenex.messeapp.core.list.adapters.CategoryItemBinder2
import de.elmenex.messeapp.core.list.adapters.EventItemBinder
import de.elmenex.messeapp.core.list.adapters.ExhibitorItemBinder
import de.elmenex.messeapp.core.list.adapters.FavoriteActionHandler
import de.elmenex.messeapp.core.list.adapters.NewsItemBinder
import de.elmenex.messeapp.core.list.adapters.PersonItemBinder
import de.elmenex.messeapp.core.list.adapters.TrademarkItemBinder
import de.elmenex.messeapp.core.list.query.ExhibitorListQuery
import de.elmenex.messeapp.core.list.query.RealmResultsList
import de.elmenex.messeapp.core.customentity.CustomEntity
import de.elmenex.messeapp.core.customentity.CustomEntityManager
import de.elmenex.messeapp.core.realm.model.EventDate
import de.elmenex.messeapp.core.realm.model.EventDateStore
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord
import de.elmenex.messeapp.core.exhibitor.ExhibitorStore
import de.elmenex.messeapp.core.model.news.NewsItem
import de.elmenex.messeapp.core.model.news.NewsItemRepository
import de.elmenex.messeapp.core.model.storage.Person
import de.elmenex.messeapp.core.model.storage.PersonRepository
import de.elmenex.messeapp.core.productbinding.Product
import de.elmenex.messeapp.core.productbinding.ProductRepository
import de.elmenex.messeapp.core.cache.trademark.TrademarkRecord
import de.elmenex.messeapp.core.cache.trademark.TrademarkRepository
import de.elmenex.messeapp.core.injection.PageManager
import de.elmenex.messeapp.core.fairlist.FairListBase
import de.elmenex.messeapp.core.l6.r.days.SubEventList
import de.elmenex.messeapp.core.newslist.NewsListFragment
import de.elmenex.messeapp.core.pageitem.PersonList
import de.elmenex.messeapp.core.productlist.ProductListPage
import de.elmenex.messeapp.core.trademark.TrademarkList
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.module.android.bannerengine.BannerConfig
import de.elmenex.module.android.listengine.recycler.Insets
import de.elmenex.module.android.listengine.recycler.EntryListBuilder
import de.elmenex.module.android.listengine.recycler.SectionPair
import de.elmenex.module.android.listengine.recycler.SectionedListAdapter
import de.elmenex.module.android.listengine.searchview.MaterialSearchView

import io.reactivex.functions.Function

import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.RealmObject

import java.util.ArrayList
import java.util.LinkedHashMap

import javax.inject.Inject

/**
 * One ListPage over RealmObject that mixes seven entity types. Every delegate and binder below is
 * lateinit and is set only in clearItems, so any callback that runs before clearItems throws
 * UninitializedPropertyAccessException.
 */
class GlobalSearchListPage @Inject
constructor(pageManager: PageManager, bannerHandler: AppSettings) : ListPage<RealmObject>(pageManager, bannerHandler) {
    private lateinit var exhibitorListDataDelegate: ExhibitorListQuery<ExhibitorRecord, ExhibitorStore>
    private lateinit var productListDataDelegate: RealmResultsList<Product, ProductRepository>
    private lateinit var trademarkListDataDelegate: RealmResultsList<TrademarkRecord, TrademarkRepository>
    private lateinit var eventDateListDataDelegate: RealmResultsList<EventDate, EventDateStore>
    private lateinit var personListDataDelegate: RealmResultsList<Person, PersonRepository>
    private lateinit var newsItemListDataDelegate: RealmResultsList<NewsItem, NewsItemRepository>
    private lateinit var customEntityListDataDelegate: RealmResultsList<CustomEntity, CustomEntityManager>
    private lateinit var exhibitorCellManager: ExhibitorItemBinder
    private lateinit var productCellManager: CategoryItemBinder2
    private lateinit var trademarkCellManager: TrademarkItemBinder
    private lateinit var eventDateCellManager: EventItemBinder
    private lateinit var personCellManager: PersonItemBinder
    private lateinit var newsItemCellManager: NewsItemBinder
    private lateinit var customEntityCellManager: FavoriteActionHandler

    // The merged list from the last completed load. It stays null until the first onLoaded
    // callback in loadMoreItems sets it.
    private var results: List<RealmObject>? = null
    // Sum of the rows actually shown per type after the sectionLimit cap, recomputed from zero on
    // each buildResultList call.
    private var totalCount: Long = 0

    // The raw, untrimmed text of the last loadMoreItems call; the "show all" links pass it on to
    // the per-type list pages.
    private var searchText: String? = null
    // Per-type row cap, taken from the app config's maxRecentItems value.
    private val sectionLimit: Long = AppConfig.getInstance().maxRecentItems.toLong()
    // Decides which types are queried and the order of their sections. bindViewField relies on
    // this same order to map a header position back to a type.
    var entityTypes: Array<EntityType> = AppConfig.getInstance().searchableEntityTypes

    // Full, uncapped match counts per type for the last loaded search. bindViewField reads it to
    // decide whether a section gets a "show all" link.
    private val entityCounts = LinkedHashMap<EntityType, Long>()

    // Counts from the search being built; copied into entityCounts once its results have loaded.
    private val pendingCounts = LinkedHashMap<EntityType, Long>()

    private val pageName: String = AnalyticsTracker.PageRoute.GLOBAL_SEARCH.toString()

    // Sort field per type. CUSTOM_ENTITY has no entry, so its query is left unsorted.
    private val sortKeys = mapOf(EntityType.EXHIBITOR to "orderKey",
            EntityType.PRODUCT to "orderKey",
            EntityType.TRADEMARK to "orderKey",
            EntityType.EVENT_DATE to "orderKey",
            EntityType.PERSON to "orderKey",
            EntityType.NEWS_ITEM to "orderKey")

    // No single delegate backs this page; its rows come from the merged list that loadMoreItems
    // builds.
    override fun getListAdapter(): RealmResultsList<*, *>? {
        return null
    }

    // Builds one merged list from a query per searchable entity type, with at most sectionLimit
    // rows per type. It also fills totalCount and pendingCounts as side effects.
    private fun buildResultList(searchText: String?): MergedRealmList {
        // Receives only the async results of types with at least one match, added in entityTypes
        // order, so the section order follows entityTypes.
        val results = ArrayList<RealmResults<out RealmObject>?>()

        val exhibitorQuery = exhibitorListDataDelegate.buildRealmQuery(searchText,
                exhibitorListDataDelegate.searchFieldNames(),
                null)
        val productQuery = productListDataDelegate.buildRealmQuery(searchText, ProductListPage.getRequiredRealmFields(), null)
        val trademarkQuery = trademarkListDataDelegate.buildRealmQuery(searchText, TrademarkList.searchFields(), null)
        val eventDateQuery = eventDateListDataDelegate.buildRealmQuery(searchText, SubEventList.getSearchFields(), null)
        // The person query alone gets a filter, which drops persons whose isMatchProfile flag is
        // true.
        val personQuery = personListDataDelegate.buildRealmQuery(searchText, PersonList.searchFieldNames(), MatchProfileFilter)
        val newsItemQuery = newsItemListDataDelegate.buildRealmQuery(searchText, NewsListFragment.searchableFields(), null)
        val customEntityQuery = customEntityListDataDelegate.buildRealmQuery(searchText, FairListBase.searchFields(), null)

        // All seven queries are built on every call; the loop below keeps only those whose type is
        // listed in entityTypes.
        val queries = mapOf<EntityType, RealmQuery<out RealmObject>>(Pair(EntityType.EXHIBITOR, exhibitorQuery),
                Pair(EntityType.PRODUCT, productQuery),
                Pair(EntityType.TRADEMARK, trademarkQuery),
                Pair(EntityType.EVENT_DATE, eventDateQuery),
                Pair(EntityType.PERSON, personQuery),
                Pair(EntityType.NEWS_ITEM, newsItemQuery),
                Pair(EntityType.CUSTOM_ENTITY, customEntityQuery))

        val activeQueries = LinkedHashMap<EntityType, RealmQuery<out RealmObject>>()

        for ((key, value) in queries) {
            if (entityTypes.contains(key)) {
                activeQueries[key] = value
            }
        }

        if (StringUtils.isBlank(searchText)) {
            //blank query, return empty result list
            totalCount = 0
            for (activeQuery in activeQueries.values) {
                // No result list is added in this branch, so the returned MergedRealmList is empty
                // whatever these queries would match.
                activeQuery.alwaysTrue()
            }

        } else {
            // totalCount is reset here, but pendingCounts is not cleared. A type with no active
            // query keeps its count from an earlier search.
            totalCount = 0

            // Iterates entityTypes rather than activeQueries, so the configured type order decides
            // the order of counts and result lists.
            for (type in entityTypes) {
                val query = activeQueries[type]
                if (query != null) {
                    val sortField = sortKeys[type]
                    // Types without a sort key, such as CUSTOM_ENTITY, keep Realm's default order.
                    if (sortField != null) {
                        query.sort(sortField)
                    }

                    // The full count is taken before the limit is applied, so pendingCounts keeps
                    // the real number of matches, which the "show all" link needs.
                    val count = query.count()
                    pendingCounts[type] = count
                    query.limit(sectionLimit)
                    // Example with sectionLimit 5: 12 exhibitors, 0 products and 3 trademarks give
                    // pendingCounts of 12, 0 and 3, and totalCount becomes 5 + 0 + 3 = 8.
                    totalCount += Math.min(sectionLimit, count)
                    // A type with zero matches adds no result list, so it gets neither a section
                    // nor a header.
                    if (count > 0) {
                        // findAllAsync returns at once and fills in later; MergedRealmList reports
                        // through its listener when all of them have loaded.
                        results.add(query.findAllAsync())
                    }
                }
            }
        }

        return MergedRealmList(results)
    }

    override fun getHeaderComponent(): BannerConfig? {
        // Sets the header banner key lazily from the page key, then lets the base class resolve
        // the component. The footer and empty-state getters below follow the same pattern.
        if (mainTab == null) {
            mainTab = getPageKey() + "_SponsorSplashscreen"
        }
        return super.getHeaderComponent()
    }

    override fun setItemCounter(listInfo: ItemCounter) {
        // FORCE_SECTIONS groups by the name from SectionNameFunction. Each type therefore gets its
        // own titled section, and bindViewField later fills that header.
        ListUtils.groupIntoSectionsWithMode(listInfo, results, SectionNameFunction, ListUtils.SectionMode.FORCE_SECTIONS)
    }

    override fun getLayoutRes(itemClass: Class<out RealmObject>): Int {
        // Checks use isAssignableFrom, so subclasses of a model class also get that type's layout.
        // Any class outside the seven types throws.
        return if (ExhibitorRecord::class.java.isAssignableFrom(itemClass)) {
            exhibitorCellManager.getLayoutRes()
        } else if (Product::class.java.isAssignableFrom(itemClass)) {
            productCellManager.getLayoutRes()
        } else if (TrademarkRecord::class.java.isAssignableFrom(itemClass)) {
            trademarkCellManager.getLayoutRes()
        } else if (EventDate::class.java.isAssignableFrom(itemClass)) {
            eventDateCellManager.getLayoutRes()
        } else if (Person::class.java.isAssignableFrom(itemClass)) {
            personCellManager.getLayoutRes()
        } else if (NewsItem::class.java.isAssignableFrom(itemClass)) {
            newsItemCellManager.getLayoutRes()
        } else if (CustomEntity::class.java.isAssignableFrom(itemClass)) {
            customEntityCellManager.getLayoutRes()
        } else {
            throw IllegalArgumentException("unsupported item class: " + itemClass)
        }
    }

    override fun getDefaultLayoutRes(): Int {
        // Layout used for the section header rows that bindViewField fills.
        return R.layout.item_section_header_globalsearch
    }

    override fun getTrackingKey(): String {
        return pageName
    }

    // Order matters here. Each delegate is created and opened on its repository builder before its
    // binder is built, because the binder takes the delegate's handle.
    override fun clearItems() {
        // The exhibitor delegate is an ExhibitorListQuery, built with the record class and an
        // empty map; the other six are plain RealmResultsList instances.
        exhibitorListDataDelegate = ExhibitorListQuery(ExhibitorRecord::class.java, emptyMap())
        productListDataDelegate = RealmResultsList(Product::class.java)
        trademarkListDataDelegate = RealmResultsList(TrademarkRecord::class.java)
        eventDateListDataDelegate = RealmResultsList(EventDate::class.java)
        personListDataDelegate = RealmResultsList(Person::class.java)
        newsItemListDataDelegate = RealmResultsList(NewsItem::class.java)
        customEntityListDataDelegate = RealmResultsList(CustomEntity::class.java)

        exhibitorListDataDelegate.open(ExhibitorStore.builder())
        productListDataDelegate.open(ProductRepository.builder())
        trademarkListDataDelegate.open(TrademarkRepository.builder())
        eventDateListDataDelegate.open(EventDateStore.builder())
        personListDataDelegate.open(PersonRepository.builder())
        newsItemListDataDelegate.open(NewsItemRepository.builder())
        customEntityListDataDelegate.open(CustomEntityManager.builder())

        exhibitorCellManager = ExhibitorItemBinder(listConfig, exhibitorListDataDelegate.getHandle())
        productCellManager = CategoryItemBinder2(listConfig, productListDataDelegate.getHandle())
        trademarkCellManager = TrademarkItemBinder(listConfig, trademarkListDataDelegate.getHandle())
        eventDateCellManager = EventItemBinder(listConfig, eventDateListDataDelegate.getHandle())
        personCellManager = PersonItemBinder(listConfig, personListDataDelegate.getHandle())
        newsItemCellManager = NewsItemBinder(listConfig, newsItemListDataDelegate.getHandle())
        // The custom-entity binder comes from the app component rather than being built on a
        // delegate handle like the other six.
        customEntityCellManager = AppHolder.component.customEntityCellManager()
    }

    // Sends the row to the binder of the entity's runtime type; each binder decides how it fills
    // the view.
    override fun bindView(view: View, entity: RealmObject) {
        if (entity is ExhibitorRecord) {
            exhibitorCellManager.bindView(view, entity)
        } else if (entity is Product) {
            productCellManager.bindView(view, entity)
        } else if (entity is TrademarkRecord) {
            trademarkCellManager.bindView(view, entity)
        } else if (entity is EventDate) {
            eventDateCellManager.bindView(view, entity)
        } else if (entity is Person) {
            personCellManager.bindView(view, entity)
        } else if (entity is NewsItem) {
            newsItemCellManager.bindView(view, entity)
        } else {
            // Only CustomEntity reaches the final binder; any other class throws here, unlike
            // onItemClick, which ignores unknown types.
            if (entity !is CustomEntity) {
                throw IllegalArgumentException("unsupported item class: " + entity.javaClass)
            }
            customEntityCellManager.bindView(view, entity)
        }
    }

    // Each type's binder exposes its own click entry point (onClick, onItemClick, openDetail,
    // handleLinkClick). Items of any other class are ignored.
    override fun onItemClick(view: View, item: RealmObject) {
        if (item is ExhibitorRecord) {
            exhibitorCellManager.onClick(view, item)
        } else if (item is Product) {
            productCellManager.onItemClick(view, item)
        } else if (item is TrademarkRecord) {
            trademarkCellManager.onItemClick(view, item)
        } else if (item is EventDate) {
            eventDateCellManager.openDetail(view, item)
        } else if (item is Person) {
            personCellManager.onItemClick(view, item)
        } else if (item is NewsItem) {
            newsItemCellManager.onItemClick(view, item)
        } else if (item is CustomEntity) {
            customEntityCellManager.handleLinkClick(view, item)
        }
    }

    // Closes exactly the seven delegates opened in clearItems. The custom-entity binder from the
    // app component is not closed here.
    override fun close() {
        exhibitorListDataDelegate.close()
        productListDataDelegate.close()
        trademarkListDataDelegate.close()
        eventDateListDataDelegate.close()
        personListDataDelegate.close()
        newsItemListDataDelegate.close()
        customEntityListDataDelegate.close()
    }

    override fun getFooterComponent(): BannerConfig? {
        if (sponsorTab == null) {
            sponsorTab = getPageKey() + "_SponsorTabBar"
        }
        return super.getFooterComponent()
    }

    override fun getEmptyComponent(): BannerConfig {
        if (bannerTab == null) {
            bannerTab = getPageKey() + "_SponsorSandwichBanner"
        }
        return super.getEmptyComponent()
    }

    // Two empty-state items: the first uses the global-search empty strings, the second the
    // no-results strings; both use the search icon.
    override fun getRecyclerConfig(): SectionPair {
        return SectionPair(SectionPair.SectionItem(
                AppUtils.resString(R.string.global_search_list_empty_title),
                AppUtils.resString(R.string.global_search_list_empty_subtitle),
                R.drawable.ic_icon_search),
                SectionPair.SectionItem(
                        AppUtils.resString(R.string.empty_list_no_results),
                        AppUtils.resString(R.string.empty_list_no_results_subtitle),
                        R.drawable.ic_icon_search))
    }

    // Lets the binder of the entity's type add its row options to the builder and return its int
    // result. An unknown type adds nothing and returns 0.
    override fun getIdFor(options: EntryListBuilder, entity: RealmObject): Int {
        return if (entity is ExhibitorRecord) {
            exhibitorCellManager.getOptions(options, entity)
        } else if (entity is Product) {
            productCellManager.addFavoriteOption(options, entity)
        } else if (entity is TrademarkRecord) {
            trademarkCellManager.addFavoriteOption(options, entity)
        } else if (entity is EventDate) {
            eventDateCellManager.addOptions(options, entity)
        } else if (entity is Person) {
            personCellManager.addOptionMenu(options, entity)
        } else if (entity is NewsItem) {
            newsItemCellManager.addOptionMenu(options, entity)
        } else if (entity is CustomEntity) {
            customEntityCellManager.bindFavoriteAction(options, entity)
        } else {
            0
        }
    }

    // Forwards the row action at this position to the binder of the entity's type, which reports
    // back through callback. Other types are ignored.
    override fun bindItem(position: Int, entity: RealmObject, callback: SectionedListAdapter.ItemUpdateCallback) {
        if (entity is ExhibitorRecord) {
            exhibitorCellManager.handleOptionClick(position, entity, callback)
        } else if (entity is Product) {
            productCellManager.toggleFavorite(position, entity, callback)
        } else if (entity is TrademarkRecord) {
            trademarkCellManager.toggleFavorite(position, entity, callback)
        } else if (entity is EventDate) {
            eventDateCellManager.toggleFavorite(position, entity, callback)
        } else if (entity is Person) {
            personCellManager.onSwipeAction(position, entity, callback)
        } else if (entity is NewsItem) {
            newsItemCellManager.onSwipeAction(position, entity, callback)
        } else if (entity is CustomEntity) {
            customEntityCellManager.toggleFavorite(position, entity, callback)
        }
    }

    // Same class dispatch as getLayoutRes, returning the binder's item decoration. An unknown
    // class throws.
    override fun getItemTypeSpec(itemClass: Class<out RealmObject>): Insets? {
        return if (ExhibitorRecord::class.java.isAssignableFrom(itemClass)) {
            exhibitorCellManager.getItemDecoration()
        } else if (Product::class.java.isAssignableFrom(itemClass)) {
            productCellManager.getItemDecoration()
        } else if (TrademarkRecord::class.java.isAssignableFrom(itemClass)) {
            trademarkCellManager.getItemDecoration()
        } else if (EventDate::class.java.isAssignableFrom(itemClass)) {
            eventDateCellManager.getItemDecoration()
        } else if (Person::class.java.isAssignableFrom(itemClass)) {
            personCellManager.getItemDecoration()
        } else if (NewsItem::class.java.isAssignableFrom(itemClass)) {
            newsItemCellManager.getItemDecoration()
        } else if (CustomEntity::class.java.isAssignableFrom(itemClass)) {
            customEntityCellManager.getItemDecoration()
        } else {
            throw IllegalArgumentException("unsupported item class: " + itemClass)
        }
    }

    override fun onPrepare() {
        // As a standalone page the search field stays open. Inside a view pager it keeps its
        // default state and uses the compact layout instead.
        if (!isViewPagerPage) {
            searchState = MaterialSearchView.SearchViewMode.ALWAYS_OPEN
        }
        setCompactLayout(isViewPagerPage)
    }

    // Reports more items only when the page is not inside a view pager.
    override fun hasMoreItems(): Boolean {
        return !isViewPagerPage
    }

    private fun getPageKey(): String {
        return "globalsearch_list"
    }

    // Each call starts a fresh search. The old results stay on screen until the new merged list
    // reports it has loaded.
    override fun loadMoreItems(callback: ListEngine.ListCallback<RealmObject>?, searchText: String?) {
        this.searchText = searchText

        var query: String? = null
        // Blank or null input passes null to buildResultList, which then yields an empty list;
        // other input is trimmed before it is queried.
        if (!StringUtils.isBlank(searchText)) {
            query = searchText?.trim()
        }
        val mergedList = buildResultList(query)
        // Snapshot taken right after buildResultList fills pendingCounts, so a later search that
        // overwrites pendingCounts does not change the counts this load publishes.
        val loadedCounts = LinkedHashMap(pendingCounts)
        mergedList.setListener(object : MergedRealmList.LoadListener {
            override fun onLoaded(resultList: MergedRealmList) {
                // results and entityCounts are replaced only once the merged list reports it has
                // loaded. setItemCounter groups whatever results holds at the time it is called.
                entityCounts.putAll(loadedCounts)
                results = resultList
                callback?.onItemsLoaded(results)
            }
        })
    }

    // The title is set first. The rest decides, from entityCounts, whether this section gets a
    // "show all" link.
    override fun bindViewField(view: View, title: String, position: Int) {
        (view.findViewById<View>(R.id.text_section_title) as TextView).text = title

        val linkView = view.findViewById<View>(R.id.text_section_link) as TextView

        val numbers = ArrayList<EntityType>()

        // Rebuilds the list of types that have matches, in entityTypes order. This matches the
        // sections buildResultList produced, since only types with matches get a result list.
        for (type in entityTypes) {
            val count = entityCounts.getOrElse(type, { 0 })
            if (count > 0) {
                numbers.add(type)
            }
        }

        // position is the section index and must be below the number of types with matches; a
        // higher value throws IndexOutOfBoundsException. In the earlier example, 0 maps to
        // EXHIBITOR and 1 to TRADEMARK.
        val type = numbers[position]

        val count = entityCounts.getOrElse(type, { 0 })

        // The link appears only when there are more matches than rows shown. In the example, 12
        // exhibitors against a limit of 5 shows it, while 3 trademarks hide it.
        if (count > sectionLimit) {
            linkView.visibility = View.VISIBLE
            val template = AppUtils.resString(R.string.global_search_show_all)
            // The template gets the full, uncapped count, such as 12, not the number of rows
            // shown.
            linkView.text = String.format(template, count)
            linkView.setOnClickListener({
                // The when is exhaustive over EntityType, so a new enum value needs a branch here.
                // Each builder takes the stored searchText through its own setter.
                val item: ListPageBuilder<*, *> = when (type) {
                    GlobalSearchListPage.EntityType.EXHIBITOR -> listConfig.createExhibitorsListPageItem()
                        .also { it.withQuery(searchText) }
                    GlobalSearchListPage.EntityType.PRODUCT -> listConfig.createProductsListPageItem()
                        .also { it.listKey(searchText) }
                    GlobalSearchListPage.EntityType.TRADEMARK -> listConfig.createTrademarksListPageItem()
                        .also { it.searchText(searchText) }
                    GlobalSearchListPage.EntityType.EVENT_DATE -> listConfig.createEventDatesListPageItem()
                        .also { it.setSearchText(searchText) }
                    GlobalSearchListPage.EntityType.PERSON -> listConfig.createPersonsListPageItem()
                        .also { it.withSearchTerm(searchText) }
                    GlobalSearchListPage.EntityType.NEWS_ITEM -> listConfig.createNewsItemsListPageItem()
                        .also { it.idPrefix(searchText) }
                    GlobalSearchListPage.EntityType.CUSTOM_ENTITY -> listConfig.createCustomEntitiesListPageItem()
                        .also { it.withTitle(searchText) }
                }

                // Builds the type's list page and displays it.
                item.build().displayPage()
            })
        } else {
            //hide link
            linkView.visibility = View.GONE
        }
    }

    // Maps each result row to the localized name of its entity type. setItemCounter uses this as
    // the grouping key, so every row of one type lands in the same section.
    private object SectionNameFunction : Function<RealmObject, String> {
        override fun apply(realmObject: RealmObject): String {
            if (realmObject is ExhibitorRecord) {
                return AppUtils.resString(R.string.entity_name_exhibitors)
            } else if (realmObject is Product) {
                return AppUtils.resString(R.string.entity_name_products)
            } else if (realmObject is TrademarkRecord) {
                return AppUtils.resString(R.string.entity_name_trademarks)
            } else if (realmObject is EventDate) {
                return AppUtils.resString(R.string.entity_name_eventdates)
            } else if (realmObject is Person) {
                return AppUtils.resString(R.string.entity_name_persons)
            } else if (realmObject is NewsItem) {
                return AppUtils.resString(R.string.entity_name_newsitems)
            } else if (realmObject is CustomEntity) {
                return AppUtils.resString(R.string.entity_name_customentities)
            }
            // Objects of any other class get an empty section name.
            return ""
        }
    }

    // Query filter passed into the person delegate's buildRealmQuery. It changes the given query
    // in place and returns that same object.
    private object MatchProfileFilter : Function<RealmQuery<Person>, RealmQuery<Person>> {
        fun applyMatchProfileFilter(input: RealmQuery<Person>): RealmQuery<Person> {
            // Keeps only persons whose isMatchProfile field is false.
            input.equalTo("isMatchProfile", false)
            return input
        }

        override fun apply(input: RealmQuery<Person>): RealmQuery<Person> {
            applyMatchProfileFilter(input)
            return input
        }
    }

    // Declaration order is not used for sections; the entityTypes array decides which types are
    // searched and in what order.
    enum class EntityType {
        EXHIBITOR,
        PRODUCT,
        TRADEMARK,
        EVENT_DATE,
        PERSON,
        NEWS_ITEM,
        CUSTOM_ENTITY
    }
}
