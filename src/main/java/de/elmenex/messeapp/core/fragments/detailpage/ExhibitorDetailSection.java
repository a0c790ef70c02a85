/*
 * Supplies the hooks of an exhibitor list section on a detail page. getItems reads the records,
 * getCellLayout and bindCell fill each cell, onCellClick opens one exhibitor and
 * createShowAllAction builds a filtered full list page. All input comes from a FieldGetter keyed
 * by ExhibitorDetailKey and read through getValue. Each bound cell gets a title, a stand subtitle,
 * a logo or letter icon and a row of badges. It then registers this section as a one-shot layout
 * listener that shortens the subtitle once line counts are known.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.ColorResources;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.injection.PageItemBuilder;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.ExhibitorDetailPresenterBuilder;
import de.elmenex.messeapp.core.detail.FieldGetter;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.exhibitor.filter.ExhibitorList2;
import de.elmenex.messeapp.core.exhibitor.filter.ExhibitorListAzFactory;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.view.BadgesLayout;
import de.elmenex.messeapp.core.view.IconView;

import java.util.List;

public class ExhibitorDetailSection extends BaseListSection<ExhibitorRecord> implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Source for the entity name, the filter type and the exhibitor list. Values are read through
     * getValue and cast at each use, so each key must hold the type its reader expects.
     */
    private final FieldGetter<ExhibitorDetailKey, Object> data;
    /**
     * These hold the views of the most recently bound cell. bindCell overwrites them and
     * onGlobalLayout reads them.
     */
    private TextView titleView;
    private TextView subtitleView;

    public ExhibitorDetailSection(FieldGetter<ExhibitorDetailKey, Object> data) {
        super();
        this.data = data;
    }

    /**
     * Returns the first stand binding's location, with ", ..." appended when there are more
     * bindings. For example, locations A1 and B2 give "A1, ...". Returns null when there are no
     * bindings, and bindCell passes that null to setTextOrGone.
     */
    private String buildSubtitle(ExhibitorRecord exhibitorRecord) {
        if (exhibitorRecord.getStandBindings() == null || exhibitorRecord.getStandBindings().isEmpty()) {
            return null;
        }
        String standText = exhibitorRecord.getStandBindings().get(0).getStand().getLocation();
        if (exhibitorRecord.getStandBindings().size() > 1) {
            standText += ", ...";
        }
        return standText;
    }

    private void addBadges(ExhibitorRecord data, BadgesLayout badgeContainer) {
        // Looks up the user's own entry for this exhibitor, whose flags choose the three icon
        // badges. The entry is dereferenced directly, so it must not be null.
        ScheduleEntry userContent = UserContentUtils.findUserContentFor(activity.getUserRealm(), data, true);
        int activeColor = AppUtils.getColor(ColorResources.colorAccent);

        if (userContent.isRangeOpen()) {
            badgeContainer.addIconOnlyBadge(DrawableResources.ic_icon_favorites_white, activeColor, activeColor);
        }
        if (userContent.hasDates()) {
            badgeContainer.addIconOnlyBadge(DrawableResources.ic_icon_flag_white, activeColor, activeColor);
        }
        if (userContent.isVisited()) {
            badgeContainer.addIconOnlyBadge(DrawableResources.ic_icon_visited_white, activeColor, activeColor);
        }

        int labelColor = AppUtils.getColor(ColorResources.secondary_text_color);
        // Rank is nullable. Only a rank of 3 or more earns the premium label, so a rank of 2 or
        // null shows none.
        if (data.getRank() != null && data.getRank() >= 3) {
            badgeContainer.addStringResBadgeColored(StringResourceIds.badge_premium, labelColor, labelColor, 0);
        }
        AppConfig.Tab productTab = null;
        AppConfig.Tab trademarkTab = null;
        AppConfig.Tab newsTab = null;
        // Scans the configured tabs once. If several tabs share an item type, the last one wins,
        // because each match overwrites the earlier one.
        if (AppConfig.getInstance().tabs != null) {
            for (AppConfig.Tab tab : AppConfig.getInstance().tabs) {
                if (tab.getItemType() == AppConfig.ItemType.PRODUCT) {
                    productTab = tab;
                } else if (tab.getItemType() == AppConfig.ItemType.TRADEMARK) {
                    trademarkTab = tab;
                } else if (tab.getItemType() == AppConfig.ItemType.NEWS) {
                    newsTab = tab;
                }
            }
        }
        // Badges are appended in this order: trademarks, products, news. Each is added only when
        // its list has entries.
        addBadgeGroup(badgeContainer, labelColor, trademarkTab, data.getTrademarks(), StringResourceIds.badge_trademarks);
        addBadgeGroup(badgeContainer, labelColor, productTab, data.getProducts(), StringResourceIds.badge_products);
        addBadgeGroup(badgeContainer, labelColor, newsTab, data.getItems(), StringResourceIds.badge_news);
    }

    /**
     * Adds at most one badge for a group: the tab's icon and colors when a tab of that type is
     * configured, otherwise a text badge in the given color. items must be non-null because
     * isEmpty is called on it.
     */
    private void addBadgeGroup(BadgesLayout badgeContainer, int color, AppConfig.Tab tab, List<?> items, int labelId) {
        if (!items.isEmpty()) {
            if (tab != null) {
                badgeContainer.addIconOnlyBadge(tab.getIconRes(), tab.getBackgroundColor(), tab.getTextColor());
            } else {
                badgeContainer.addStringResBadge(labelId, color);
            }
        }
    }

    @Override
    protected void onCellClick(View cellView, ExhibitorRecord item) {
        // Opens the detail page of the tapped exhibitor, identified only by its id.
        ExhibitorDetailPresenterBuilder exhibitorDetailPage = store.createExhibitorDetailsPageItem();
        exhibitorDetailPage.setExhibitorId(item.getId());
        exhibitorDetailPage.build().displayPage();
    }

    @Override
    protected String resolveTitle(BaseDetailFragment.EntityType type) {
        return AppUtils.getString(StringResourceIds.detail_block_list_exhibitors);
    }

    @Override
    protected int getCellLayout(ExhibitorRecord item) {
        return LayoutIds.detail_section_list_cell;
    }

    @Override
    protected ListPage<?> createShowAllAction() {
        // The show-all title combines the section title with this entity's name.
        String entityName = (String) getValue(data, ExhibitorDetailKey.ENTITY_NAME);

        PageItemBuilder pageBuilder = store.createExhibitorsListPageItem();
        pageBuilder.setTitle(resolveTitle(section), entityName);
        // The cast relies on the exhibitors-list builder also implementing ExhibitorListAzFactory;
        // otherwise it throws ClassCastException.
        ExhibitorListAzFactory exhibitorListFactory = (ExhibitorListAzFactory) pageBuilder;
        ExhibitorList2.FilterType filterType = (ExhibitorList2.FilterType) getValue(data, ExhibitorDetailKey.ENTITY_TYPE);
        // The entity type picks which id filter receives entityId, and any other type adds no
        // filter. filterType must not be null, since switching on a null enum throws.
        switch (filterType) {
            case PRODUCT:
                exhibitorListFactory.withProductIds(entityId);
                break;
            case TRADEMARK:
                exhibitorListFactory.withTrademarkIds(entityId);
                break;
            case NEWS_ITEM:
                exhibitorListFactory.withNewsItemIds(entityId);
                break;
        }
        return exhibitorListFactory.build();
    }

    @Override
    protected void bindCell(View v, ExhibitorRecord item) {
        titleView = (TextView) v.findViewById(ViewIds.detailcell_title);
        subtitleView = (TextView) v.findViewById(ViewIds.detailcell_subtitle);
        IconView iconView = (IconView) v.findViewById(ViewIds.entity_icon);
        BadgesLayout badgeContainer = (BadgesLayout) v.findViewById(ViewIds.detailcell_badge_container);

        titleView.setText(item.getName());
        AppUtils.setTextOrGone(buildSubtitle(item), subtitleView);

        // The icon letter is the first character of the order key, unless that is '#' and more
        // follows. For example, "#3D" gives '3', while "#" alone gives '#'. An empty order key
        // throws at charAt(0).
        char indicatorChar = item.getOrderKey().charAt(0);
        if (indicatorChar == '#' && item.getOrderKey().length() > 1) {
            indicatorChar = item.getOrderKey().charAt(1);
        }
        // The logo path is passed only when showExportOption is set. Otherwise setLogoWithChar
        // gets null along with the character.
        String logoUrl = AppConfig.getInstance().showExportOption ? item.getLogoPath() : null;
        iconView.setLogoWithChar(logoUrl, indicatorChar);

        addBadges(item, badgeContainer);
        // Line counts are known only after layout, so the subtitle check runs in onGlobalLayout
        // rather than here.
        titleView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected List<ExhibitorRecord> getItems() {
        // Unchecked cast: EXHIBITOR_LIST must hold ExhibitorRecord elements, or a later element
        // access fails.
        return (List<ExhibitorRecord>) getValue(data, ExhibitorDetailKey.EXHIBITOR_LIST);
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.EXHIBITOR_LIST;
    }

    @Override
    public void onGlobalLayout() {
        // Deregisters first, so the check runs once per registration in bindCell instead of on
        // every later layout pass.
        titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // keep title and subtitle within three lines by shortening the subtitle
        int space = titleView.getLineCount() + subtitleView.getLineCount();
        // For example, a two-line title and a two-line subtitle give 4, so the subtitle drops to
        // one line. A two-line title and a one-line subtitle give 3 and are left alone.
        if (space > 3) {
            subtitleView.setMaxLines(1);
        }
    }

    /**
     * Keys into data. ENTITY_TYPE holds an ExhibitorList2.FilterType, ENTITY_NAME a String and
     * EXHIBITOR_LIST the records.
     */
    public enum ExhibitorDetailKey {
        ENTITY_NAME,
        ENTITY_TYPE,
        EXHIBITOR_LIST
    }
}
