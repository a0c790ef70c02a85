/*
 * Shows a bottom sheet inside a CoordinatorLayout with a pager of scheduled days and an embedded
 * routing page item for the chosen day. bind wires everything and must run first, because the
 * lateinit fields, the sheet behavior and the pager adapter are all set there. Dates come from
 * findSelectedIndex, which reloads scheduledDates from Realm each time. A page change flows
 * through notifyDateSelected to the caller's callback and the page item, and
 * updateNavigationArrows writes the last-viewed flag back to Realm. Between lifecycle start and
 * stop the view is registered on EventBus, and a resume or a scheduled-status event rebuilds the
 * pager.
 */
package de.elmenex.messeapp.core.view.bottomsheet

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.events.ScheduledStatusEvent
import de.elmenex.messeapp.core.injection.PageManager
import de.elmenex.messeapp.core.list.PageItemEmbedder
import de.elmenex.messeapp.core.model.UserContentType
import de.elmenex.messeapp.core.model.UserContentUtils
import de.elmenex.messeapp.core.network.DateChecks
import de.elmenex.messeapp.core.schedule.NoteRecord
import de.elmenex.messeapp.core.tools.DateUtils
import de.elmenex.messeapp.core.view.AnchorSheetBehavior
import io.realm.Realm
import io.realm.RealmResults
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RoutingBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {
    private val sheetHeader: View
    private val dayPager: ViewPager
    private val previousButton: ImageView
    private val nextButton: ImageView
    private val pageItemContainer: FrameLayout

    /**
     * Set in bind; reading it before bind throws UninitializedPropertyAccessException, as do the
     * other lateinit fields below.
     */
    private lateinit var userContentRealm: Realm
    /**
     * Replaced on every findSelectedIndex call and never left empty there, because a topic date is
     * added when Realm has no scheduled dates.
     */
    private lateinit var scheduledDates: List<Date>
    private lateinit var behavior: AnchorSheetBehavior<FrameLayout>
    private lateinit var embedder: PageItemEmbedder
    private lateinit var pageManager: PageManager
    private var selectedIndex = 0
    /**
     * Default id of the page item container; bind replaces it with the caller's id before the page
     * item is first embedded.
     */
    private var contentContainerId = R.id.bottomsheet_pageitem_container
    private var onDateSelected: ((Date) -> Unit)? = null

    /**
     * Reads the behavior, so it is only valid after bind.
     */
    val state get() = behavior.getState()

    /**
     * Built on first access, which is the selectDateAt call in bind. It starts on the date at
     * selectedIndex, and setSelectedDate overwrites that date right away. contentContainerId must
     * already hold the caller's id, since embed uses it.
     */
    private val pageItem by lazy {
        pageManager
                .createRoutingPageItem()
                .apply { setDate(getScheduledDate(selectedIndex)) }
                .build()
                .also { embedder.embed(it, contentContainerId) }
    }

    init {
        // The sheet container itself takes no clicks or focus; only the header, the day pages and
        // the arrows get click listeners.
        isClickable = false
        isFocusable = false

        inflate(context, R.layout.partial_routing_bottom_sheet_content, this)

        sheetHeader = findViewById(R.id.sheet_header)
        findViewById<View>(R.id.spacer)
        dayPager = findViewById(R.id.routing_day_viewpager)
        previousButton = findViewById(R.id.img_routing_day_prev)
        nextButton = findViewById(R.id.img_routing_day_next)
        pageItemContainer = findViewById(R.id.bottomsheet_pageitem_container)
    }

    fun halfExpand() {
        behavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
    }

    fun expand() {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    fun collapse() {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    /**
     * Rebuilds the day list on every resume, so dates scheduled while the screen was away show up.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        refreshDates()
    }

    /**
     * Runs on the main thread because refreshDates touches the pager and arrow views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScheduledStatusChangedEvent(event: ScheduledStatusEvent) {
        refreshDates()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Paired with onStop, so events arrive only while the owner is started.
        EventBus.getDefault().register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Needs a CoordinatorLayout parent, because the cast below fails otherwise. It returns the
     * initially selected date. The callback is not invoked for that first date, only for later
     * page changes.
     */
    fun bind(lifecycleOwner: LifecycleOwner, userContentRealm: Realm, fragmentManager: FragmentManager, date: Date?, onDateSelected: ((Date) -> Unit)?, contentContainerId: Int): Date {
        // this component will start listening to lifecycle events
        lifecycleOwner.lifecycle.addObserver(this)

        this.contentContainerId = contentContainerId
        // The container view takes the caller's id so that PageItemEmbedder can place the page
        // item into it by that id.
        pageItemContainer.id = contentContainerId

        this.userContentRealm = userContentRealm
        this.onDateSelected = onDateSelected
        this.embedder = PageItemEmbedder(lifecycleOwner, fragmentManager)
        this.pageManager = AppHolder.component.pageManager()

        behavior = AnchorSheetBehavior.from(this)
        behavior.setHideable(false)
        setupSheetBehavior()

        val coordinatorLayout = (parent as CoordinatorLayout)

        // since the height of this bottomsheet is defined by
        // its content view, but the parent's height is not
        // initialized until after layouting, we wait
        // for post layouting and set the actual height ourselves
        coordinatorLayout.post(SheetLayoutUpdater(coordinatorLayout, this))

        // Must run before the adapter is set, since getCount and getScheduledDate read the
        // scheduledDates this call loads.
        val initialIndex = findSelectedIndex(date)

        dayPager.adapter = DayPagerAdapter()
        // currentItem is set before the listener is added, so onPageSelected does not fire for the
        // initial page; the arrow update and selectDateAt below do that work instead.
        dayPager.currentItem = initialIndex
        dayPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Reached by swipes and by arrow taps alike, so each page change updates the
                // callback, the page item, the arrows and the last-viewed flag.
                notifyDateSelected(position)
                updateNavigationArrows(position)
            }
        })
        updateNavigationArrows(initialIndex)

        selectDateAt(initialIndex)

        sheetHeader.setOnClickListener {
            toggleSheetState()
        }

        previousButton.setOnClickListener {
            // The arrows are disabled at either end by updateNavigationArrows, so taps only move
            // within the list.
            dayPager.setCurrentItem(dayPager.currentItem - 1)
        }

        nextButton.setOnClickListener {
            dayPager.setCurrentItem(dayPager.currentItem + 1)
        }

        return getScheduledDate(initialIndex)
    }

    /**
     * Passing null makes the last-viewed note, or else the first date, decide the page.
     */
    fun refreshDates() {
        val previousDate = getScheduledDate(dayPager.currentItem)
        val selectedIndex = findSelectedIndex(null)
        val selectedDate = getScheduledDate(selectedIndex)

        // A new adapter resets the pager to page 0. Setting a non-zero index then fires
        // onPageSelected. For example, with dates Mon, Tue, Wed and Tue last viewed, index 1 fires
        // the listener.
        dayPager.adapter = DayPagerAdapter()
        dayPager.currentItem = selectedIndex

        if (selectedIndex == 0) {
            // this if prevents 'doubling' of the pageitem
            // since the scroll listener is not triggered if
            // the current item is not changing.
            // in the end either the scroll listener or this block
            // is called, never both.
            updateNavigationArrows(selectedIndex)
            notifyDateSelected(0)
        }
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside scheduledDates.
     */
    private fun getScheduledDate(index: Int): Date = scheduledDates[index]

    private fun selectDateAt(index: Int) = setSelectedDate(getScheduledDate(index))

    /**
     * Priority is the given date, then the date of the first note flagged last viewed, then the
     * first scheduled date. Matching uses Date equality, so the instants must be identical. With
     * dates Mon and Tue and a given Wed, indexOf returns -1 and the result falls back to 0.
     */
    private fun findSelectedIndex(initialDate: Date?): Int {
        scheduledDates = UserContentUtils
                .findScheduledDates(userContentRealm, UserContentType.EXHIBITOR)
                .also {
                    if (it.isEmpty()) {
                        it += AppHolder.component.topicManager().orSelectTopic.dates[0]
                    }
                }
        val noteRecord = userContentRealm.where(NoteRecord::class.java).equalTo("isLastViewed", true).findFirst()
        val note = initialDate ?: noteRecord?.date ?: scheduledDates[0]
        val indexOfFirstDate = scheduledDates.indexOf(note)
        if (indexOfFirstDate >= 0)
            return indexOfFirstDate
        return 0
    }

    private fun setSelectedDate(date: Date) {
        pageItem.date = date
        // Every call posts a selection event, including the initial one from bind.
        pageItem.postSelectionEvent()
    }

    private fun toggleSheetState() {
        // Cycles collapsed to half expanded to expanded and back to collapsed; any other state,
        // such as dragging or settling, is ignored.
        when (behavior.getState()) {
            BottomSheetBehavior.STATE_EXPANDED -> collapse()
            BottomSheetBehavior.STATE_COLLAPSED -> halfExpand()
            BottomSheetBehavior.STATE_HALF_EXPANDED -> expand()
        }
    }

    private fun markLastViewed(index: Int) {
        val selectedDate = getScheduledDate(index)
        val noteRealm = userContentRealm.where(NoteRecord::class.java)
        val topicDays = noteRealm.findAll()

        // Runs synchronously on the caller's Realm, so it blocks the UI thread for the size of the
        // note table.
        userContentRealm.executeTransaction(MarkLastViewedTransaction(topicDays = topicDays, selectedDate = selectedDate))
    }

    // marks only the days matching the given date as last viewed
    private class MarkLastViewedTransaction(val topicDays: RealmResults<NoteRecord>, val selectedDate: Date): Realm.Transaction {
        override fun execute(realm: Realm) {
            topicDays.forEach {
                // Every record whose date equals the selected one becomes true and all others
                // false.
                it.lastViewed = it.date == selectedDate
            }
        }
    }


    private fun updateNavigationArrows(currentIndex: Int) {
        // The arrow checks read the pager's current item, not the argument; the argument only
        // picks the day to mark. With three dates on page 2, back is enabled and forward disabled.
        // With one date, both are disabled.
        val canGoBack = dayPager.currentItem > 0
        val canGoForward = dayPager.currentItem < scheduledDates.size - 1

        val prevArrowColor = if (canGoBack) R.color.colorAccent else R.color.text_disabled_color
        val nextArrowColor = if (canGoForward) R.color.colorAccent else R.color.text_disabled_color

        previousButton.setColorFilter(ContextCompat.getColor(context, prevArrowColor), PorterDuff.Mode.SRC_IN)
        nextButton.setColorFilter(ContextCompat.getColor(context, nextArrowColor), PorterDuff.Mode.SRC_IN)

        previousButton.isEnabled = canGoBack
        nextButton.isEnabled = canGoForward

        // Every arrow update also persists the day, so the next findSelectedIndex(null) reopens
        // it.
        markLastViewed(currentIndex)
    }

    private fun setupSheetBehavior() {
        // Peek height is zero until the first layout pass gives real coordinates.
        behavior.setPeekHeight(0)
        // the views' coordinates are not valid before layouting. Therefore
        // we wait for the first layouting pass (!) before setting
        // the peek height to the visible height
        post {
            // Uses the container's y offset within its parent, so the collapsed sheet shows only
            // what lies above the page item, the header and the day pager.
            behavior.setPeekHeight(pageItemContainer.y.toInt())

            // the anchor offset is half the parent's height
            behavior.setAnchorOffset((parent as ViewGroup).height / 2)
        }
    }

    private fun notifyDateSelected(index: Int) {
        val selectedDate = getScheduledDate(index)
        onDateSelected?.invoke(selectedDate)
        // The callback runs before the page item gets the new date.
        setSelectedDate(selectedDate)
    }

    /**
     * Posted once from bind. For example, a parent 1800 px tall and a top margin of 200 give a
     * sheet height of 1600 and a margin of 0.
     */
    private class SheetLayoutUpdater(val layout: CoordinatorLayout, val sheet: RoutingBottomSheet) : Runnable {
        override fun run() {
            (sheet.layoutParams as CoordinatorLayout.LayoutParams).apply {
                height = layout.height - topMargin
                topMargin = 0
            }
        }
    }

    private inner class DayPagerAdapter : PagerAdapter() {
        /**
         * Each page object is the inflated view itself, as returned by instantiateItem, so
         * identity is the match.
         */
        override fun isViewFromObject(view: View, `object`: Any) = view === `object`

        override fun getCount() = scheduledDates.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layout = LayoutInflater
                    .from(context)
                    .inflate(R.layout.partial_routingday, container, /* attachToParent = */ false)

            val textViewDate = layout.findViewById<TextView>(R.id.text_title)
            val textViewMonthAndYear = layout.findViewById<TextView>(R.id.text_subtitle)

            layout.setOnClickListener { toggleSheetState() }

            val date = getScheduledDate(position)

            // The title is built from the weekday pattern in the default locale by
            // formatRelativeWith.
            textViewDate.text = DateUtils.formatRelativeWith(date, SimpleDateFormat("EEEE", Locale.getDefault()), true)

            // Today, tomorrow and weekend days get the date-style subtitle; all other days use the
            // medium format.
            val formatDateAsDate = DateChecks.isToday(date) || DateChecks.isTomorrow(date) || DateChecks.isWeekend(date)

            textViewMonthAndYear.text = when (formatDateAsDate) {
                true -> DateUtils.formatDateWithOptions(date, false, true)
                else -> DateUtils.formatMediumWithOptions(date, true)
            }

            container.addView(layout)
            return layout
        }

        /**
         * Pages outside the pager's retained range are removed here and inflated again when they
         * come back into range.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }
}
