package de.elmenex.messeapp.core.view.collapsibleheader

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.squareup.picasso.Picasso
import de.elmenex.messeapp.core.DrawableResources
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ResourceStyleables
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.network.ViewUtils
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.CircleCropTransform

/**
 * A collapsible header that shows a title, a subtitle and an icon.
 *
 * This View has to be a child of a [CoordinatorLayout] that also contains an
 * [AppBarLayout].
 */
open class CollapsibleHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener
{

    /**
     * If this value is true, the icon will be circle-transformed
     */
    open val roundIcon: Boolean = false

    /**
     * The layout resource to be inflated and attached to this view
     */
    @get:LayoutRes
    open val layoutResId : Int
        get() = LayoutIds.view_collapsible_header
    /**
     * Boolean that defines whether the header has an icon
     */
    var hasIcon = false
    /**
     * Boolean that defines whether the header has a title
     */
    var hasTitle = false
    /**
     * Boolean that defines whether the header has a subtitle
     */
    var hasSubtitle = false

    var collapseMode = CollapsibleHeaderBehavior.CollapseMode.DEFAULT

    /**
     * A reference to the [AppBarLayout] sibling.
     */
    var appBarLayout : AppBarLayout? = null

    /**
     * Collapsed state restored from the saved instance state.
     */
    private var collapsed = false
    // true once the app bar is scrolled past half of its total scroll range
    private var pastHalfScroll = false

    /**
     * A view showing the header image
     */
    var iconView : View
    /**
     * A view showing an icon image
     */
    val iconViewStart : View
    val iconViewEnd : View

    val titleView : TextView
    val titleViewStart: TextView
    val titleViewEnd : TextView
    val subtitleView : TextView
    val subtitleViewStart : TextView
    val subtitleViewEnd : TextView

    val bottomSpacerStart : Space
    val bottomSpacerEnd : Space
    val spaceBelowIcon : Space

    init {
        val iconWidth: Int
        val iconHeight: Int
        val marginStart: Int
        val marginEnd: Int
        val iconResId: Int
        val title: String?
        val subtitle: String?

        with(context.theme.obtainStyledAttributes(attrs, ResourceStyleables.chv_CollapsibleHeaderView, 0, 0)) {

            title = getString(ResourceStyleables.chv_CollapsibleHeaderView_title)
            subtitle = getString(ResourceStyleables.chv_CollapsibleHeaderView_subtitle)
            iconResId = getResourceId(ResourceStyleables.chv_CollapsibleHeaderView_icon, 0)

            iconWidth = getLayoutDimension(ResourceStyleables.chv_CollapsibleHeaderView_iconStart_width, 0)
            iconHeight = getLayoutDimension(ResourceStyleables.chv_CollapsibleHeaderView_iconStart_height, 0)

            // -1 marks an unset margin, since 0 is a valid margin; width and height use 0 as
            // unset.
            marginStart = getLayoutDimension(ResourceStyleables.chv_CollapsibleHeaderView_iconStart_marginStart, -1)
            marginEnd = getLayoutDimension(ResourceStyleables.chv_CollapsibleHeaderView_iconStart_marginEnd, -1)

            recycle()
        }

        // Inflated into this view, so every findViewById below must resolve in the layout given by
        // layoutResId.
        LayoutInflater.from(context).inflate(layoutResId, this)

        iconView = findViewById(ViewIds.img_header_image)
        iconViewStart = findViewById(ViewIds.img_header_image_start)
        iconViewEnd = findViewById(ViewIds.img_header_image_end)
        titleView = findViewById(ViewIds.text_header_title)
        titleViewStart = findViewById(ViewIds.text_header_title_start)
        titleViewEnd = findViewById(ViewIds.text_header_title_end)
        subtitleView = findViewById(ViewIds.text_header_subtitle)
        subtitleViewStart = findViewById(ViewIds.text_header_subtitle_start)
        subtitleViewEnd = findViewById(ViewIds.text_header_subtitle_end)
        bottomSpacerStart = findViewById(ViewIds.space_bottom_start)
        bottomSpacerEnd = findViewById(ViewIds.space_bottom_end)
        spaceBelowIcon = findViewById(ViewIds.space_below_image_start)

        // Sizing is applied before the icon loads so the image is placed into its final bounds.
        setIconLayoutParams(iconWidth, iconHeight, marginStart, marginEnd)
        // Applied once to the inflated text color, so the subtitle is shown at 80% of its alpha.
        subtitleView.setTextColor(AppUtils.adjustAlpha(subtitleView.currentTextColor, 0.8f))
        setIcon(iconResId)
        setTitle(title)
        setSubtitle(subtitle)
        // The whole header starts invisible.
        ViewUtils.setInvisible(this)
    }

    /**
     * The title of this header view. Should always be a single string.
     */
    fun setTitle(title: String?) {
        // Line breaks become spaces so the title stays one line; the start and end copies get the
        // same text.
        val noNewLineText = title?.replace("\n", " ")
        ViewUtils.setTextOrHide(titleView, noNewLineText)
        titleViewStart.text = noNewLineText
        // The start and end copies stay invisible, not gone, while a title exists, so they keep
        // their space in the layout; they are gone only for a null title.
        if (title == null) ViewUtils.setGone(titleViewStart) else ViewUtils.setInvisible(titleViewStart)
        titleViewEnd.text = noNewLineText
        if (title == null) ViewUtils.setGone(titleViewEnd) else ViewUtils.setInvisible(titleViewEnd)
        hasTitle = title != null
        updateSpacerVisibility()
    }

    /**
     * A subtitle which will be shown in a smaller font size under the title if it exists.
     */
    fun setSubtitle(subtitle: String?) {
        ViewUtils.setTextOrHide(subtitleView, subtitle)

        subtitleViewStart.text = subtitle
        if (subtitle == null) ViewUtils.setGone(subtitleViewStart) else ViewUtils.setInvisible(subtitleViewStart)
        subtitleViewEnd.text = subtitle
        if (subtitle == null) ViewUtils.setGone(subtitleViewEnd) else ViewUtils.setInvisible(subtitleViewEnd)
        hasSubtitle = subtitle != null

        updateSpacerVisibility()

    }

    // Subclasses may supply their own behavior, but applyCollapseSettings casts an existing one to
    // CollapsibleHeaderBehavior.
    open fun getBehavior() = CollapsibleHeaderBehavior(collapseMode)

    /**
     * Applies the collapse mode and the restored collapsed state to the [CollapsibleHeaderBehavior].
     */
    fun applyCollapseSettings() {
        // Clears the app bar's first child's minimum height; the behavior sets the collapsed height
        // when it measures.
        appBarLayout?.getChildAt(0)?.setMinimumHeight(0)
        val lp = layoutParams as CoordinatorLayout.LayoutParams
        // The first call installs a fresh behavior; later calls reuse it and clear isInitialized
        // so it picks up the new mode and collapsed flag.
        if (lp.behavior == null) {
            getBehavior().let { newBehavior ->
                newBehavior.collapseMode = collapseMode
                newBehavior.forceCollapse = collapsed
                lp.behavior = newBehavior
            }
        } else {
            val behavior = lp.behavior as CollapsibleHeaderBehavior
            behavior.initialized = false
            behavior.collapseMode = collapseMode
            behavior.forceCollapse = collapsed
        }
    }

    /**
     * Sets the image to the given drawable identified by the resource [iconUrlOrResId], or to the drawable
     * identified by the string icon url
     * @param iconUrlOrResId the Int containing the resource id of the drawable resource to show
     * @param iconUrl the icon url to load an icon from
     */
    protected fun loadIcon(iconUrlOrResId: Int, iconUrl: String?) {
        // Reset first so hasIcon reflects only this call; a resource id other than 0 wins over the
        // url, and with neither no request is made and the icon views are gone.
        hasIcon = false
        (iconView as? ImageView)?.let { target ->
            Picasso.with(context).let { picasso ->
                val request = if (iconUrlOrResId != 0) {
                    picasso.load(iconUrlOrResId).also { hasIcon = true }
                } else if (iconUrl != null) {
                    picasso.load(iconUrl).also { hasIcon = true }
                } else null
                if(roundIcon) {
                    request?.transform(CircleCropTransform())
                    // Padding is removed so the round border background sits directly around the
                    // circle-cropped image.
                    target.setPadding(0, 0, 0, 0)
                    target.setBackgroundResource(DrawableResources.detail_logo_border_round)
                }
                request?.into(target)
            }

        }
        setIconVisibility(iconView)
        updateSpacerVisibility()
        // Without an icon the header never collapses; this runs on every icon change, so it
        // overrides any collapseMode set earlier.
        collapseMode = if (hasIcon) CollapsibleHeaderBehavior.CollapseMode.DEFAULT else CollapsibleHeaderBehavior.CollapseMode.ALWAYS_EXPANDED
    }

    fun setIcon(resId: Int) {
        loadIcon(resId, null)
    }

    fun setIcon(iconUrl: String?) {
        loadIcon(0, iconUrl)
    }

    protected open fun setIconVisibility(iconView: View) {
        if (hasIcon) {
            ViewUtils.setVisible(iconView)
            ViewUtils.setInvisible(iconViewStart)
            ViewUtils.setInvisible(iconViewEnd)
        } else {
            ViewUtils.setGone(iconView)
            ViewUtils.setGone(iconViewStart)
            ViewUtils.setGone(iconViewEnd)
        }
    }



    /**
     * Restores the collapsed state saved in [onSaveInstanceState].
     */
    public override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            collapsed = state.getBoolean("collapsedState")
            // A header with nothing to show keeps whatever behavior it has; only headers with
            // content get the restored collapsed state pushed into the behavior.
            if(hasIcon || hasTitle || hasSubtitle) {
                applyCollapseSettings()
            }
            // The super state was wrapped in the bundle by onSaveInstanceState, so it has to be
            // unwrapped before the framework sees it.
            super.onRestoreInstanceState(state.getParcelable("superState"))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    public override fun onSaveInstanceState(): Parcelable? = Bundle().apply {
        putParcelable("superState", super.onSaveInstanceState())
        // Saves the live scroll position rather than the restored flag, so a header scrolled past
        // half comes back collapsed after recreation.
        putBoolean("collapsedState", pastHalfScroll)
    }

    /**
     * Sets the title from a string resource.
     */
    fun setTitle(@StringRes stringRes: Int) {
        setTitle(AppUtils.getString(stringRes))
    }

    fun setSubtitle(@StringRes stringRes: Int) {
        setSubtitle(AppUtils.getString(stringRes))
    }

    fun setIconLayoutParams(iconWidth: Int, iconHeight: Int, marginStart: Int, marginEnd: Int) {
        (iconViewStart.layoutParams as ConstraintLayout.LayoutParams).let {
            // Only values that were set override the inflated layout, so 0 and -1 leave the
            // existing width, height and margins unchanged.
            if (iconWidth != 0) it.width = iconWidth
            if (iconHeight != 0) it.height = iconHeight
            if (marginStart != -1) it.marginStart = marginStart
            if (marginEnd != -1) it.marginEnd = marginEnd
            iconViewStart.layoutParams = it
        }
    }

    fun addLayoutListener() {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the settings are applied once, on the first layout pass, when
                // the layout params and the app bar sibling exist.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                applyCollapseSettings()
                appBarLayout?.let {
                    (parent as CoordinatorLayout).dispatchDependentViewsChanged(it)
                }
            }
        })
    }

    protected fun updateSpacerVisibility(fullScreenLayout : Boolean = true) {
        // With no icon, title or subtitle the bottom spacers collapse to nothing; passing false
        // keeps them visible anyway.
        if(fullScreenLayout && !hasIcon && !hasTitle && !hasSubtitle) {
            ViewUtils.setGone(bottomSpacerStart)
            ViewUtils.setGone(spaceBelowIcon)
        } else {
            ViewUtils.setVisible(bottomSpacerStart)
            ViewUtils.setVisible(spaceBelowIcon)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Throws if the parent is not a CoordinatorLayout or has no AppBarLayout child, which is
        // the placement rule stated on the class.
        appBarLayout = (parent as CoordinatorLayout).let { group ->
            (0 until group.childCount).map { group.getChildAt(it) }
        }.first {
            it is AppBarLayout
        }.also {
            (it as AppBarLayout).addOnOffsetChangedListener(this)
        } as AppBarLayout
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Integer division, so with a total scroll range of 301 px the half is 150 and an offset
        // of -151 already counts as past half.
        pastHalfScroll = Math.abs(verticalOffset) > appBarLayout.totalScrollRange / 2
    }

}
