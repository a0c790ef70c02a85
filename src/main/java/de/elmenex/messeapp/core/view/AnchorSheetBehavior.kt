package de.elmenex.messeapp.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet behaviour with an anchor: between collapsed and expanded the sheet rests half
 * expanded (STATE_HALF_EXPANDED) at the anchor offset from the top of its parent.
 */
class AnchorSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) : BottomSheetBehavior<V>(context, attrs) {

    private var anchorOffset = 0

    init {
        // the half expanded state exists only while the sheet does not fit its contents
        isFitToContents = false
        // the sheets are hidden (state 5) until they have something to show
        isHideable = true
    }

    abstract class AnchorSheetCallback : BottomSheetCallback()

    fun setAnchorSheetCallback(callback: AnchorSheetCallback) = addBottomSheetCallback(callback)

    /** Distance of the anchor from the top of the parent. */
    fun setAnchorOffset(offset: Int) {
        /**
         * Takes effect at the next layout, in onLayoutChild.
         */
        anchorOffset = offset
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        // Only an offset strictly inside the parent gives a ratio between 0 and 1. For example,
        // offset 300 in a 1000 px parent gives 0.7. Other offsets keep the last ratio.
        if (anchorOffset > 0 && anchorOffset < parent.height) {
            halfExpandedRatio = 1f - anchorOffset.toFloat() / parent.height
        }
        // The ratio is set before super lays the sheet out, so the half expanded offset already
        // uses it.
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    companion object {
        /**
         * Throws ClassCastException when the view's behaviour is not an AnchorSheetBehavior.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): AnchorSheetBehavior<V> = BottomSheetBehavior.from(view) as AnchorSheetBehavior<V>
    }
}
