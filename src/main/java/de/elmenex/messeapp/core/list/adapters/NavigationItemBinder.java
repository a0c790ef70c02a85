/*
 * Binds a PageItem to a navigation row: a title, an optional badge subtitle, an optional icon
 * looked up from the item's parent tag, and an optional bubble label. Clicking displays the item's
 * page. On every bind each optional view is set either visible or gone, so a reused row does not
 * keep the previous item's visibility.
 */
package de.elmenex.messeapp.core.list.adapters;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.ColorResources;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.icon.IconProvider;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.network.ViewUtils;
import de.elmenex.module.android.listengine.recycler.Insets;

import org.jetbrains.annotations.NotNull;

public class NavigationItemBinder implements ListItemRenderer<PageItem> {

    private final int layoutId = LayoutIds.navi_item;

    /**
     * Created once in the constructor, so getItemDecoration returns this same instance on every
     * call.
     */
    @NotNull
    private final Insets dividerConfig;


    public NavigationItemBinder() {
        Insets defaultDividerConfig = Insets.create();
        this.dividerConfig = defaultDividerConfig;
    }

    @Override
    public void bindView(@NotNull View view, @NotNull PageItem item) {
        TextView titleView = view.findViewById(ViewIds.title);
        titleView.setText(item.getTitle());

        final TextView subtitleView = view.findViewById(ViewIds.subtitle);
        // Badges
        final String badgeLabel = item.getBadgeLabel();
        if (badgeLabel != null) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(badgeLabel);
        } else {
            subtitleView.setVisibility(View.GONE);
        }

        ImageView iconView = view.findViewById(ViewIds.icon);
        final String parentTag = item.getParentTag();
        if (parentTag != null) {
            iconView.setVisibility(View.VISIBLE);

            IconProvider iconProvider = AppHolder.getComponent().getIconProvider();
            String iconColor;
            // A non-zero startupPage is read as a color resource and converted to a hex string to
            // tint the icon; zero passes null as the color.
            if (AppConfig.getInstance().startupPage != 0) {
                iconColor = AppUtils.toHexColor(AppUtils.getColor(AppConfig.getInstance().startupPage));
            } else {
                iconColor = null;
            }

            iconView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            Drawable icon = iconProvider.getIconOrFallback(parentTag, iconColor, null);
            iconView.setImageDrawable(icon);
        } else {
            iconView.setVisibility(View.GONE);
        }

        bindBubble(view, item);
    }

    public void onItemClick(@NotNull View view, @NotNull PageItem item) {
        item.displayPage();
    }

    @Override
    public int getLayoutRes() {
        return layoutId;
    }

    @NotNull
    @Override
    public Insets getItemDecoration() {
        return dividerConfig;
    }

    /**
     * Public, so it can be called on its own to refresh only the bubble without rebinding the
     * title, subtitle and icon.
     */
    public final void bindBubble(@NotNull View view, @NotNull PageItem item) {
        TextView bubbleView = view.findViewById(ViewIds.bubble);

        String bubbleLabel = item.getBubbleLabel();
        if (bubbleLabel != null) {
            ViewUtils.setVisible(bubbleView);

            // The accent color is read on every bind. When it counts as dark the label turns
            // white; otherwise the text color is left as the layout or an earlier bind set it.
            boolean needWhiteText = ViewUtils.isDarkColor(AppHolder.getComponent().context().getResources().getColor(ColorResources.colorAccent));
            if (needWhiteText) {
                bubbleView.setTextColor(Color.WHITE);
            }
            bubbleView.setText(bubbleLabel);
        } else {
            ViewUtils.setGone(bubbleView);
        }
    }
}
