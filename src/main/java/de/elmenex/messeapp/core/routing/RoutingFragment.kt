/*
 * Hosts the routing screen as a tabbed pager with a planning tab and, in the full planning mode, a
 * visit tab, plus a floating button that opens the exhibitor list in planning mode. The FAB is
 * visible only while the pager rests on the first page; page scrolls and selection-mode events
 * hide it. FabScrollListener also hides and shows it on list scrolls. Selection-mode events on the
 * EventBus animate the tab bar's colour and pause that listener until selection ends. The selected
 * tab is saved in preferences on stop and restored when the fragment is opened in LAST_USED mode.
 */
package de.elmenex.messeapp.core.routing

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.MenuItem
import android.widget.ImageButton
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import de.elmenex.messeapp.core.AppConfig
import de.elmenex.messeapp.core.StringResourceIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_
import de.elmenex.messeapp.core.tabs.TabbedFragment
import de.elmenex.messeapp.core.injection.PageItem
import de.elmenex.messeapp.core.injection.PageItemBuilder
import de.elmenex.messeapp.core.routing2.RouteSelectionPage
import de.elmenex.messeapp.core.routing2.RoutingPlanningPageBuilder
import de.elmenex.messeapp.core.routing2.RoutingRoutePageBuilder
import de.elmenex.messeapp.core.list.adapters.ExhibitorItemBinder.ClickMode
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.module.android.listengine.recycler.ItemMoveListener
import app.listengine.model.KeyWithFlag
import app.listengine.model.Marker
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

@EFragment(
    resName = "fragment_routing",
)
open class RoutingFragment : TabbedFragment() {

    /**
     * Hides the FAB on downward item movement (dy > 0) and shows it on upward movement (dy < 0).
     * dy == 0 changes nothing. The button is looked up through the provider on every call.
     */
    class FabScrollListener(private val fabProvider: () -> FloatingActionButton?) : ItemMoveListener {

        private var enabled = true

        fun setEnabled(value: Boolean) {
            enabled = value
        }

        override fun onItemMove(fromPosition: Int, dy: Int) {
            // Turned off while list selection mode is active, so scrolling cannot bring the FAB
            // back over the selection UI.
            if (!enabled) return

            val fab = fabProvider.invoke()
            if (dy > 0 && fab?.isShown == true) {
                fab.hide()
            }
            if (dy < 0 && fab != null && !fab.isShown) {
                fab.show()
            }
        }
    }


    // Supplies no button, so the scroll listener never toggles one
    private object NullFabProvider : () -> FloatingActionButton? {
        override fun invoke(): FloatingActionButton? = null
    }

    @JvmField
    @FragmentArg
    var routingMode: RouteSelectionPage.SelectionMode? = null

    @JvmField
    @FragmentArg
    var date: Date? = null

    private var wasFabShown = false
    private var savedBackgroundColor: Int? = null

    /**
     * Must be declared before planningPage, because Kotlin runs property initializers in
     * declaration order and planningPage hands this listener to its recycler config.
     */
    private val scrollListener = FabScrollListener(NullFabProvider)

    private val planningPage: RoutingPlanningPageBuilder =
        (pageManager.createRoutingDestinationListPageItem().apply {
            setTitleRes(StringResourceIds.routing_view_planning)
        } as RoutingPlanningPageBuilder).apply {
            setRecyclerConfig(scrollListener)
        }

    private val visitPage: RoutingRoutePageBuilder =
        pageManager.createRoutingRoutePageItem().apply {
            setTitleRes(StringResourceIds.routing_view_visit)
        } as RoutingRoutePageBuilder

    /**
     * Built after planningPage and visitPage so both are already assigned. A missing planning mode
     * in the config falls back to FULL, which gives two tabs; the other modes show only the
     * planning tab.
     */
    private val pages: List<PageItemBuilder<*, out PageItem>> = run {
        val planningMode = AppConfig.getInstance().planningMode ?: AppConfig.PlanningMode.FULL
        when (planningMode) {
            AppConfig.PlanningMode.FULL -> listOf(planningPage, visitPage)
            AppConfig.PlanningMode.PLANNING_ONLY,
            AppConfig.PlanningMode.NONE -> listOf(planningPage)
        }
    }

    override fun getViewPagerId() = ViewIds.viewPager

    override fun getTabLayoutId() = ViewIds.tabLayout


    override fun getPageFactories(): List<PageItemBuilder<*, out PageItem>> = pages

    override fun getTabGravity(): Int? = 1

    override fun initViews2() {
        // Passes the fragment-argument date to the visit page before the base class builds the
        // pages.
        visitPage.withInitialDate(date)
        // A missing mode becomes LAST_USED, so getInitialPage then restores the tab saved in
        // onStop.
        routingMode = routingMode ?: RouteSelectionPage.SelectionMode.LAST_USED
        super.initViews2()
        requireView().findViewById<FloatingActionButton>(ViewIds.routing_fab)
            .setOnClickListener {
                pageManager.createExhibitorsListPageItem().apply {
                    withSource(ClickMode.PLANNING)
                }.build().openDirect(HomeAsUpActivity_::class.java)
            }
    }

    override fun getInitialPage(): Int =
        when (routingMode) {
            // Reads the same preference key that onStop writes, defaulting to the first tab when
            // nothing was saved yet.
            RouteSelectionPage.SelectionMode.LAST_USED -> AppUtils.getPreferences().getInt("RoutingLastSelectedMode", 0)
            RouteSelectionPage.SelectionMode.ROUTE -> 1
            else -> 0
        }

    override fun getTitle2(): CharSequence? = arguments?.getString("pi_pageTitle")

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListSelectionModeEnteredEvent(event: KeyWithFlag) {
        // Remembers whether the FAB was visible, so onListSelectionModeLeftEvent restores it only
        // in that case.
        wasFabShown = requireView().findViewById<ImageButton>(ViewIds.routing_fab).isShown
        requireView().findViewById<FloatingActionButton>(ViewIds.routing_fab).hide()
        val color = tabLayout?.background
        (color as? ColorDrawable)?.let { colorDrawable ->
            val baseColor = colorDrawable.color
            savedBackgroundColor = baseColor
            val otherColor = TypedValue().also {
                activity?.theme?.resolveAttribute(android.R.attr.actionModeBackground, it, true)
            }.data
            // Fades the tab bar from its current colour to the theme's action-mode background over
            // 500 ms.
            ValueAnimator.ofObject(ArgbEvaluator(), baseColor, otherColor).apply {
                duration = 500
                addUpdateListener { animator ->
                    tabLayout?.setBackgroundColor(animator.animatedValue as Int)
                }
                start()
            }
            scrollListener.setEnabled(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListSelectionModeLeftEvent(event: Marker) {
        if (wasFabShown) showFab()
        // Runs the reverse fade, from the action-mode colour back to the colour saved on entry. It
        // is skipped when nothing was saved.
        savedBackgroundColor?.let { baseColor ->
            val otherColor = savedBackgroundColor
            val otherColor2 = TypedValue().also {
                activity?.theme?.resolveAttribute(android.R.attr.actionModeBackground, it, true)
            }.data
            ValueAnimator.ofObject(ArgbEvaluator(), otherColor2, otherColor).apply {
                duration = 500
                addUpdateListener { animator ->
                    tabLayout?.setBackgroundColor(animator.animatedValue as Int)
                }
                start()
            }
        }
        // Clearing the saved colour makes a second leave event skip the reverse animation.
        savedBackgroundColor = null
        scrollListener.setEnabled(true)
    }

    fun hideFab() {
        // Disables the button as well as hiding it, so it takes no clicks while it is hidden.
        requireView().findViewById<ImageButton>(ViewIds.routing_fab).isEnabled = false
        requireView().findViewById<FloatingActionButton>(ViewIds.routing_fab).hide()
    }

    fun showFab() {
        requireView().findViewById<FloatingActionButton>(ViewIds.routing_fab).show()
        requireView().findViewById<ImageButton>(ViewIds.routing_fab).isEnabled = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ViewIds.mn_routing_info -> {
                pageManager.createRoutingInfoPageItem().build().openDirect(null)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        // The FAB appears only once the pager is idle on the first (planning) tab. Dragging or
        // settling hides it, even when the drag starts on that tab.
        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager.currentItem == 0) {
            showFab()
        } else {
            hideFab()
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        if (position != 0) {
            // Posts the event type that onListSelectionModeLeftEvent handles, so moving off the
            // planning tab ends selection mode.
            EventBus.getDefault().post(Marker())
            requireView().findViewById<ImageButton>(ViewIds.routing_fab).isEnabled = false
            requireView().findViewById<FloatingActionButton>(ViewIds.routing_fab).hide()
        }
    }

    override fun onStop() {
        // Stores the selected tab index under the key that getInitialPage reads. Nothing is
        // written when the tab layout is absent.
        tabLayout?.let {
            val currentPosition = it.selectedTabPosition
            val selectedTabName = "RoutingLastSelectedMode"
            AppUtils.getPreferences().edit().putInt(selectedTabName, currentPosition).apply()
        }
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
