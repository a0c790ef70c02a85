/*
 * Builds a sectioned list of the records a user has attached notes to, across six types:
 * exhibitors, event dates, products, trademarks, news items and persons. loadMoreItems reads
 * schedule entries with non-empty notes from the topic realm and groups their related ids by
 * content type. buildResults then turns each group into an async query on the main realm and
 * merges the queries into one list. Per-type binders exist only between clearItems and close;
 * without them most dispatch calls do nothing for a type and getLayoutRes throws. getSortOrder
 * supplies the count shown in the title and builds and closes the binders itself when they are
 * missing.
 */
package de.elmenex.messeapp.core.favorites3

import android.view.View
import app.listengine.api.ItemCounter
import app.listengine.api.ListEngine
import app.util.StringUtils
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.StringResourceIds
import de.elmenex.messeapp.core.sponsor2.AppSettings
import de.elmenex.messeapp.core.list.ListUtils
import de.elmenex.messeapp.core.list.MergedRealmList
import de.elmenex.messeapp.core.list.query.RealmResultsList
import de.elmenex.messeapp.core.list.adapters.CategoryItemBinder2
import de.elmenex.messeapp.core.list.adapters.EventItemBinder
import de.elmenex.messeapp.core.list.adapters.ExhibitorItemBinder
import de.elmenex.messeapp.core.list.adapters.NewsItemBinder
import de.elmenex.messeapp.core.list.adapters.PersonItemBinder
import de.elmenex.messeapp.core.list.adapters.TrademarkItemBinder
import de.elmenex.messeapp.core.model.UserContentType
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
import de.elmenex.messeapp.core.schedule.ScheduleEntry
import de.elmenex.messeapp.core.injection.PageManager
import de.elmenex.messeapp.core.favorites2.ListPage
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.module.android.listengine.recycler.EntryListBuilder
import de.elmenex.module.android.listengine.recycler.SectionedListAdapter
import io.reactivex.functions.Function
import io.realm.Realm
import io.realm.RealmResults
import io.realm.RealmObject
import io.realm.kotlin.oneOf
import javax.inject.Inject

/**
 * Rows are RealmObject of mixed types, and each dispatch method routes a row to its type's binder
 * by runtime type checks. Every one of them tests the types in the same order: exhibitor, event
 * date, product, trademark, news item, person.
 */
class FavoritesList @Inject constructor(pageManager: PageManager, bannerHandler: AppSettings) :
    ListPage<RealmObject>(pageManager, bannerHandler) {

    /**
     * Data sources are created in clearItems from the activity's two realms and closed and nulled
     * in close; each one backs the binder of the same type.
     */
    private var exhibitorSource: ExhibitorStore? = null
    private var eventDateSource: EventDateStore? = null
    private var productSource: ProductRepository? = null
    private var trademarkSource: TrademarkRepository? = null
    private var newsSource: NewsItemRepository? = null
    private var personSource: PersonRepository? = null

    /**
     * Binders are null until clearItems runs and again after close, and each dispatch method
     * checks for null before using one.
     */
    private var exhibitorAdapter: ExhibitorItemBinder? = null
    private var eventDateAdapter: EventItemBinder? = null
    private var productAdapter: CategoryItemBinder2? = null
    private var trademarkAdapter: TrademarkItemBinder? = null
    private var newsAdapter: NewsItemBinder? = null
    private var personAdapter: PersonItemBinder? = null

    /**
     * Holds the merged result of the last completed load; it stays null until the first listener
     * call and is read by setItemCounter.
     */
    private var items: List<RealmObject>? = null
    /**
     * Holds the number of matched records, written synchronously by buildResults and read through
     * getSortOrder by getTitle.
     */
    private var count = 0

    /**
     * Returns null because rows come from the merged per-type results built in loadMoreItems.
     */
    override fun getListAdapter(): RealmResultsList<*, *>? = null

    /**
     * Fills the page route template with "notes" to build the analytics key.
     */
    override fun getTrackingKey(): String? = StringUtils.format(
            AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString(),
            "notes"
        )

    override fun getNoDataMessage(): String = AppUtils.resString(StringResourceIds.empty_list_notes_favorites)

    /**
     * Returns count from the most recent buildResults. When the binders are missing it runs
     * clearItems, a callback-less loadMoreItems and close in that order, so count is refreshed
     * synchronously and the binders end up null again. If activity2 is null, loadMoreItems returns
     * early and the previous count is kept.
     */
    override fun getSortOrder(): Int {
            if (exhibitorAdapter == null) {
                clearItems()
                loadMoreItems(null, null)
                close()
            }
            return count
    }

    /**
     * Maps each row to its section header for setItemCounter. The order of sections follows the
     * insertion order of byType in loadMoreItems, not the order of these branches. Unknown types
     * fall into a section with an empty title.
     */
    private object SectionTitleMapper : Function<RealmObject, String> {
        override fun apply(realmObject: RealmObject): String {
            return when (realmObject) {
                is ExhibitorRecord -> AppUtils.resString(StringResourceIds.fav_exhibitors)
                is EventDate -> AppUtils.resString(StringResourceIds.fav_dates)
                is Product -> AppUtils.resString(StringResourceIds.btn_products)
                is TrademarkRecord -> AppUtils.resString(StringResourceIds.btn_trademarks)
                is NewsItem -> AppUtils.resString(StringResourceIds.btn_news)
                is Person -> AppUtils.resString(StringResourceIds.fav_persons)
                else -> ""
            }
        }
    }

    override fun getTitle(): String? {
            // Reading sortOrder calls getSortOrder, so building the title may trigger a full load.
            // With 3 matched records the result is the base title followed by " (3)"; with 0 the
            // base title is returned unchanged.
            val total = sortOrder.toLong()
            return if (total > 0) {
                super.getTitle() + " (" + total + ")"
            } else {
                super.getTitle()
            }
    }

    override fun setCustomTitle(title: String?) {
        super.setCustomTitle(title)
    }

    override fun loadMoreItems(callback: ListEngine.ListCallback<RealmObject>?, searchText: String?) {
        // Without an activity there are no realms to query, so a waiting callback gets an empty
        // list and items and count stay as they were.
        val activity =
            activity2
                ?: if (callback != null) {
                    callback.onItemsLoaded(emptyList())
                    return
                } else return

        val db = activity.realm
        val cacheDb = activity.topicRealm

        // Notes live on ScheduleEntry rows in the topic realm, while the noted records themselves
        // are queried in the main realm later.
        val query = cacheDb.where(ScheduleEntry::class.java)
        query.isNotNull("notes")
        query.isNotEmpty("notes")

        val scheduleItems = query.findAll()

        // LinkedHashMap keeps content types in the order they first appear in the schedule
        // results, and buildResults adds result blocks in this same order.
        val byType = LinkedHashMap<UserContentType, MutableList<String>>()

        for (entry in scheduleItems) {
            val type = entry.contentType
            var list = byType[type]
            // Entries of the same type share one list; ids are appended as found, repeats
            // included.
            if (list == null) {
                list = ArrayList()
                byType[type] = list
            }
            list.add(entry.relatedEntityId)
        }

        // The listener replaces items with the merged results and hands them to the callback if
        // one was given; searchText plays no part in the load.
        buildResults(db, byType).setListener(object : MergedRealmList.LoadListener {
            override fun onLoaded(results: MergedRealmList) {
                this@FavoritesList.items = results
                if (callback != null) {
                    callback.onItemsLoaded(this@FavoritesList.items)
                }
            }
        })
    }

    /**
     * Lets the binder for the entity's type add its options to the builder and returns that
     * binder's value. An unknown type or a null binder gives 0.
     */
    override fun getIdFor(options: EntryListBuilder, entity: RealmObject): Int {
        var s = 0
        if (entity is ExhibitorRecord) {
            val adapter = exhibitorAdapter
            if (adapter != null) s = adapter.getOptions(options, entity)
        } else if (entity is EventDate) {
            val adapter = eventDateAdapter
            if (adapter != null) s = adapter.addOptions(options, entity)
        } else if (entity is Product) {
            val adapter = productAdapter
            if (adapter != null) s = adapter.addFavoriteOption(options, entity)
        } else if (entity is TrademarkRecord) {
            val adapter = trademarkAdapter
            if (adapter != null) s = adapter.addFavoriteOption(options, entity)
        } else if (entity is NewsItem) {
            val adapter = newsAdapter
            if (adapter != null) s = adapter.addOptionMenu(options, entity)
        } else if (entity is Person) {
            val adapter = personAdapter
            if (adapter != null) s = adapter.addOptionMenu(options, entity)
        }

        return s
    }

    override fun bindItem(
        position: Int,
        entity: RealmObject,
        callback: SectionedListAdapter.ItemUpdateCallback
    ) {
        // Passes position and callback unchanged to the binder for the entity's type; types
        // without a binder are ignored.
        if (entity is ExhibitorRecord) {
            val adapter = exhibitorAdapter
            if (adapter != null) adapter.handleOptionClick(position, entity, callback)
        } else if (entity is EventDate) {
            val adapter = eventDateAdapter
            if (adapter != null) adapter.toggleFavorite(position, entity, callback)
        } else if (entity is Product) {
            val adapter = productAdapter
            if (adapter != null) adapter.toggleFavorite(position, entity, callback)
        } else if (entity is TrademarkRecord) {
            val adapter = trademarkAdapter
            if (adapter != null) adapter.toggleFavorite(position, entity, callback)
        } else if (entity is NewsItem) {
            val adapter = newsAdapter
            if (adapter != null) adapter.onSwipeAction(position, entity, callback)
        } else if (entity is Person) {
            val adapter = personAdapter
            if (adapter != null) adapter.onSwipeAction(position, entity, callback)
        }
    }

    /**
     * Creates fresh sources and binders from the activity's main and topic realms. With no
     * activity both realms are null; the event builder then gets no realm at all, while the other
     * builders receive null directly.
     */
    override fun clearItems() {
        val db = activity2?.realm
        val cacheDb = activity2?.topicRealm

        val exhibitorBuilder = ExhibitorStore.builder()
        exhibitorBuilder.realm(db)
        exhibitorBuilder.cacheRealm(cacheDb)
        exhibitorSource = exhibitorBuilder.build()

        val eventBuilder = EventDateStore.builder()
        db?.let { eventBuilder.setRealm(it) }
        cacheDb?.let { eventBuilder.setCacheRealm(it) }
        eventDateSource = eventBuilder.build()

        val productBuilder = ProductRepository.builder()
        productBuilder.withRealm(db)
        productBuilder.withCatalogRealm(cacheDb)
        productSource = productBuilder.build()

        val trademarkBuilder = TrademarkRepository.builder()
        trademarkBuilder.setRealm(db)
        trademarkBuilder.setCacheRealm(cacheDb)
        trademarkSource = trademarkBuilder.build()

        val newsBuilder = NewsItemRepository.builder()
        newsBuilder.withRealm(db)
        newsBuilder.withSourceRealm(cacheDb)
        newsSource = newsBuilder.build()

        val personBuilder = PersonRepository.builder()
        personBuilder.setRealm(db)
        personBuilder.setCacheRealm(cacheDb)
        personSource = personBuilder.build()

        // The !! holds because both sources were assigned just above, and all six binders share
        // listConfig.
        exhibitorAdapter = ExhibitorItemBinder(listConfig, exhibitorSource!!)
        eventDateAdapter = EventItemBinder(listConfig, eventDateSource!!)
        productAdapter = CategoryItemBinder2(listConfig, productSource)
        trademarkAdapter = TrademarkItemBinder(listConfig, trademarkSource)
        newsAdapter = NewsItemBinder(listConfig, newsSource)
        personAdapter = PersonItemBinder(listConfig, personSource)
    }

    /**
     * Every noted record is fetched in one load, so there is never a further page.
     */
    override fun hasMoreItems(): Boolean {
        return false
    }

    /**
     * Builds the sections from the items of the last completed load, in FORCE_SECTIONS mode.
     */
    override fun setItemCounter(listInfo: ItemCounter) {
        ListUtils.groupIntoSectionsWithMode(
            listInfo,
            items,
            SectionTitleMapper,
            ListUtils.SectionMode.FORCE_SECTIONS
        )
    }

    /**
     * Opens the clicked row through its type's binder. Nothing happens for unknown types or null
     * binders.
     */
    override fun onItemClick(view: View, item: RealmObject) {
        if (item is ExhibitorRecord) {
            val adapter = exhibitorAdapter
            adapter?.onClick(view, item)
        } else if (item is EventDate) {
            val adapter = eventDateAdapter
            adapter?.openDetail(view, item)
        } else if (item is Product) {
            val adapter = productAdapter
            adapter?.onItemClick(view, item)
        } else if (item is TrademarkRecord) {
            val adapter = trademarkAdapter
            adapter?.onItemClick(view, item)
        } else if (item is NewsItem) {
            val adapter = newsAdapter
            adapter?.onItemClick(view, item)
        } else if (item is Person) {
            val adapter = personAdapter
            adapter?.onItemClick(view, item)
        }
    }

    /**
     * isAssignableFrom lets subclasses of each model type match as well. A matched type whose
     * binder is null does not return and falls through to the exception, the same as an
     * unsupported class.
     */
    override fun getLayoutRes(entityClass: Class<out RealmObject>): Int {
        if (ExhibitorRecord::class.java.isAssignableFrom(entityClass)) {
            val adapter = exhibitorAdapter
            if (adapter != null) return adapter.layoutRes
        } else if (EventDate::class.java.isAssignableFrom(entityClass)) {
            val adapter = eventDateAdapter
            if (adapter != null) return adapter.layoutRes
        } else if (Product::class.java.isAssignableFrom(entityClass)) {
            val adapter = productAdapter
            if (adapter != null) return adapter.layoutRes
        } else if (TrademarkRecord::class.java.isAssignableFrom(entityClass)) {
            val adapter = trademarkAdapter
            if (adapter != null) return adapter.layoutRes
        } else if (NewsItem::class.java.isAssignableFrom(entityClass)) {
            val adapter = newsAdapter
            if (adapter != null) return adapter.layoutRes
        } else if (Person::class.java.isAssignableFrom(entityClass)) {
            val adapter = personAdapter
            if (adapter != null) return adapter.layoutRes
        }
        throw IllegalArgumentException("unsupported item class: $entityClass")
    }

    /**
     * Unlike getLayoutRes, a known type with a null binder is skipped silently here; only classes
     * outside the six types throw.
     */
    override fun bindView(view: View, data: RealmObject) {
        when (data) {
            is ExhibitorRecord -> exhibitorAdapter?.bindItem(view, data)
            is EventDate -> eventDateAdapter?.bindEvent(view, data)
            is Product -> productAdapter?.bindView(view, data)
            is TrademarkRecord -> trademarkAdapter?.bindView(view, data)
            is NewsItem -> newsAdapter?.bindView(view, data)
            is Person -> personAdapter?.bindView(view, data)
            else -> throw IllegalArgumentException("unsupported item class: ${data.javaClass}")
        }
    }

    /**
     * Sources are closed first and then every source and binder field is nulled; items and count
     * are kept. After this getSortOrder sees a null exhibitor binder and rebuilds on its next
     * call.
     */
    override fun close() {
        exhibitorSource?.close()
        eventDateSource?.close()
        productSource?.close()
        trademarkSource?.close()
        newsSource?.close()
        personSource?.close()

        exhibitorAdapter = null
        eventDateAdapter = null
        productAdapter = null
        trademarkAdapter = null
        newsAdapter = null
        personAdapter = null

        exhibitorSource = null
        eventDateSource = null
        productSource = null
        trademarkSource = null
        newsSource = null
        personSource = null
    }

    private fun buildResults(
        db: Realm,
        byType: Map<UserContentType, List<String>>
    ): MergedRealmList {
        // count is reset and rebuilt from synchronous counts, so it is final when this method
        // returns even though the rows load asynchronously.
        count = 0

        val realmLists = ArrayList<RealmResults<out RealmObject>>()

        // Example: byType holds EXHIBITOR with ids a, b, c and then PERSON with x. If only a and b
        // exist and x passes the person filter, count becomes 3 and the exhibitor block comes
        // first. Types outside these six add nothing.
        for ((key, value) in byType) {
            when (key) {
                UserContentType.EXHIBITOR -> {
                    val query = db.where(ExhibitorRecord::class.java)
                    // oneOf matches records whose realmId is in the id list, and each record
                    // matches once, so a repeated id does not raise the count.
                    query.oneOf("realmId", value.toTypedArray())
                    count += query.count().toInt()
                    query.sort("orderKey")
                    // findAllAsync returns at once and fills its rows later, and the count above
                    // does not wait for it.
                    realmLists.add(query.findAllAsync())
                }
                UserContentType.EVENT_DATE -> {
                    val query = db.where(EventDate::class.java)
                    query.oneOf("realmId", value.toTypedArray())
                    count += query.count().toInt()
                    query.sort("orderKey")
                    realmLists.add(query.findAllAsync())
                }
                UserContentType.PRODUCT -> {
                    val query = db.where(Product::class.java)
                    query.oneOf("realmId", value.toTypedArray())
                    count += query.count().toInt()
                    query.sort("orderKey")
                    realmLists.add(query.findAllAsync())
                }
                UserContentType.TRADEMARK -> {
                    val query = db.where(TrademarkRecord::class.java)
                    query.oneOf("realmId", value.toTypedArray())
                    count += query.count().toInt()
                    query.sort("orderKey")
                    realmLists.add(query.findAllAsync())
                }
                UserContentType.NEWS_ITEM -> {
                    val query = db.where(NewsItem::class.java)
                    query.oneOf("realmId", value.toTypedArray())
                    count += query.count().toInt()
                    query.sort("orderKey")
                    realmLists.add(query.findAllAsync())
                }
                UserContentType.PERSON -> {
                    val query = db.where(Person::class.java)
                    query.oneOf("realmId", value.toTypedArray())
                    // narrow by match-profile flag and related person
                    query.and().beginGroup().equalTo("isMatchProfile", true).or().beginGroup()
                        .equalTo("isMatchProfile", false).and()
                        .isNull("relatedPerson").endGroup().endGroup()

                    // Counted after the filter group, so only persons that pass it are included. A
                    // person passes when isMatchProfile is true, or when it is false and
                    // relatedPerson is null.
                    count += query.count().toInt()
                    query.sort("orderKey")
                    realmLists.add(query.findAllAsync())
                }
                else -> {}
            }
        }

        // Wraps the per-type results in byType order; an empty byType gives a merged list with no
        // sources and count 0.
        return MergedRealmList(realmLists)
    }
}
