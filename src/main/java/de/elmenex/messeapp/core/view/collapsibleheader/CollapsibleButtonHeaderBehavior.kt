/*
 * Moves the button of a ButtonHeaderView vertically as the header collapses. It adds the bottom
 * spacer's top margin plus the button height to the expanded and collapsed heights that the base
 * behavior measures. It records the y of the start and end spacers once, after measuring. On each
 * progress update it then places the button between those two positions.
 */
package de.elmenex.messeapp.core.view.collapsibleheader

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout

open class CollapsibleButtonHeaderBehavior(
        collapseMode: CollapseMode = CollapseMode.DEFAULT
) : CollapsibleHeaderBehavior(collapseMode) {

    /**
     * Spacer positions recorded in onAfterMeasure; until then both are 0, and the button would be
     * placed at y 0.
     */
    private var startSpacerY: Float = 0f
    private var endSpacerY: Float = 0f

    override fun getStartSpacerOffset(headerView: CollapsibleHeaderView): Int {
        return if (headerView is ButtonHeaderView) {
            ((headerView.bottomSpacerStart.layoutParams as ConstraintLayout.LayoutParams).topMargin) + headerView.buttonView.height
        } else {
            super.getStartSpacerOffset(headerView)
        }
    }

    override fun getEndSpacerOffset(headerView: CollapsibleHeaderView): Int {
        return if (headerView is ButtonHeaderView) {
            ((headerView.bottomSpacerEnd.layoutParams as ConstraintLayout.LayoutParams).topMargin) + headerView.buttonView.height
        } else {
            super.getStartSpacerOffset(headerView)
        }
    }

    override fun onAfterMeasure(headerView: CollapsibleHeaderView, appBarLayout: AppBarLayout) {
        if (headerView is ButtonHeaderView) {
            startSpacerY = headerView.bottomSpacerStart.y
            endSpacerY = headerView.bottomSpacerEnd.y
        }
    }

    override fun applyButtonProgress(headerView: CollapsibleHeaderView, progress: Float) {
        if (headerView is ButtonHeaderView) {
            updateButtonPosition(headerView, progress)
        }
    }

    private fun updateButtonPosition(buttonHeader: ButtonHeaderView, progress: Float) {
        // Linear move from the start spacer to the end spacer, e.g. start 200, end 80, progress
        // 0.5 gives distY 60 and button y 140.
        val distY = (startSpacerY - endSpacerY) * progress
        buttonHeader.buttonView.y = (startSpacerY - distY)
    }
}
