package de.elmenex.messeapp.core.favorites2

import android.view.View
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.AppConfig
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.sponsor2.AppSettings
import de.elmenex.messeapp.core.list.ListUtils
import de.elmenex.messeapp.core.list.MergedRealmList
import de.elmenex.messeapp.core.list.adapters.EventItemBinder
import de.elmenex.messeapp.core.list.adapters.ExhibitorItemBinder
import de.elmenex.messeapp.core.list.adapters.FavoriteActionHandler
import de.elmenex.messeapp.core.model.UserContentUtils
import de.elmenex.messeapp.core.customentity.CustomEntity
import de.elmenex.messeapp.core.customentity.CustomEntityManager
import de.elmenex.messeapp.core.realm.model.EventDate
import de.elmenex.messeapp.core.realm.model.EventDateStore
import de.elmenex.messeapp.core.exhibitor.ExhibitorStore
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord
import de.elmenex.messeapp.core.stand.StandBinding
import de.elmenex.messeapp.core.stand.StandBindingStore
import de.elmenex.messeapp.core.list.query.RealmResultsList
import de.elmenex.messeapp.core.stand.StandBindingType
import de.elmenex.messeapp.core.injection.PageManager
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.LinkType
import de.elmenex.module.android.listengine.recycler.EntryListBuilder
import de.elmenex.module.android.listengine.recycler.SectionedListAdapter
import io.reactivex.functions.Function
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import io.realm.RealmObject
import app.listengine.api.ItemCounter
import app.listengine.api.ListEngine
import app.util.StringUtils
import javax.inject.Inject

/**
 * presenter for the stand entities list page.
 * shows the following entity types for a given list of stand ids:
 *  * exhibitors associated to the stands (as [StandBinding] objects)
 *  * event dates located at the stands ([standIds])
 *  * custom entities whose detail pages link to the stands
 */
class StandEntitiesPresenter @Inject constructor(pageManager: PageManager, bannerHandler: AppSettings) : ListPage<RealmObject>(pageManager, bannerHandler) {

    /** array of stand ids to show entities for  */
    private var standIds: Array<String>? = null

    /** realm persistence helper for stand bindings  */
    private lateinit var standBindingPersistenceHelper: StandBindingStore
    /** realm persistence helper for exhibitors  */
    private lateinit var exhibitorPersistenceHelper: ExhibitorStore
    /** realm persistence helper for event dates  */
    private lateinit var eventDatePersistenceHelper: EventDateStore
    /** realm persistence helper for custom entities  */
    private lateinit var customEntityPersistenceHelper: CustomEntityManager

    /** cell manager for exhibitors  */
    private lateinit var exhibitorCellManager: ExhibitorItemBinder
    /** cell manager for event dates  */
    private lateinit var eventDateCellManager: EventItemBinder
    /** cell manager for custom entities  */
    private lateinit var customEntityCellManager: FavoriteActionHandler

    /**
     * This holds the last merged list delivered by loadMoreItems; it stays null until the first
     * load completes.
     */
    private var entities: List<RealmObject>? = null
    /**
     * The count is only ever added to and never reset, so every call to createEntityList adds its
     * counts to the total from earlier searches.
     */
    private var count: Int = 0

    override fun getTrackingKey(): String = AnalyticsTracker.PageRoute.STAND_ENTITIES_LIST.toString()

    override fun getNoDataMessage(): String = AppUtils.resString(R.string.standinfo_not_available)

    override fun getSelectedIds(): Set<Int> = setOf(R.id.option)

    override fun getListAdapter(): RealmResultsList<*, *>? = null

    /**
     * The helpers and cell managers are built here, not in the constructor, because they need the
     * activity's realms. Without an activity they stay uninitialized, and the later lateinit
     * accesses, close included, would throw.
     */
    override fun clearItems() {
        val activity = activity
        if (activity != null) {
            val realm = activity.realm
            val ucRealm = activity.cacheRealm
            standBindingPersistenceHelper = StandBindingStore.builder().realm(realm).build()
            exhibitorPersistenceHelper = ExhibitorStore.builder().realm(realm).cacheRealm(ucRealm).build()
            eventDatePersistenceHelper = EventDateStore.builder().setRealm(realm).setCacheRealm(ucRealm).build()
            customEntityPersistenceHelper = CustomEntityManager.builder().withRealm(realm).withDataObjectRealm(ucRealm).build()

            exhibitorCellManager = ExhibitorItemBinder(listConfig, exhibitorPersistenceHelper)
            eventDateCellManager = EventItemBinder(listConfig, eventDatePersistenceHelper, true)
            customEntityCellManager = AppHolder.component.customEntityCellManager()

            exhibitorCellManager.setMasterMode(AppConfig.getInstance().showSettings)
            showSearchBar = false
        }
    }

    override fun loadMoreItems(callback: ListEngine.ListCallback<RealmObject>?, searchText: String?) {
        val activity = activity
        if (activity != null) {
            val realm = activity.realm

            // A non-blank search text is trimmed and wrapped in asterisks. For example, " hall "
            // becomes "*hall*". Blank or null text becomes null, and createEntityList does not
            // apply it either way.
            val searchParam = if (StringUtils.isBlank(searchText)) null else "*" + searchText?.trim() + '*'
            createEntityList(realm, searchParam).setListener(object : MergedRealmList.LoadListener {
                override fun onLoaded(list: MergedRealmList) {
                    entities = list
                    callback?.onItemsLoaded(entities)
                }
            })
        } else {
            // The callback still fires with null, so the caller is never left waiting when there
            // is no activity.
            callback?.onItemsLoaded(null)
        }
    }

    /**
     * creates the merged result list of all entities that are associated to the values in [standIds].
     *
     * @param realm the realm to use for the queries
     * @param searchText the search text, not applied to the queries
     * @return merged result list of stand bindings, event dates and custom entities
     */
    private fun createEntityList(realm: Realm, searchText: String?): MergedRealmList {

        // The order in which results are added sets the merged order: main bindings, other
        // bindings, event dates, then custom entities.
        val resultLists = ArrayList<RealmResults<out RealmObject>>()

        /* queries for stand bindings */
        val standBindingQuery = realm.where(StandBinding::class.java)
        val standLinkExhibitorQuery = realm.where(StandBinding::class.java)

        /* queries for event dates and custom entities linking to the stands */
        val standLinkEventDateQuery = realm.where(EventDate::class.java)
        val standLinkCustomEntityQuery = realm.where(CustomEntity::class.java)

        /* event dates */
        /* sort order: date */
        val dateSorter = arrayOf("date", "startTime", "endTime", "orderKey")
        val dateSortDirection = Sort.ASCENDING
        val directions = arrayOf(dateSortDirection, dateSortDirection, dateSortDirection, dateSortDirection)

        // the stand filters only apply if stand ids are given
        if (standIds != null && standIds!!.isNotEmpty()) {
            /* stand bindings of the main type and of all other types */
            standBindingQuery.`in`(ListUtils.joinPath("stand", "realmId"), standIds)
            // This query keeps the MAIN binding type, and the next query the other types, so both
            // groups are listed.
            standBindingQuery.equalTo("typeName", StandBindingType.MAIN.name)
            standLinkExhibitorQuery.`in`(ListUtils.joinPath("stand", "realmId"), standIds)
            standLinkExhibitorQuery.notEqualTo("typeName", StandBindingType.MAIN.name)

            /* event dates whose location links to the stands */
            standLinkEventDateQuery.equalTo(ListUtils.joinPath("location", "actionTypeName"), LinkType.STAND_LINK.name)
            // The location's action params are matched against the stand ids. Only locations whose
            // action type is a stand link qualify.
            standLinkEventDateQuery.`in`(ListUtils.joinPath("location", "actionParams"), standIds)

            /* custom entities whose detail page sections link to the stands */
            standLinkCustomEntityQuery.equalTo(ListUtils.joinPath("detailPage", "sections", "sectionParts", "actionTypeName"), LinkType.STAND_LINK.name)
            // The match runs through nested detail page sections, so any section part that links
            // to one of the stands qualifies.
            standLinkCustomEntityQuery.`in`(ListUtils.joinPath("detailPage", "sections", "sectionParts", "actionParam"), standIds)

            /* sort exhibitors */
            standBindingQuery.sort(UserContentUtils.joinWithDots("exhibitor","orderKey"))
            standLinkExhibitorQuery.sort(UserContentUtils.joinWithDots("exhibitor","orderKey"))

            /* count exhibitors related to selected stands */
            count += standBindingQuery.count().toInt()
            // The counts are taken before the results are fetched, so they reflect the query state
            // at this point.
            count += standLinkExhibitorQuery.count().toInt()

            /* exhibitors */
            val bindingResult = standBindingQuery.findAllAsync()
            val exhibitorResult = standLinkExhibitorQuery.findAllAsync()
            resultLists.add(bindingResult)
            resultLists.add(exhibitorResult)
        }

        // Event dates are filtered and sorted only when stand ids are given. Without ids, the
        // event date and custom entity queries run unfiltered and return every record of their
        // type.
        standLinkEventDateQuery.sort(dateSorter, directions)
        count += standLinkEventDateQuery.count().toInt()
        count += standLinkCustomEntityQuery.count().toInt()

        /* event dates */
        val eventDateResult = standLinkEventDateQuery.findAllAsync()
        /* custom entities */
        val customEntityResult = standLinkCustomEntityQuery.findAllAsync()
        /* add result lists */
        resultLists.add(eventDateResult)
        resultLists.add(customEntityResult)

        /* build merged list to return */
        return MergedRealmList(resultLists)
    }

    override fun setItemCounter(itemCounter: ItemCounter?) {
        // Sections are forced and named by EntityNameResolver. Entities still null before the
        // first load are passed through as they are.
        ListUtils.groupIntoSectionsWithMode(itemCounter, entities, EntityNameResolver, ListUtils.SectionMode.FORCE_SECTIONS)
    }

    override fun getLayoutRes(itemClass: Class<out RealmObject>): Int {
        return when {
            // A StandBinding row uses the exhibitor layout, since it is shown as its exhibitor.
            StandBinding::class.java.isAssignableFrom(itemClass) -> exhibitorCellManager.layoutRes
            ExhibitorRecord::class.java.isAssignableFrom(itemClass) -> exhibitorCellManager.layoutRes
            EventDate::class.java.isAssignableFrom(itemClass) -> eventDateCellManager.layoutRes
            CustomEntity::class.java.isAssignableFrom(itemClass) -> customEntityCellManager.layoutRes
            else -> throw IllegalArgumentException("unsupported item class: $itemClass")
        }
    }

    override fun getIdFor(options: EntryListBuilder, entity: RealmObject): Int {
        if (entity is StandBinding) {
            // The binding's exhibitor is passed on, not the binding itself.
            return exhibitorCellManager.getOptions(options, entity.exhibitor)
        } else if (entity is EventDate) {
            return eventDateCellManager.addOptions(options, entity)
        } else if (entity is CustomEntity) {
            return customEntityCellManager.bindFavoriteAction(options, entity)
        } else {
            // Unsupported types get no options.
            return 0
        }
    }

    /**
     * Clicks on ExhibitorRecord items and other types are ignored here.
     */
    override fun onItemClick(view: View, item: RealmObject) {
        if (item is StandBinding) {
            exhibitorCellManager.onClick(view, item)
        } else if (item is EventDate) {
            eventDateCellManager.openDetail(view, item)
        } else if (item is CustomEntity) {
            customEntityCellManager.handleLinkClick(view, item)
        }
    }

    override fun bindView(view: View, entity: RealmObject) {
        if (entity is StandBinding) {
            exhibitorCellManager.bindItem(view, entity)
        } else if (entity is ExhibitorRecord) {
            exhibitorCellManager.bindItem(view, entity)
        } else if (entity is EventDate) {
            eventDateCellManager.bindEvent(view, entity)
        } else if (entity is CustomEntity) {
            customEntityCellManager.bindView(view, entity)
        } else {
            // The supported types must match getLayoutRes, or cells without a layout would fail
            // here.
            throw IllegalArgumentException("unsupported item class: " + entity.javaClass)
        }
    }

    override fun bindItem(position: Int, entity: RealmObject, callback: SectionedListAdapter.ItemUpdateCallback) {
        if (entity is StandBinding) {
            exhibitorCellManager.handleOptionClick(position, entity.exhibitor, callback)
        } else if (entity is EventDate) {
            eventDateCellManager.toggleFavorite(position, entity, callback)
        } else if (entity is CustomEntity) {
            customEntityCellManager.toggleFavorite(position, entity, callback)
        } else {
            // Other types have no favorite or option action.
            return
        }
    }

    /**
     * This may only run after clearItems has set the helpers, or the lateinit access throws.
     */
    override fun close() {
        standBindingPersistenceHelper.close()
        exhibitorPersistenceHelper.close()
        eventDatePersistenceHelper.close()
        customEntityPersistenceHelper.close()
    }

    /**
     * @param standIds the standIds to set
     */
    fun setStandIds(standIds: Array<String>) {
        // The array is stored as passed. It takes effect at the next search, because the queries
        // read it each time they are built.
        this.standIds = standIds
    }

    /**
     * maps all supported entity types to the name of their section
     */
    private object EntityNameResolver : Function<RealmObject, String> {
        /**
         * Any other type gets an empty section name.
         */
        override fun apply(realmObject: RealmObject): String {
            when (realmObject) {
                is StandBinding -> return AppUtils.resString(R.string.entity_name_exhibitors)
                is ExhibitorRecord -> return AppUtils.resString(R.string.entity_name_exhibitors)
                is EventDate -> return AppUtils.resString(R.string.entity_name_eventdates)
                is CustomEntity -> return AppUtils.resString(R.string.entity_name_customentities)
                else -> return ""
            }
        }
    }
}
