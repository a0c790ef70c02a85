/*
 * A card with a title row, an optional link row, and two content areas: a static one and a
 * collapsible one, with an optional toggle between collapsed and expanded. The constructor reads
 * the XML attributes, then initViews inflates the card layout, looks up its parts and applies the
 * initial title, link and collapse state. When the card is attached, children declared inside it
 * in XML are moved out of the card: the first staticViewsCount go to the static area and the rest
 * to the collapsible area. The content wrapper and the container's middle dividers are shown only
 * once some content is present.
 */
package de.elmenex.messeapp.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;

import app.store.Sink;

import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.ResourceStyleables;

public class TitledCardView extends CardView implements View.OnClickListener {


    private ViewGroup contentView;
    private ViewGroup collapsibleContent;
    private ViewGroup contentWrapper;
    private ViewGroup collapseWrapper;
    private TextView linkTextView;
    private TextView titleView;
    private TextView collapseTextView;
    private ViewGroup linkContainer;
    private View collapseView;
    private ImageView collapseIconView;
    private ImageView linkIconView;

    private String titleText;
    private String linkLabel;
    private int linkIconRes;
    private String collapseLabel;
    private String expandLabel;
    private boolean collapsible;
    private boolean collapsed;
    private Sink<Boolean> collapseToggleCallback;
    private LinearLayout containerLayout;
    /**
     * Number of XML children that go to the static area; with the default 0, every child goes to
     * the collapsible area.
     */
    private int staticViewsCount;

    public TitledCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitledCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray styledAttributes = context.getTheme()
                .obtainStyledAttributes(attrs, ResourceStyleables.tcv_TitledCardView, 0, 0);
        titleText = styledAttributes.getString(ResourceStyleables.tcv_TitledCardView_title);
        linkLabel = styledAttributes.getString(ResourceStyleables.tcv_TitledCardView_linkText);
        linkIconRes = styledAttributes.getResourceId(ResourceStyleables.tcv_TitledCardView_linkIcon, 0);
        collapseLabel = styledAttributes.getString(ResourceStyleables.tcv_TitledCardView_collapseText);
        expandLabel = styledAttributes.getString(ResourceStyleables.tcv_TitledCardView_expandText);
        collapsible = styledAttributes.getBoolean(ResourceStyleables.tcv_TitledCardView_collapsible, false);
        collapsed = styledAttributes.getBoolean(ResourceStyleables.tcv_TitledCardView_collapsed, false);
        staticViewsCount = styledAttributes.getInt(ResourceStyleables.tcv_TitledCardView_staticViewsCount, 0);

        initViews();
    }

    /**
     * True when either content area is visible and has children; decides whether the wrapper can
     * be hidden after collapsing.
     */
    private boolean hasVisibleContent() {
        return collapsibleContent.getVisibility() == VISIBLE && collapsibleContent.getChildCount() > 0
                || contentView.getVisibility() == VISIBLE && contentView.getChildCount() > 0;
    }

    private void initViews() {
        // Inflating with this card as root makes the card layout the card's own child and returns
        // the card, so the lookups below search the card itself.
        View card = FrameLayout.inflate(getContext(), LayoutIds.partial_card_content, this);

        titleView = card.findViewById(ViewIds.text_card_title);
        linkIconView = card.findViewById(ViewIds.image_card_link_icon);
        linkTextView = card.findViewById(ViewIds.text_card_link);
        linkContainer = card.findViewById(ViewIds.ll_card_link);
        contentWrapper = card.findViewById(ViewIds.ll_card_content_wrapper);
        contentView = card.findViewById(ViewIds.ll_card_content);
        collapsibleContent = card.findViewById(ViewIds.ll_card_content_collapsible);
        collapseWrapper = card.findViewById(ViewIds.card_toggle_collapse_wrapper);
        containerLayout = card.findViewById(ViewIds.ll_container);

        // setCollapsible runs last because it needs the views looked up above, and it may show the
        // wrapper again that was just hidden.
        setTitle(titleText);
        setLink(linkLabel, linkIconRes, null);
        // Wrapper and dividers stay hidden until content arrives through inflateContent or
        // onAttachedToWindow.
        contentWrapper.setVisibility(GONE);
        containerLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        setCollapsible(collapsible);
    }

    public View inflateContent(@LayoutRes int layout) {
        // Inflated with contentView as parent but not attached, so the layout params come from
        // contentView; it is then added by hand and the view is returned for binding.
        View view = LayoutInflater.from(getContext()).inflate(layout, contentView, false);
        contentView.addView(view);
        contentWrapper.setVisibility(VISIBLE);
        containerLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        return view;
    }

    public void setTitle( String title)
    {
        titleView.setText(title);
    }

    public void setTitle(@StringRes int res)
    {
        titleView.setText(res);
    }

    /**
     * A null or empty label hides the link text, an icon id of 0 hides the icon, and a null
     * listener leaves any earlier link listener in place.
     */
    public void setLink(String label, int iconRes, View.OnClickListener onClickListener)  {
        this.linkLabel = label;
        this.linkIconRes = iconRes;

        if (AppUtils.isNullOrEmpty(label)) {
            linkTextView.setVisibility(GONE);
        } else {
            linkTextView.setVisibility(VISIBLE);
            linkTextView.setText(label);
        }

        if (linkIconRes == 0) {
            linkIconView.setVisibility(GONE);
        } else {
            linkIconView.setVisibility(VISIBLE);
            linkIconView.setImageResource(linkIconRes);
        }

        if (onClickListener != null)
            setOnLinkClickListener(onClickListener);
    }


    @Override
    protected void onAttachedToWindow() {

        // move every child after the first into the content views
        for (int i = 0; getChildCount() > 1; i++) {
            View child = getChildAt(1);
            removeView(child);
            if(i<staticViewsCount) {
                contentView.addView(child);
                contentView.setVisibility(VISIBLE);
                contentWrapper.setVisibility(VISIBLE);
                containerLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            }
            else {
                collapsibleContent.addView(child);
                // While collapsed, the collapsible area keeps the GONE state set by
                // setCollapsible, so moved children stay hidden.
                if (!collapsed) {
                    collapsibleContent.setVisibility(VISIBLE);
                    contentWrapper.setVisibility(VISIBLE);
                    containerLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                }
            }
        }

        // Children are moved before the superclass attach runs.
        super.onAttachedToWindow();
    }

    public void setOnContentClickListener(View.OnClickListener onContentClickListener) {
        contentWrapper.setOnClickListener(onContentClickListener);
    }
    public void setOnLinkClickListener(View.OnClickListener onClickListener) {
        linkContainer.setOnClickListener(onClickListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the toggle wrapper registers this listener, in setCollapsible.
        if (id == ViewIds.card_toggle_collapse_wrapper) {
            if (collapsed) {
                AppUtils.expand(collapsibleContent);
                collapseIconView.setImageResource(DrawableResources.ic_icon_expand_less);
                collapseTextView.setText(collapseLabel);
                contentWrapper.setVisibility(VISIBLE);
                containerLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            } else {
                // The runnable given to AppUtils.collapse hides the wrapper and dividers only if
                // the static area has nothing visible either.
                AppUtils.collapse(collapsibleContent, () -> {
                    if (!hasVisibleContent()) {
                        contentWrapper.setVisibility(GONE);
                        containerLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
                    }
                });
                collapseIconView.setImageResource(DrawableResources.ic_icon_expand_more);
                collapseTextView.setText(expandLabel);
            }

            // The flag flips after the views are updated, so the callback gets the new state: true
            // means the card is now collapsed.
            collapsed = !collapsed;
            if(collapseToggleCallback !=null)
                collapseToggleCallback.accept(collapsed);
        }
    }

    public void setCollapseToggleCallback(Sink<Boolean> toggleCollapseCallback){
        this.collapseToggleCallback =toggleCollapseCallback;
    }

    /**
     * Re-applies the state through setCollapsible, which sets icon, label and visibility directly;
     * the collapse callback is not called here.
     */
    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        setCollapsible(collapsible);
    }

    public void setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;

        if (collapsible) {
            // The toggle view is inflated and wired once; later calls only make it visible again.
            if (collapseView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                collapseView = inflater.inflate(LayoutIds.partial_card_toggle_collapse_view, collapseWrapper, false);
                collapseIconView = collapseView.findViewById(ViewIds.image_card_toggle_collapse_icon);
                collapseTextView = collapseView.findViewById(ViewIds.text_card_toggle_collapse);
                collapseWrapper.addView(collapseView);
                collapseWrapper.setOnClickListener(this);
            }
            else {
                collapseView.setVisibility(VISIBLE);
            }

            // init state
            if (collapsed) {
                collapseIconView.setImageResource(DrawableResources.ic_icon_expand_more);
                collapseTextView.setText(expandLabel);
                // Collapsing hides only the collapsible area; the wrapper's visibility is left as
                // it is.
                collapsibleContent.setVisibility(GONE);
            }
            else {
                collapseIconView.setImageResource(DrawableResources.ic_icon_expand_less);
                collapseTextView.setText(collapseLabel);
                collapsibleContent.setVisibility(VISIBLE);
                if (hasVisibleContent()) {
                    contentWrapper.setVisibility(VISIBLE);
                    containerLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                }
            }
        }
        else {
            // Without collapsing, both areas are shown; the wrapper's visibility is not changed
            // here.
            if (collapseView != null) {
                collapseView.setVisibility(GONE);
            }

            contentView.setVisibility(VISIBLE);
            collapsibleContent.setVisibility(VISIBLE);
        }
    }

}
