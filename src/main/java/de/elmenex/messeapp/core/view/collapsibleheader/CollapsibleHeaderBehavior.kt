/*
 * Makes a header view follow a sibling AppBarLayout inside a CoordinatorLayout. On the first app
 * bar change it sizes the app bar and the toolbar's minimum height from the header's start and end
 * spacers. In that same pass it records where the icon, title and subtitle sit and how big they
 * are in the start and end layouts, then shows the header. On every change it turns the app bar's
 * vertical offset into a 0..1 progress and moves and resizes the visible views from start toward
 * end values. Subclasses add spacer offsets and button movement through the open hooks.
 */
package de.elmenex.messeapp.core.view.collapsibleheader

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import de.elmenex.messeapp.core.network.ViewUtils
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

open class CollapsibleHeaderBehavior(
        var collapseMode: CollapseMode = CollapseMode.DEFAULT
) : CoordinatorLayout.Behavior<CollapsibleHeaderView>() {

    /**
     * onDependentViewChanged measures only while this is false, so the recorded start and end
     * values come from the first pass.
     */
    var initialized = false

    /**
     * Read during the first pass: collapses the app bar without animation and makes the first
     * progress 1.
     */
    var forceCollapse = false

    /**
     * Pixels between the expanded and collapsed app bar heights, used as the divisor that turns
     * the app bar offset into progress.
     */
    private var scrollRange = 0

    private var iconStartX: Float = 0f
    private var iconEndX: Float = 0f
    private var iconStartY: Float = 0f
    private var iconEndY: Float = 0f
    private var iconStartWidth: Float = 0f
    private var iconStartHeight: Float = 0f
    private var iconEndHeight: Float = 0f

    private var titleStartX: Float = 0f
    private var titleEndX: Float = 0f
    private var titleStartY: Float = 0f
    private var titleEndY: Float = 0f
    private var titleStartTextSize: Float = 0f
    private var titleEndTextSize: Float = 0f
    private var titleStartWidth: Float = 0f
    private var titleEndWidth: Float = 0f

    private var subtitleStartX: Float = 0f
    private var subtitleEndX: Float = 0f
    private var subtitleStartY: Float = 0f
    private var subtitleEndY: Float = 0f
    private var subtitleStartWidth: Float = 0f
    private var subtitleEndWidth: Float = 0f

    /**
     * Applied only to the icon's progress; title, subtitle and button use the linear progress.
     */
    private var interpolator: Interpolator = EaseInOutInterpolator()

    interface Interpolator {
        fun interpolate(progress: Float): Float
    }

    class EaseInOutInterpolator : Interpolator {
        override fun interpolate(progress: Float): Float {
            // Maps 0 to 0, 0.5 to 0.5 and 1 to 1, moving slowly at both ends, e.g. 0.25 gives 0.5
            // + sin(-π/4)/2 ≈ 0.146.
            return 0.5f + (sin(progress * PI - PI / 2).toFloat() / 2f)
        }
    }

    class EaseOutInterpolator : Interpolator {
        override fun interpolate(progress: Float): Float {
            // Maps 0 to 0 and 1 to 1, rising fast at first, e.g. 0.5 gives sin(π/4) ≈ 0.707.
            return sin(progress * PI / 2).toFloat()
        }
    }

    /**
     * DEFAULT follows scrolling; the other two pin the header at progress 1 or 0 and stop updating
     * after the first pass.
     */
    enum class CollapseMode {
        DEFAULT,
        ALWAYS_COLLAPSED,
        ALWAYS_EXPANDED
    }

    /**
     * Makes the CoordinatorLayout call onDependentViewChanged whenever an AppBarLayout sibling
     * changes.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: CollapsibleHeaderView, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    protected open fun getStartSpacerOffset(headerView: CollapsibleHeaderView): Int = 0

    protected open fun getEndSpacerOffset(headerView: CollapsibleHeaderView): Int = 0

    protected open fun onBeforeMeasure(headerView: CollapsibleHeaderView, appBarLayout: AppBarLayout) {
        // do nothing
    }

    protected open fun onAfterMeasure(headerView: CollapsibleHeaderView, appBarLayout: AppBarLayout) {
        // do nothing
    }

    protected open fun applyButtonProgress(headerView: CollapsibleHeaderView, progress: Float) {}

    /**
     * Reads x, y, width and height of the header's children, so it needs them laid out; the app
     * bar's first child is treated as the toolbar and must carry AppBarLayout.LayoutParams.
     */
    protected fun measureHeader(headerView: CollapsibleHeaderView, appBarLayout: AppBarLayout) {
        val toolbar = appBarLayout.getChildAt(0)
        val layoutParams = toolbar.layoutParams as AppBarLayout.LayoutParams
        val toolbarHasScroll = (layoutParams.scrollFlags and AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED) == AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED

        val startSpacerOffset = getStartSpacerOffset(headerView)
        // Expanded height is the start spacer's y plus the subclass offset, e.g. spacer at 240
        // with offset 0 gives 240 px.
        val tappedViewStartHeight = headerView.bottomSpacerStart.y.toInt() + startSpacerOffset
        // without exit-until-collapsed the collapsed height is 0
        val tappedViewEndHeight = if (toolbarHasScroll) headerView.bottomSpacerEnd.y.toInt() + getEndSpacerOffset(headerView) else 0


        val params = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        // DEFAULT sets the full height with the collapsed height as minimum, so the app bar can
        // scroll by the difference. The fixed modes use one height for both, which leaves nothing
        // to scroll.
        params.height = when (collapseMode) {
            CollapseMode.DEFAULT -> tappedViewStartHeight
            CollapseMode.ALWAYS_COLLAPSED -> tappedViewEndHeight
            CollapseMode.ALWAYS_EXPANDED -> tappedViewStartHeight
        }

        appBarLayout.layoutParams = params
        toolbar.minimumHeight = when (collapseMode) {
            CollapseMode.DEFAULT -> tappedViewEndHeight
            CollapseMode.ALWAYS_COLLAPSED -> tappedViewEndHeight
            CollapseMode.ALWAYS_EXPANDED -> tappedViewStartHeight
        }
        // Computed from both heights whatever the mode, e.g. 240 − 96 = 144, but progress is
        // derived from it only in DEFAULT.
        scrollRange = tappedViewStartHeight - tappedViewEndHeight

        if (forceCollapse) {
            appBarLayout.setExpanded(false, false)
        }

        val iconStartView = headerView.iconViewStart
        val iconEndView = headerView.iconViewEnd
        // Only the start icon's width is recorded; the end size comes from the end icon's height
        // alone.
        iconStartWidth = iconStartView.width.toFloat()
        iconStartHeight = iconStartView.height.toFloat()
        iconStartX = iconStartView.x
        iconStartY = iconStartView.y
        iconEndHeight = iconEndView.height.toFloat()
        iconEndX = iconEndView.x
        iconEndY = iconEndView.y

        val titleStartView = headerView.titleViewStart
        val titleEndView = headerView.titleViewEnd
        titleStartX = titleStartView.x
        titleStartY = titleStartView.y
        titleStartTextSize = titleStartView.textSize
        titleStartWidth = titleStartView.width.toFloat()
        titleEndX = titleEndView.x
        titleEndY = titleEndView.y
        titleEndTextSize = titleEndView.textSize
        titleEndWidth = titleEndView.width.toFloat()
        val subtitleStartView = headerView.subtitleViewStart
        val subtitleEndView = headerView.subtitleViewEnd
        subtitleStartX = subtitleStartView.x
        subtitleStartY = subtitleStartView.y
        subtitleStartWidth = subtitleStartView.width.toFloat()
        subtitleEndX = subtitleEndView.x
        subtitleEndY = subtitleEndView.y
        subtitleEndWidth = subtitleEndView.width.toFloat()
    }

    /**
     * Final so subclasses change behavior only through the hooks. On the first call the order is:
     * before-measure hook, measureHeader, after-measure hook. This order lets the after-measure
     * hook read spacer positions already settled by measuring.
     */
    final override fun onDependentViewChanged(parent: CoordinatorLayout, headerView: CollapsibleHeaderView,
                                              dependency: View): Boolean {
        val appBarLayout = dependency as AppBarLayout
        var layoutInitialized = false
        if (!initialized) {
            onBeforeMeasure(headerView, appBarLayout)
            measureHeader(headerView, appBarLayout)
            onAfterMeasure(headerView, appBarLayout)
            // initialized is still false here, so this equals forceCollapse. It makes the first
            // pass draw the collapsed state instead of deriving progress from the app bar's
            // offset.
            layoutInitialized = forceCollapse or initialized
            initialized = true
            // Measured and placed: the header, invisible since its creation, can show.
            ViewUtils.setVisible(headerView)
        } else {
            ViewUtils.refresh(headerView)
            // Fixed modes have constant progress, so after the first pass nothing is moved and
            // false reports no change.
            if (collapseMode != CollapseMode.DEFAULT) {
                return false
            }
        }

        // The app bar moves up, to negative y, as it collapses, so the absolute value grows from 0
        // toward the scroll range.
        val offset = abs(appBarLayout.y)

        val scrollRange = when (collapseMode) {
            // This local holds progress, not a range, and shadows the field. For example, offset
            // 72 over range 144 gives 0.5; a range of 0 gives 0 instead of dividing by zero.
            CollapseMode.DEFAULT -> if (layoutInitialized) 1f else if (scrollRange > 0) (offset / scrollRange) else 0f
            CollapseMode.ALWAYS_COLLAPSED -> 1f
            CollapseMode.ALWAYS_EXPANDED -> 0f
        }
        val scaleDownProgress = interpolator.interpolate(scrollRange)
        applyIconProgress(headerView, scaleDownProgress)
        applyTitleProgress(headerView, scrollRange)
        applySubtitleProgress(headerView, scrollRange)
        applyButtonProgress(headerView, scrollRange)
        return true
    }

    protected open fun applyIconProgress(headerView: CollapsibleHeaderView, progress: Float) {
        if (!headerView.hasIcon) {
            return
        }
        val iconView = headerView.iconView

        // Both sizes shrink toward the end icon's height, e.g. start 120×120, end height 40,
        // progress 0.5 gives 80×80.
        val newScaledWidth = (iconStartWidth - iconEndHeight) * progress
        val newScaledHeight = (iconStartHeight - iconEndHeight) * progress
        val distX = (iconStartX - iconEndX) * progress
        val distY = (iconStartY - iconEndY) * progress

        iconView.x = iconStartX - distX
        iconView.y = iconStartY - distY

        val layoutParams = iconView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = (iconStartWidth - newScaledWidth).toInt()
        layoutParams.height = (iconStartHeight - newScaledHeight).toInt()
        iconView.layoutParams = layoutParams
    }

    protected open fun applyTitleProgress(headerView: CollapsibleHeaderView, progress: Float) {
        if (!headerView.hasTitle) {
            return
        }

        val titleView = headerView.titleView

        val newTextSize = (titleStartTextSize - titleEndTextSize) * progress
        val distX = (titleStartX - titleEndX) * progress
        val distY = (titleStartY - titleEndY) * progress
        val distW = (titleStartWidth - titleEndWidth) * progress

        titleView.x = titleStartX - distX
        titleView.y = titleStartY - distY
        // The title is centered only in the first 5% of progress and start-aligned after that.
        titleView.setGravity(if (progress > 0.05) Gravity.START else (Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleStartTextSize - newTextSize)

        val layoutParams = titleView.layoutParams as ConstraintLayout.LayoutParams
        // Width is interpolated and padded by 5 + 35·sin(πp): 5 px at the ends, 40 px at
        // mid-collapse. For example, start 300, end 200, p 0.5 gives 250 + 40 = 290.
        layoutParams.width = (titleStartWidth - distW + (5 + 35 * sin(progress * PI))).toInt()
        titleView.layoutParams = layoutParams
    }

    protected open fun applySubtitleProgress(headerView: CollapsibleHeaderView, progress: Float) {
        if (!headerView.hasSubtitle) {
            return
        }

        val subtitleView = headerView.subtitleView

        val distX = (subtitleStartX - subtitleEndX) * progress
        val distY = (subtitleStartY - subtitleEndY) * progress
        val distW = (subtitleStartWidth - subtitleEndWidth) * progress

        subtitleView.x = subtitleStartX - distX
        subtitleView.y = subtitleStartY - distY
        subtitleView.setGravity(if (progress > 0.05) Gravity.START else (Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL))

        val layoutParams = subtitleView.layoutParams as ConstraintLayout.LayoutParams
        // Unlike the title, the subtitle's width gets no extra padding.
        layoutParams.width = (subtitleStartWidth - distW).toInt()
        subtitleView.layoutParams = layoutParams
    }
}
