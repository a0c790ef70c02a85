package de.elmenex.messeapp.core.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.listengine.model.Name
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.favorites2.ListPage
import de.elmenex.messeapp.core.network.ViewUtils
import de.elmenex.module.android.listengine.recycler.RecyclerListView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HallplanBottomSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BottomSheet(context, attrs, defStyleAttr) {

    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }

    // state = state to which the sheet should be shown immediately after layout
    private fun updateLayout(state: Int) {
        val recyclerListView = pageItemContainer.findViewById<RecyclerListView>(ViewIds.recyclerListView)
        var peekHeight = 0
        if (recyclerListView != null) {
            val noDataTextView = findViewById<TextView?>(ViewIds.bottomsheet_empty_pageitem_text)

            // An empty list whose grandparent is a RelativeLayout counts as "no data": the list is
            // hidden and 50 dp are reserved for the message.
            // The list's items, not its laid-out rows: the event comes before the rows are laid out.
            if (recyclerListView.adapter?.itemCount ?: 0 == 0 && recyclerListView.parent.parent is RelativeLayout) { //no data
                ViewUtils.setGone(pageItemContainer)
                noDataTextView?.let {
                    val textIdf = pageItem as? ListPage<*>
                    noDataTextView.text = textIdf?.noDataMessage
                    ViewUtils.setVisible(noDataTextView)
                }

                //reserve space so the no data header is fully visible
                val minPeekDp = 50f
                peekHeight += dpToPx(minPeekDp)

            } else {
                ViewUtils.setVisible(pageItemContainer)
                noDataTextView?.let { ViewUtils.setGone(it) }
                //height of the first two list items
                if (recyclerListView.childCount > 0) {
                    val firstViewHeight = recyclerListView.getChildAt(0).height
                    peekHeight += firstViewHeight
                }
                if (recyclerListView.childCount > 1) {
                    val secondViewHeight = recyclerListView.getChildAt(1).height
                    peekHeight += secondViewHeight
                }
                if (recyclerListView.childCount > 2) {
                    //a little bit of the following items
                    peekHeight += dpToPx(25f)
                }
            }
        }

        val coordinatorLayoutParams = layoutParams as (CoordinatorLayout.LayoutParams)
        val coordinatorLayout = parent as (CoordinatorLayout)
        // The sheet's own top margin is subtracted, so the anchor offset is measured within its
        // visible area.
        val coordinatorLayoutHeight = coordinatorLayout.height - coordinatorLayoutParams.topMargin

        //top of the page item container is used as peek height
        val anchorPoint = pageItemContainer.y.toInt()
        val anchorPadding = dpToPx(8f)
        behavior.setPeekHeight(anchorPoint)
        behavior.setAnchorOffset(coordinatorLayoutHeight - (anchorPadding + anchorPoint + peekHeight))

        when (state) {
            3 -> expand()
            4 -> collapse()
            6 -> anchor()
            else -> hide()
        }
    }

    override fun updatePeekHeight() {
        // Posted so child heights are known; layout starts hidden until the list reports data.
        post { updateLayout(5) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListLoadedEvent(event: Name) {
        // Only events for this sheet's embedded fragment are handled.
        if (event.value == fragmentTag) {
            val currentState = lifecycleOwner.lifecycle.currentState
            // STARTED is enough, matching the event bus registration made in onStart.
            val isResumed = currentState.isAtLeast(Lifecycle.State.STARTED)
            if (isResumed) {
                //update title label
                titleTv.text = title
                ViewUtils.setTextOrHide(subtitleTv, subtitle)

                //update the layout again once the view hierarchy has been laid out
                viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        updateLayout(6)
                    }
                })
                updateLayout(6)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Registration follows the owner's lifecycle, so events arrive only between start and
        // stop.
        EventBus.getDefault().register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        EventBus.getDefault().unregister(this)
    }
}
