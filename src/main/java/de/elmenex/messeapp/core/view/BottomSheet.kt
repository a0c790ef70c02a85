/*
 * Implements a sheet view driven by an AnchorSheetBehavior, with a header showing a title and
 * subtitle and a container that hosts an embedded page item. setup must run before anything
 * touches behavior, lifecycleOwner or the embedder. It registers the view as a lifecycle observer,
 * sizes the sheet to the screen height minus its top margin, hides the sheet, and installs a
 * callback that runs the caller's runnable when the sheet is hidden. Assigning pageItem embeds the
 * item and copies its title and badge label into the header, and header clicks cycle through the
 * states.
 */
package de.elmenex.messeapp.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ResourceStyleables
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.injection.PageItem
import de.elmenex.messeapp.core.list.PageItemEmbedder
import de.elmenex.messeapp.core.network.ViewUtils
import de.elmenex.messeapp.core.tools.AppUtils

/**
 * Bottom sheet with a header (title, subtitle, optional close button) and a container
 * into which a page item is embedded. Clicking the header cycles through the sheet states.
 */
open class BottomSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

    protected val titleTv: TextView
    protected val subtitleTv: TextView
    protected val closeButton: View
    protected val headerView: View
    protected val spacerView: View
    protected val pageItemContainer: FrameLayout

    /**
     * Tag returned by the embedder for the current page item, or null when no item is set.
     */
    protected var fragmentTag: String? = null

    protected lateinit var behavior: AnchorSheetBehavior<FrameLayout>
    protected lateinit var lifecycleOwner: LifecycleOwner

    protected var title: String = ""
    protected var subtitle: String = ""
    /**
     * Screen height minus the original top margin, computed in setup; it stays zero until then.
     */
    private var sheetHeight = 0
    private var pageItemContainerId = ViewIds.bottomsheet_pageitem_container
    private lateinit var pageItemEmbedder: PageItemEmbedder

    /**
     * Registered by setup; it ignores sliding and reacts only to the hidden state.
     */
    class HiddenStateCallback (private val runnable: Runnable?) : AnchorSheetBehavior.AnchorSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            //NOP
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // 5: hidden
            if (newState == 5) {
                runnable?.run()
            }
        }
    }

    init {
        val styledAttributes = context.theme.obtainStyledAttributes(attrs, ResourceStyleables.bs_BottomSheet,0,0)
        val title =  styledAttributes.getString(ResourceStyleables.bs_BottomSheet_title)
        val subtitle =  styledAttributes.getString(ResourceStyleables.bs_BottomSheet_subtitle)
        val showCloseButton = styledAttributes.getBoolean(ResourceStyleables.bs_BottomSheet_showCloseButton, false)

        isClickable = false
        isFocusable = false
        inflate(context, LayoutIds.partial_bottom_sheet_content, this) //FIXME can we do that using attributes?
        titleTv = findViewById(ViewIds.text_title)
        subtitleTv = findViewById(ViewIds.text_subtitle)
        closeButton = findViewById(ViewIds.button_close)
        headerView = findViewById(ViewIds.sheet_header)
        spacerView = findViewById(ViewIds.spacer)
        pageItemContainer = findViewById(ViewIds.bottomsheet_pageitem_container)

        // These are the attribute values; the title and subtitle properties stay empty until
        // pageItem is assigned.
        titleTv.text = title
        subtitleTv.text = subtitle

        // Without the showCloseButton attribute, the button is removed from the layout.
        if (showCloseButton) {
            closeButton.setOnClickListener {
                hide()
            }
        } else if (!showCloseButton) {
            closeButton.visibility = GONE
        }

        headerView.setOnClickListener { cycleState() }
    }

    var pageItem: PageItem? = null
        set(value) {
            // Requires setup first, because pageItemEmbedder is lateinit and embedding uses the
            // container id passed to setup.
            field = value
            fragmentTag = value?.let {
                pageItemEmbedder.embed(it, pageItemContainerId).tag
            }
            title = value?.pageTitle ?: ""
            subtitle = value?.badgeLabel ?: ""
            titleTv.text = title
            ViewUtils.setTextOrHide(subtitleTv, subtitle)
        }

    protected open fun updatePeekHeight() {
        // Posted so it runs after layout, when the container's y (the header height above it) is
        // known. When called from setup, sheetHeight has also been set by then. For example, a
        // sheetHeight of 1800 gives an anchor offset of 900.
        post {
            behavior.setPeekHeight(pageItemContainer.y.toInt())
            behavior.setAnchorOffset(sheetHeight / 2)
        }
    }

    open fun setup(lifecycleOwner: LifecycleOwner,
                   fragmentManager: FragmentManager, pageItemContainerId: Int,
                   hiddenRunnable: Runnable?) {
        this.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this)

        this.pageItemContainerId = pageItemContainerId
        pageItemContainer.id = pageItemContainerId

        pageItemEmbedder = PageItemEmbedder(lifecycleOwner, fragmentManager)
        behavior = AnchorSheetBehavior.from(this)
        updatePeekHeight()
        // Throws ClassCastException unless the parent layout gives CoordinatorLayout params. The
        // top margin is folded into the height and then cleared: a 2000 px screen with a 200 px
        // margin gives an 1800 px sheet with no margin.
        val coordinatorLayoutParams = layoutParams as (CoordinatorLayout.LayoutParams)
        sheetHeight = AppUtils.getScreenHeight() - coordinatorLayoutParams.topMargin
        layoutParams.height = sheetHeight
        coordinatorLayoutParams.topMargin = 0
        hide()
        behavior.setAnchorSheetCallback(HiddenStateCallback(hiddenRunnable))
    }

    protected open fun cycleState() {
        // Expanded goes to collapsed, anchored goes to expanded, and collapsed goes to anchored;
        // hidden and any other state are left unchanged.
        when (behavior.getState()) {
            3 -> collapse()
            6 -> expand()
            4 -> anchor()
        }
    }

    fun collapse() {
        behavior.setState(4)
    }

    fun expand() {
        behavior.setState(3)
    }

    fun anchor() {
        behavior.setState(6)
    }

    fun hide() {
        behavior.setState(5)
    }

    fun getState(): Int {
        return behavior.getState()
    }
}
