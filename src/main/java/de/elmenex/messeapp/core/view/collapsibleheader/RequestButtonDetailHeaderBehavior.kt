/*
 * Moves the request button, connection status text and progress bar of a RequestButtonHeaderView
 * together as the header collapses. This applies only when the view has a button. Like the button
 * variant, it adds the spacer's top margin plus the button height to the measured heights. The
 * spacer positions are read through lazies that depend on the stored header view. Those lazies
 * evaluate once, so later onAfterMeasure calls reuse the first values read.
 */
package de.elmenex.messeapp.core.view.collapsibleheader

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout

open class RequestButtonDetailHeaderBehavior(
        collapseMode: CollapseMode = CollapseMode.DEFAULT
) : CollapsibleHeaderBehavior(collapseMode) {

    private var startSpacerY: Float = 0f
    private var endSpacerY: Float = 0f

    /**
     * Reads headerView on first access; reading before onAfterMeasure assigns it throws
     * UninitializedPropertyAccessException.
     */
    private val startSpacerYLazy: Lazy<Float> = lazy { return@lazy headerView.bottomSpacerStart.y }
    private val endSpacerYLazy: Lazy<Float> = lazy { return@lazy headerView.bottomSpacerEnd.y }

    private lateinit var headerView: CollapsibleHeaderView

    override fun getStartSpacerOffset(headerView: CollapsibleHeaderView): Int {
        if (headerView is RequestButtonHeaderView<*> && headerView.hasButton){
            val buttonView = headerView.requestButton
            return ((headerView.bottomSpacerStart.layoutParams as ConstraintLayout.LayoutParams).topMargin) + buttonView.height
        }
        return super.getStartSpacerOffset(headerView)
    }

    override fun getEndSpacerOffset(headerView: CollapsibleHeaderView): Int {
        if (headerView is RequestButtonHeaderView<*> && headerView.hasButton){
            val buttonView = headerView.requestButton
            return ((headerView.bottomSpacerEnd.layoutParams as ConstraintLayout.LayoutParams).topMargin) + buttonView.height
        }
        return super.getStartSpacerOffset(headerView)
    }

    override fun onAfterMeasure(headerView: CollapsibleHeaderView, appBarLayout: AppBarLayout) {
        if (headerView is RequestButtonHeaderView<*> && headerView.hasButton) {
            // Must be assigned before the lazies below are read.
            this.headerView = headerView
            startSpacerY = startSpacerYLazy.value
            endSpacerY = endSpacerYLazy.value
        }
    }

    override fun applyButtonProgress(headerView: CollapsibleHeaderView, progress: Float) {
        if (headerView is RequestButtonHeaderView<*> && headerView.hasButton) {
            applyButtonGroupProgress(headerView, progress)
        }
    }

    private fun applyButtonGroupProgress(requestHeader: RequestButtonHeaderView<*>, progress: Float) {
        // All three views get the same y, e.g. start 200, end 80, progress 1 puts each at 80.
        val distY = (startSpacerY - endSpacerY) * progress
        requestHeader.requestButton.y = (startSpacerY - distY)
        requestHeader.connectionStatusTv.y = (startSpacerY - distY)
        requestHeader.progressBar.y = (startSpacerY - distY)
    }
}
