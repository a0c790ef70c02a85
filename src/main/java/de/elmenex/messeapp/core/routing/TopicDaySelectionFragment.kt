/*
 * Shows one checkbox cell per topic day so that day can be scheduled for every exhibitor id the
 * page supplies, with a header summarising those exhibitors. onViewCreated first makes sure each
 * exhibitor has a schedule entry in the user realm, then counts how often each topic day appears
 * across those entries to build a three-state selection map, and only then inflates the cells.
 * Both lateinit fields must be set before cells are built or tapped. A tap hands the day and the
 * entries to TopicDayRouting, whose callback updates the map, the checkbox and the half flag, then
 * runs the page callback.
 */
package de.elmenex.messeapp.core.routing

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes

import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.util.views.gone
import de.elmenex.messeapp.core.util.views.setTextOrGone
import de.elmenex.messeapp.core.util.views.visible
import de.elmenex.messeapp.core.fragments.BaseFragment
import de.elmenex.messeapp.core.list.adapters.ExhibitorItemBinder
import de.elmenex.messeapp.core.model.UserContentUtils
import de.elmenex.messeapp.core.model.UserContentType
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord
import de.elmenex.messeapp.core.exhibitor.ExhibitorStore
import de.elmenex.messeapp.core.schedule.NoteRecord
import de.elmenex.messeapp.core.schedule.ScheduleEntry
import de.elmenex.messeapp.core.stand.StandBinding
import de.elmenex.messeapp.core.routing2.TopicDaySelectionPage
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.DateUtils
import de.elmenex.messeapp.core.tools.TopicDayRouting
import de.elmenex.messeapp.core.view.TimeAwareDateTextView

import io.realm.kotlin.oneOf
import io.realm.kotlin.where

import org.androidannotations.annotations.EFragment

/**
 * Fragment that holds a cell for each topic day and lets the user schedule it for a set of exhibitors.
 */
@EFragment(resName = "fragment_topicday_selection")
open class TopicDaySelectionFragment : BaseFragment() {

    /**
     * Uses each note record as its own key, so Kotlin's eachCount gives the number of entries in
     * which a topic day is listed.
     */
    class TopicDayGrouping(private val list: Iterable<NoteRecord>) : Grouping<NoteRecord, NoteRecord> {
        override fun sourceIterator() = list.iterator()
        override fun keyOf(element: NoteRecord) = element
    }

    private lateinit var userContents: Collection<ScheduleEntry>
    /**
     * loadSelectionMap stores only true or false. A null value is written only after deselecting
     * in toggleTopicDay, and a day missing from the map also reads as null.
     */
    private lateinit var topicDaySelectionMap: MutableMap<NoteRecord, Boolean?> // true: selected for all exhibitors, false: for some, null: for none

    /**
     * Returns no title in fullscreen dialog mode and the schedule string otherwise.
     */
    override fun getTitle2(): CharSequence? {
        return if (isFullscreenDialog)
            null
        else
            AppUtils.getString(R.string.dialog_planner_myschedule)
    }

    /**
     * The order matters: loadSelectionMap reads userContents, so loadUserContents must run first.
     * addTopicDaySections reads the finished map.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // get IDs from page
        val page = getPage<TopicDaySelectionPage>() ?: return
        // Without a page or ids it returns early, leaving both lateinit fields unset and creating
        // no cells.
        val exhibitorIds = page.exhibitorIds ?: return
        val exhibitorIdArray = exhibitorIds.toTypedArray()

        loadUserContents(exhibitorIdArray)
        loadSelectionMap(exhibitorIdArray)
        updateTargetHeader(exhibitorIdArray)

        val topicDayContainer = requireView().findViewById<LinearLayout>(R.id.topicday_container)
        addTopicDaySections(topicDayContainer)

        // In fullscreen dialog mode the layout's close button pops the back stack. Otherwise the
        // in-layout toolbar is hidden.
        if (this.isFullscreenDialog) {
            requireView().findViewById<ImageButton>(R.id.btn_close).setOnClickListener {
                activity?.supportFragmentManager?.popBackStack()
            }
        } else {
            val fakeToolbar = requireView().findViewById<LinearLayout>(R.id.fake_toolbar)
            fakeToolbar.gone()
        }
    }

    /**
     * Fills userContents with one exhibitor schedule entry per id. For ids [a, b, c] with stored
     * entries for a and c, missingIds is {b}; an entry is created for b, and the two existing
     * entries are appended to the returned collection.
     */
    private fun loadUserContents(exhibitorIds: Array<String>) {
        val userContentRealm = activity.userRealm

        // check for existing entries
        val query = userContentRealm.where<ScheduleEntry>()
                .equalTo("typeString", UserContentType.EXHIBITOR.name)
                .oneOf("relatedEntityRealmId", exhibitorIds)
        val existingEntries = query.findAll()

        // Each id is checked against every existing entry with a linear scan. toSet drops
        // duplicate ids before creation.
        val missingIds = exhibitorIds.mapNotNull { id ->
            if (!existingEntries.any { it.relatedEntityId == id }) {
                id
            } else null
        }.toSet()

        // create missing entries
        userContents = UserContentUtils.createUserContents(userContentRealm, UserContentType.EXHIBITOR, missingIds).apply {
            addAll(existingEntries)
        }
    }


    /**
     * Example with three exhibitors: a day listed in all three entries counts 3 and maps to true,
     * a day in one entry counts 1 and maps to false, and a day in no entry is never added.
     */
    private fun loadSelectionMap(exhibitorIds: Array<String>) {
        val topicDays = arrayListOf<NoteRecord>().apply {
            userContents.forEach { content ->
                addAll(content.dates)
            }
        }

        val groupedByTopicDay = TopicDayGrouping(topicDays).eachCount()
        val selectionList = mutableMapOf<NoteRecord, Boolean?>()
        groupedByTopicDay.forEach { (topicDay, count) ->
            selectionList[topicDay] = (count == exhibitorIds.size)
        }
        this.topicDaySelectionMap = selectionList
    }


    /**
     * Adds a cell for each topic day to [parent].
     */
    private fun addTopicDaySections(parent: ViewGroup) {
        val page = getPage<TopicDaySelectionPage>() ?: return
        val realm = activity.userRealm

        // In fullscreen mode, days before today come first in the secondary colour, then today and
        // later days in the default colour. Otherwise all days are shown by date in the default
        // colour.
        if (page.isFullscreen) {
            // past topic days first in secondary color, then the upcoming ones
            val now = DateUtils.today()
            val dayFutureQuery = realm.where<NoteRecord>()
                    .greaterThanOrEqualTo("date", now)
                    .sort("date")
            val topicDaysFuture = dayFutureQuery.findAll()
            val dayPastQuery = realm.where<NoteRecord>()
                    .lessThan("date", now)
                    .sort("date")
            val topicDaysPast = dayPastQuery.findAll()
            addTopicDayCells(parent, topicDaysPast, R.color.secondary_text_color)
            addTopicDayCells(parent, topicDaysFuture, R.color.default_text_color)
        } else {
            val dayQuery = realm.where<NoteRecord>()
                    .sort("date")
            val topicDays = dayQuery.findAll()
            addTopicDayCells(parent, topicDays, R.color.default_text_color)
        }
    }

    /**
     * Inflates one cell per day and appends it to parent in list order. The order of the two calls
     * above therefore fixes the on-screen order.
     */
    private fun addTopicDayCells(parent: ViewGroup, topicDays: List<NoteRecord>, @ColorRes textColorRes: Int) {

        topicDays.forEach { topicDay ->
            val cell = layoutInflater.inflate(R.layout.detail_section_topicday_cell, parent, false)
            val img_half_flag = cell.findViewById<View>(R.id.img_half_flag)
            val cb_scheduled = cell.findViewById<CheckBox>(R.id.detailcell_cb_scheduled)
            val topicdayDateText = cell.findViewById<TimeAwareDateTextView>(R.id.text_topicday_date)
            val topicdayCellSubtitle = cell.findViewById<TextView>(R.id.detailcell_subtitle)

            topicdayDateText.setDate(topicDay.date)
            topicdayDateText.setTextColor(AppUtils.getColor(textColorRes))
            topicdayCellSubtitle.setTextOrGone(topicDay.title)

            // set selection value
            val isSelected = topicDaySelectionMap[topicDay]

            // show half flag for topic days selected for only some exhibitors
            if (isSelected == false) {
                img_half_flag.visible()
            }

            cb_scheduled.isChecked = isSelected ?: false

            // The click is on the whole cell, not the checkbox. The checkbox state changes only
            // through the callback in toggleTopicDay.
            cell.setOnClickListener {
                toggleTopicDay(cb_scheduled, img_half_flag, topicDay, cell)
            }
            parent.addView(cell)
        }
    }

    /**
     * isSelected is read when the tap happens, so the callback works from the state before the
     * change.
     */
    private fun toggleTopicDay(checkbox: CheckBox, halfFlag: View, topicDay: NoteRecord, view: View) {
        // Returns silently if the activity is gone, so nothing changes on screen.
        val realm = activity?.realm ?: return
        val userContentRealm = activity?.userRealm ?: return
        // check selection state
        val isSelected = topicDaySelectionMap[topicDay]

        // Runs only when the routing call reports success. The half flag is hidden, a day selected
        // for all becomes null, and any other state becomes true. The checkbox is inverted rather
        // than set from the map.
        val callback = { isDone: Boolean ->
            if (isDone) {
                halfFlag.gone()
                topicDaySelectionMap[topicDay] = if (isSelected == true) null else true
                checkbox.isChecked = !checkbox.isChecked
                getPage<TopicDaySelectionPage>()?.runCallback()
            }
        }

        // A day selected for every exhibitor goes to addUserContentsWithRecalc. A partial or empty
        // selection goes to addUserContentsChecked.
        if (isSelected == true) {
            TopicDayRouting.addUserContentsWithRecalc(realm, userContentRealm, topicDay, userContents, view, callback)
        } else {
            TopicDayRouting.addUserContentsChecked(realm, userContentRealm, topicDay, userContents, view, callback)
        }
    }

    /**
     * Looks up the exhibitor records for the ids and fills the header and the stand and hall
     * counts. Ids with no stored record are not counted.
     */
    private fun updateTargetHeader(exhibitorIds: Array<String>) {

        val realm = activity.realm
        val targetResults = realm.where<ExhibitorRecord>()
                .oneOf("realmId", exhibitorIds)
                .findAll()

        val frameTargetContainer = requireView().findViewById<FrameLayout>(R.id.frame_target_container)
        // With exactly one record, a full exhibitor item, without badge or option, replaces the
        // title. Any other count, including zero, shows a pluralised title, and the item frame and
        // divider are hidden.
        if (targetResults.size == 1) {
            val exhibitorStore = ExhibitorStore.builder()
                    .realm(activity?.realm)
                    .build()

            val itemBinder = ExhibitorItemBinder(pageManager, exhibitorStore)

            val itemView = this.layoutInflater.inflate(itemBinder.layoutRes, frameTargetContainer, false) as ViewGroup
            frameTargetContainer.addView(itemView)
            itemBinder.hideFeatures(*arrayOf(ExhibitorItemBinder.HiddenFeature.NO_BADGE, ExhibitorItemBinder.HiddenFeature.NO_OPTION))

            // The item view is added before the record is fetched. If first() yields null, the
            // stand and hall texts are left unset.
            val exhibitorRecord = targetResults.first() ?: return
            itemBinder.bindView(itemView, exhibitorRecord)

            requireView().findViewById<TextView>(R.id.text_target_title).gone()

        } else {
            requireView().findViewById<TextView>(R.id.text_target_title).text =
                    AppUtils.getQuantityString(
                            R.plurals.routing_topicday_selection_target_title, targetResults.size)

            frameTargetContainer.gone()
            requireView().findViewById<View>(R.id.divider).gone()
        }

        // Gathers the stand bindings of all matched exhibitors. For two exhibitors sharing one
        // stand in hall A, plus a second stand in hall A, standsCount is 2 and hallsCount is 1.
        val bindings = arrayListOf<StandBinding>()
        targetResults.forEach { exRec ->
            bindings.addAll(exRec.standBindings)
        }
        val standsCount = bindings.distinctBy { it.stand }.size
        val hallsCount = bindings.distinctBy { it.stand.hall }.size

        requireView().findViewById<TextView>(R.id.text_target_stands).text =
                AppUtils.getQuantityString(R.plurals.routing_topicday_selection_target_stands, standsCount)
        requireView().findViewById<TextView>(R.id.text_target_halls).text =
                AppUtils.getQuantityString(R.plurals.routing_topicday_selection_target_halls, hallsCount)
    }

}
