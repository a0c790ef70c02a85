/*
 * Shows one day's route through the fair as a list. The list has gate entries at both ends,
 * footpath segments between halls, and, for each hall with scheduled stands, a hall marker
 * followed by those exhibitors' stands. loadMoreItems finds the note record for date and the halls
 * holding that day's scheduled exhibitors, and fills the shared routing graph from Realm when it
 * is empty. If the stored route is missing, stale or its gates no longer match, it starts a route
 * calculation first; buildItems then turns the route's edges into items. clearItems must run
 * before loading, binding or close, because it sets the lateinit helpers they use. The layout,
 * inset, drawable and bind methods all dispatch on the same seven RouteItem types.
 */
package de.elmenex.messeapp.core.routing2

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import de.elmenex.messeapp.core.AppConfig
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.DimenRes
import de.elmenex.messeapp.core.DrawableResources
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringResourceIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.requests.RequestCode
import de.elmenex.messeapp.core.events.RequestResult
import de.elmenex.messeapp.core.injection.PageManager
import de.elmenex.messeapp.core.favorites2.ListPage
import de.elmenex.messeapp.core.list.ListUtils
import de.elmenex.messeapp.core.list.adapters.ExhibitorItemBinder
import de.elmenex.messeapp.core.model.UserContentType
import de.elmenex.messeapp.core.model.UserContentUtils
import de.elmenex.messeapp.core.exhibitor.ExhibitorStore
import de.elmenex.messeapp.core.path.Edge
import de.elmenex.messeapp.core.path.Node
import de.elmenex.messeapp.core.schedule.NoteRecord
import de.elmenex.messeapp.core.stand.Hall
import de.elmenex.messeapp.core.stand.StandBinding
import de.elmenex.messeapp.core.util.views.hide
import de.elmenex.messeapp.core.util.views.show
import de.elmenex.messeapp.core.routing3.TopicDayProvider
import de.elmenex.messeapp.core.sponsor2.AppSettings
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.view.IconView
import de.elmenex.module.android.listengine.recycler.EntryListBuilder
import de.elmenex.module.android.listengine.recycler.Insets
import de.elmenex.module.android.listengine.recycler.SectionedListAdapter
import app.listengine.api.ItemCounter
import app.listengine.api.ListEngine.ListCallback
import app.listengine.model.Token
import io.realm.Realm
import io.realm.kotlin.oneOf
import io.realm.kotlin.where
import java.util.Date
import javax.inject.Inject
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RouteListFragment @Inject constructor(private val pageManager: PageManager, bannerHandler: AppSettings) : ListPage<RouteListFragment.RouteItem>(pageManager, bannerHandler) {

    override fun getListAdapter(): Nothing? = null

    override fun getTrackingKey(): String? = trackingKeyValue

    /**
     * @return message showed when no data available
     */
    override fun getNoDataMessage(): String = AppUtils.resString(StringResourceIds.no_data)

    /**
     * sets up the persistence helper, the exhibitor cell manager and the routing model
     */
    override fun clearItems() {
        // Both Realms come from the hosting activity and may be null when it is detached; the
        // builder receives them as they are.
        val realm = activity?.realm
        val cacheRealm = activity?.topicRealm
        exhibitorPersistenceHelper = ExhibitorStore.builder()
                .realm(realm)
                .cacheRealm(cacheRealm)
                .build()
        // The binder shares the persistence helper just built, so exhibitor cells and route
        // loading read from the same Realm.
        exhibitorCellManager = ExhibitorItemBinder(pageManager, exhibitorPersistenceHelper)
        exhibitorCellManager.hideFeatures(ExhibitorItemBinder.HiddenFeature.NO_SCHEDULE_OPTION)

        // The routing model holds the graph store and the per-day route and gate lookups that
        // loadMoreItems and collectRouteItems read.
        routingModel = AppHolder.getComponent().routingModel()
    }

    override fun close() {
        // Closes the helper created in clearItems; calling this before clearItems throws
        // UninitializedPropertyAccessException because the field is lateinit.
        exhibitorPersistenceHelper.close()
    }

    /**
     * @param itemClass
     * @return the Insets of the item class, null for path start and path end markers
     */
    override fun getItemTypeSpec(itemClass: Class<out RouteItem>): Insets? {
        // Path start and end markers get no Insets and therefore no left inset. Every other
        // route item is inset by the route path layout width.
        var spec: Insets? = null
        if (StartGateItem::class.java.isAssignableFrom(itemClass)) {
            spec = Insets()
            spec.left = AppUtils.dimenPixels(DimenRes.routing_route_path_layout_width)
        } else if (EndGateItem::class.java.isAssignableFrom(itemClass)) {
            spec = Insets()
            spec.left = AppUtils.dimenPixels(DimenRes.routing_route_path_layout_width)
        } else if (EmptyRouteItem::class.java.isAssignableFrom(itemClass)) {
            spec = Insets()
            spec.left = AppUtils.dimenPixels(DimenRes.routing_route_path_layout_width)
        } else if (FootpathItem::class.java.isAssignableFrom(itemClass)) {
            spec = Insets()
            spec.left = AppUtils.dimenPixels(DimenRes.routing_route_path_layout_width)
        } else if (PathStartItem::class.java.isAssignableFrom(itemClass)) {
            // nothing
        } else if (PathEndItem::class.java.isAssignableFrom(itemClass)) {
        } else if (DestinationItem::class.java.isAssignableFrom(itemClass)) {
            spec = Insets()
            spec.left = AppUtils.dimenPixels(DimenRes.routing_route_path_layout_width)
        } else {
            // Any class outside the seven route item types gets the default Insets from
            // Insets.create().
            spec = Insets.create()
        }
        return spec
    }

    /**
     * @param itemClass
     * @return 0 for the route marker items, otherwise the default of the list page
     */
    override fun getDrawableRes(itemClass: Class<out RouteItem>): Int {
        // Empty, footpath and hall marker rows return 0; gate and destination rows fall through to
        // the list page default.
        if (EmptyRouteItem::class.java.isAssignableFrom(itemClass)) {
            return 0
        } else if (FootpathItem::class.java.isAssignableFrom(itemClass)) {
            return 0
        } else if (PathStartItem::class.java.isAssignableFrom(itemClass)) {
            return 0
        } else if (PathEndItem::class.java.isAssignableFrom(itemClass)) {
            return 0
        }
        return super.getDrawableRes(itemClass)
    }

    /**
     * binds the item data to the cell view
     * @param view the cell view
     * @param data the item data
     */
    override fun bindView(view: View, data: RouteItem) {
        if (data is StartGateItem) {
            view.findViewById<TextView>(ViewIds.text_title)?.text = data.label
        } else if (data is EndGateItem) {
            view.findViewById<TextView>(ViewIds.text_title)?.text = data.label
        } else if (data is EmptyRouteItem) {
            // nothing
        } else if (data is FootpathItem) {
            // Both values come from the summed edge weights of the segment. For example, a
            // distance of 2.4 gives 2 for the duration text and (50 × 2.4) = 120 for the distance
            // text.
            val durationInMinutes = data.distance.roundToInt()
            val distanceInMetres = (50 * data.distance).roundToInt()
            view.findViewById<TextView>(ViewIds.text_distance)?.text = AppUtils.formatRes(
                StringResourceIds.routing_route_foothpath_distance_template,
                distanceInMetres)
            view.findViewById<TextView>(ViewIds.text_duration)?.text = AppUtils.formatRes(
                StringResourceIds.routing_route_foothpath_duration_template,
                durationInMinutes)

            val via = view.findViewById<ViewGroup>(ViewIds.viewgroup_via_nodes)
            if (via != null) {
                val inflater = LayoutInflater.from(activity)
                // Cells are recycled, so old via rows are removed before one row per intermediate
                // hall is inflated for this segment.
                via.removeAllViews()
                for (node in data.nodes) {
                    val view = inflater.inflate(
                        LayoutIds.item_routing_route_footpath_node, via, false)
                    val label = view as TextView
                    label.text = AppUtils.formatRes(
                        StringResourceIds.routing_route_foothpath_via_template, node.location)
                    via.addView(label)
                }
            }
        } else if (data is PathStartItem) {
            val startHall = data.hall
            view.findViewById<TextView>(ViewIds.text_title)?.text = startHall.location
            val marker = view.findViewById<TextView>(ViewIds.text_path_marker)
            if (marker != null) {
                var name = startHall.hallNumber
                val decimalSeparator = AppConfig.getInstance().decimalSeparator
                // Underscores in the hall number become the configured decimal separator; with "."
                // as the separator, "4_1" is shown as "4.1".
                name = name.replace("_", decimalSeparator)
                marker.text = name
            }
        } else if (data is PathEndItem) {
            // nothing
        } else if (data is DestinationItem) {
            val exhibitor = data.standBinding.exhibitor
            val stand = AppUtils.formatRes(
                StringResourceIds.routing_route_destination_stand_template,
                data.standBinding.stand.name)

            view.findViewById<TextView>(ViewIds.text_title)?.text = exhibitor.title
            view.findViewById<TextView>(ViewIds.text_subtitle)?.text = stand

            // The first character of the sort name is used as the logo letter. A leading '#' is
            // skipped when another character follows it, so "#A" shows 'A' and "#" alone shows
            // '#'. An empty sort name throws here.
            val sortName = exhibitor.orderKey!!
            var icon = sortName[0]
            if (icon == '#' && sortName.length > 1) {
                icon = sortName[1]
            }
            view.findViewById<IconView>(ViewIds.img_icon)?.setLogoWithChar(
                exhibitor.logoPath, icon)

            val iconEmpty = view.findViewById<ImageView>(ViewIds.img_route_node_empty)
            val iconImg = view.findViewById<ImageView>(ViewIds.img_route_node_icon)
            // A null iconRes means the exhibitor is neither visited nor open in range, so the
            // plain route node is shown instead of a status icon.
            if (data.iconRes == null) {
                iconEmpty?.show()
                iconImg?.hide()
            } else {
                iconEmpty?.hide()
                iconImg?.show()
                iconImg.setImageResource(data.iconRes)
            }
        }
    }

    /**
     * @param itemClass item to map layout id for
     * @return the layout id representing the itemClass
     * @throws IllegalArgumentException if the item class is not supported
     */
    override fun getLayoutRes(itemClass: Class<out RouteItem>): Int {
        if (StartGateItem::class.java.isAssignableFrom(itemClass)) {
            return LayoutIds.item_routing_route_gate
        } else if (EndGateItem::class.java.isAssignableFrom(itemClass)) {
            return LayoutIds.item_routing_route_gate
        } else if (EmptyRouteItem::class.java.isAssignableFrom(itemClass)) {
            return LayoutIds.item_routing_route_empty
        } else if (FootpathItem::class.java.isAssignableFrom(itemClass)) {
            return LayoutIds.item_routing_route_footpath
        } else if (PathStartItem::class.java.isAssignableFrom(itemClass)) {
            return LayoutIds.item_routing_route_path_start
        } else if (PathEndItem::class.java.isAssignableFrom(itemClass)) {
            return LayoutIds.item_routing_route_path_end
        } else if (DestinationItem::class.java.isAssignableFrom(itemClass)) {
            return LayoutIds.item_routing_route_destination
        }
        throw IllegalArgumentException("unsupported item class: $itemClass")
    }

    /**
     * @param event
     */
    @Subscribe
    fun onActivityResultEvent(event: RequestResult) {
        // Only results of the gate picker are handled, matched by the code that onItemClick passes
        // as the picker's position.
        if (event.requestCode.code != RequestCode.ROUTING_GATE_PICKER_ACTIVIY.code) {
            return
        }

        if (event.resultCode == Activity.RESULT_OK) {
            // On an OK result a Token carrying this page's tag is posted; nothing is posted when
            // fragmentTag is null.
            fragmentTag?.let { EventBus.getDefault().post(Token(it)) }
        }
    }

    /**
     * @param item
     * @return options of the exhibitor cell for destination items, 0 otherwise
     */
    override fun getIdFor(options: EntryListBuilder, item: RouteItem): Int {
        var itemViewType = 0
        if (item is DestinationItem) {
            // Only destination rows carry exhibitor options; the value comes from the exhibitor
            // binder and every other row type uses 0.
            itemViewType = exhibitorCellManager.getOptions(options, item.standBinding.exhibitor)
        }

        return itemViewType
    }

    override fun bindItem(position: Int, item: RouteItem, callback: SectionedListAdapter.ItemUpdateCallback) {
        // Option changes on a destination row post a Token for this page through this wrapper. The
        // callback parameter passed to bindItem is not forwarded.
        val updateCallback: SectionedListAdapter.ItemUpdateCallback = object : SectionedListAdapter.ItemUpdateCallback {
            override fun onUpdate() {
                EventBus.getDefault().post(Token(fragmentTag))
            }
        }

        if (item is DestinationItem) {
            exhibitorCellManager.handleOptionClick(position, item.standBinding.exhibitor, updateCallback)
        }
    }

    /**
     * @param view
     * @param item
     */
    override fun onItemClick(view: View, item: RouteItem) {
        if (item is DestinationItem) {
            exhibitorCellManager.onClick(view, item.standBinding.exhibitor)
        } else if (item is StartGateItem) {
            run {
                val pageBuilder = pageManager.createRoutingGatePickerPageItem()
                // The start gate opens the picker for entrances and the end gate opens it for
                // exits. Both pass the current date and the request code that
                // onActivityResultEvent later filters on.
                pageBuilder.setGateType(GatePickerPage.GateType.ENTRANCE)
                pageBuilder.setTopicDate(date)
                pageBuilder.setPosition(RequestCode.ROUTING_GATE_PICKER_ACTIVIY.code)
                val gatePickerPage = pageBuilder.build()
                gatePickerPage.displayPage()
            }
        } else if (item is EndGateItem) {
            run {
                val pageBuilder = pageManager.createRoutingGatePickerPageItem()
                pageBuilder.setGateType(GatePickerPage.GateType.EXIT)
                pageBuilder.setTopicDate(date)
                pageBuilder.setPosition(RequestCode.ROUTING_GATE_PICKER_ACTIVIY.code)
                val gatePickerPage = pageBuilder.build()
                gatePickerPage.displayPage()
            }
        }
    }

    /**
     * posts a [Token] for this page
     */
    fun postSelectionEvent() {
        EventBus.getDefault().post(Token(fragmentTag))
    }

    /**
     * loads the route items
     * @param callback loaded items are passed to callback
     * @param filter current filter text (may be null)
     */
    override fun loadMoreItems(callback: ListCallback<RouteItem>?, filter: String?) {
        // Without either Realm nothing is loaded and the callback is never invoked.
        val realm = activity?.realm
        if (realm == null) {
            return
        }

        val topicRealm = activity?.topicRealm
        if (topicRealm == null) {
            return
        }

        // Refreshes the topic Realm so the day query and scheduled-id lookup see the latest
        // committed user content.
        topicRealm.refresh()

        // find selected topic record
        val dayQuery = topicRealm.where<NoteRecord>()
        dayQuery.equalTo("date", date)
        val dayRecord = dayQuery.findFirst()
        // If no note record matches date, the method returns without calling the callback, so no
        // items are delivered.
        if (dayRecord == null) {
            return
        }

        // load all scheduled exhibitor ids for day
        val allScheduledIds = UserContentUtils.getScheduledIdList(topicRealm, UserContentType.EXHIBITOR, dayRecord.date).toTypedArray()

        // find all halls where stand are located at
        val hallQuery = realm.where<Hall>()
        // Matches halls that hold at least one stand whose binding points to a scheduled exhibitor
        // id.
        val idPath2 = ListUtils.joinPath("stands", "standBindings", "exhibitor", "realmId")
        hallQuery.oneOf(idPath2, allScheduledIds)
        val hallsWithStand = hallQuery.findAll()

        // check if routing graph is available
        if (routingModel.store.nodes.isEmpty()) {
            // (re)build routing graph
            copyGraphFromRealm(realm)
        }

        // A route counts as invalid when none is stored for the day or the stored one is marked
        // stale.
        val valid = routingModel.dayStore.findRouteForDay(dayRecord, false)
        val isInvalid = if (valid == null) true else valid.isStale
        // Both gate checks are lazy. Because of short-circuiting, they are evaluated only when
        // scheduled halls exist and the stored route is otherwise valid.
        val matcherInvalid = lazy { routingModel.dayMatcher.findByDay(dayRecord) != routingModel.findTopicDay(dayRecord) }
        val dayInvalid = lazy { routingModel.dayResolver.findByDay(dayRecord) != routingModel.findTopicDayUnmanaged(dayRecord) }

        // recalculate path if halls are scheduled and the stored route is missing, stale or its gates changed
        val needRecalculation = !hallsWithStand.isEmpty() && (isInvalid || matcherInvalid.value || dayInvalid.value)
        if (needRecalculation) {
            Log.d("routing", "recalculate path for " + dayRecord.date)
            // The continuation captures the ids and halls read above, so buildItems uses them
            // after the task; collectRouteItems then reads the route stored for the day again.
            loadScheduledThen(dayRecord) { buildItems(allScheduledIds, dayRecord, hallsWithStand, callback) }
        } else {
            // do not recalculate -> directly use path
            buildItems(allScheduledIds, dayRecord, hallsWithStand, callback)
        }
    }

    private fun buildItems(allScheduledIds: Array<String>,
                           dayRecord: NoteRecord,
                           hallsWithStand: List<Hall>,
                           callback: ListCallback<RouteItem>?) {
        // The list always starts with a start gate and ends with an end gate. With no scheduled
        // halls it holds exactly three items: start gate, empty route, end gate.
        val tmpItems: MutableList<RouteItem> = ArrayList<RouteItem>()

        // The gate label is the code of the day's matched entrance; it is null when no entrance is
        // found.
        tmpItems.add(StartGateItem(routingModel.dayMatcher.findByDay(dayRecord)?.code))

        // build path segments
        if (hallsWithStand.isEmpty()) {
            // no halls -> no path
            tmpItems.add(EmptyRouteItem())
        } else {
            val allUsedHallIds: MutableList<String> = ArrayList<String>(hallsWithStand.size)
            for (hall in hallsWithStand) {
                allUsedHallIds.add(hall.id)
            }
            // The hall ids are passed as a fresh mutable set because collectRouteItems removes
            // each hall as it is reached.
            val routeItems = collectRouteItems(allScheduledIds, allUsedHallIds.toMutableSet(), dayRecord)

            // An empty result covers both a missing route and a route with a null edge or end
            // node; both are shown as an empty route row.
            if (routeItems.isEmpty()) {
                // no path found
                tmpItems.add(EmptyRouteItem())
            } else {
                tmpItems.addAll(routeItems)
            }
        }

        tmpItems.add(EndGateItem(routingModel.dayResolver.findByDay(dayRecord)?.code))

        // The item count, gates included, is kept so that setItemCounter can report it to the list
        // engine.
        baseCount = tmpItems.size
        callback?.onItemsLoaded(tmpItems)
    }

    override fun setItemCounter(listInfo: ItemCounter) {
        listInfo.baseCount = baseCount
    }

    /**
     * @return if more items are available
     */
    override fun hasMoreItems(): Boolean {
        // The whole route is delivered in a single load, so paging never asks for more.
        return false
    }

    private fun copyGraphFromRealm(realm: Realm) {
        // copyFromRealm produces unmanaged copies, so the graph store holds objects detached from
        // this Realm instance. All nodes are copied before any edge.
        val nodes = realm.where<Node>().findAll()
        for (node in nodes) {
            routingModel.store.addNode(realm.copyFromRealm(node))
        }

        val edges = realm.where<Edge>().findAll()
        for (edge in edges) {
            routingModel.store.addEdge(realm.copyFromRealm(edge))
        }
    }

    private fun loadScheduledThen(dayRecord: NoteRecord, `when`: () -> Unit) {
        // load scheduled exhibitors
        val allScheduledIds = UserContentUtils.getScheduledIdsOn(activity?.topicRealm, UserContentType.EXHIBITOR, dayRecord.date)

        // start route calculation
        val task = AppHolder.getComponent().routeCalculationTask()
        // The task receives the continuation; buildItems runs only when the task invokes it.
        task.startRouting(allScheduledIds, dayRecord, `when`)
    }

    /**
     * build path for all (allUsedHallIds) scheduled (allScheduledIds) exhibitors
     * @param allScheduledIds
     * @param allUsedHallIds
     * @param dayRecord
     * @return list of items for building path, empty if there is no complete route
     */
    private fun collectRouteItems(allScheduledIds: Array<String>,
                                  allUsedHallIds: MutableSet<String>,
                                  dayRecord: NoteRecord): List<RouteItem> {
        val route = routingModel.dayStore.findRouteForDay(dayRecord, false)
        if (route == null) {
            // do not show any path
            return emptyList()
        }

        val segments: MutableList<RouteItem> = ArrayList<RouteItem>()

        val edges = route.edges
        // Walks the route edge by edge, looking at each edge's end node. Trace with edges to
        // scheduled hall A (weight 1), corridor X (weight 2) and scheduled hall B (weight 3): A's
        // marker, stands and end marker come first, then Footpath(1, []). X is appended to that
        // footpath, which becomes Footpath(3, [X]). B's block follows, then Footpath(3, []).
        for (i in edges.indices) {
            val edge: Edge? = edges[i]
            if (edge == null) {
                return emptyList()
            }

            val endNode = edge.endNode
            if (endNode == null) {
                return emptyList()
            }

            val db = exhibitorPersistenceHelper.realm
            val hallQuery = db.where<Hall>()
            hallQuery.equalTo("realmId", endNode.realmId)
            var hall = hallQuery.findFirst()
            // End nodes without a hall record get an unsaved Hall whose id, name and location are
            // all the node's realmId, so corridor nodes can still be listed as via points.
            if (hall == null) {
                // no hall for that node -> create dummy hall here
                hall = Hall()
                hall.realmId = endNode.realmId
                hall.name = endNode.realmId
                hall.location = endNode.realmId
            }

            // hall with scheduled stands
            if (allUsedHallIds.contains(hall.realmId)) {
                // found end of that path segment
                allUsedHallIds.remove(hall.realmId)

                // query all scheduled stand bindings in that hall
                val standQuery = db.where<StandBinding>()
                standQuery.equalTo(ListUtils.joinPath("stand", "hall", "realmId"), hall.realmId)
                val exhibitorIdPath = ListUtils.joinPath("exhibitor", "realmId")
                standQuery.oneOf(exhibitorIdPath, allScheduledIds) // only allScheduledIds
                // Stands are sorted by exhibitor order key, matching the letter shown as the logo
                // in bindView.
                standQuery.sort(ListUtils.joinPath("exhibitor", "orderKey"))
                val standsWithStand = standQuery.findAll()

                // end of path segment: hall path marker
                val item = PathStartItem(hall)
                segments.add(item)

                val items: MutableList<DestinationItem> = ArrayList<DestinationItem>()
                for (standBinding in standsWithStand) {
                    val store = exhibitorPersistenceHelper.store(standBinding.exhibitor)
                    var icon: Int? = null
                    // Visited takes precedence over range-open when an exhibitor is both; any
                    // other exhibitor gets no icon.
                    if (store.isVisited) {
                        icon = DrawableResources.ic_icon_visited_selected
                    } else if (store.isRangeOpen) {
                        icon = DrawableResources.ic_icon_favorites_selected
                    }

                    val standItem = DestinationItem(standBinding, icon)
                    items.add(standItem)
                }
                segments.addAll(items)

                // add path end marker
                val pathEndItem = PathEndItem()
                segments.add(pathEndItem)
            } else if (i > 0) {
                // on trail (neither start nor end)
                val lastItem = segments.lastOrNull()
                if (lastItem is FootpathItem) {
                    // use same segment -> append current info only
                    lastItem.nodes.add(hall)
                } else {
                    // new segment
                    val pathItem = FootpathItem(0.0, mutableListOf(hall))
                    segments.add(pathItem)
                }
            }

            // increase distance by current weight
            val lastItem = segments.lastOrNull()
            if (lastItem is FootpathItem) {
                // Every edge's weight is added to the trailing footpath. After a hall block the
                // last item is a PathEndItem, so a new footpath is started with this weight and no
                // via nodes.
                lastItem.distance += edge.weight
            } else {
                val pathItem = FootpathItem(edge.weight, ArrayList<Hall>())
                segments.add(pathItem)
            }
        }

        return segments
    }

    interface RouteItem

    class StartGateItem(val label: String?) : RouteItem

    class EmptyRouteItem : RouteItem

    class EndGateItem(val label: String?) : RouteItem

    /**
     * distance is the running sum of edge weights and nodes lists intermediate halls in route
     * order; collectRouteItems mutates both while the segment is built.
     */
    class FootpathItem(var distance: Double, val nodes: MutableList<Hall>) : RouteItem

    class PathEndItem : RouteItem

    class PathStartItem(val hall: Hall) : RouteItem

    /**
     * iconRes is null when the exhibitor is neither visited nor open in range.
     */
    class DestinationItem(val standBinding: StandBinding, @param:DrawableRes val iconRes: Int?) : RouteItem

    private lateinit var exhibitorPersistenceHelper: ExhibitorStore
    private lateinit var exhibitorCellManager: ExhibitorItemBinder
    private var baseCount = 0
    /**
     * Must be set before loadMoreItems or a gate click, which both read it; reading it unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var date: Date

    private lateinit var routingModel: TopicDayProvider

    private var trackingKeyValue: String? = null

    init {
        // The route list is not searchable, so the search bar is turned off at construction.
        showSearchBar = false
    }
}
