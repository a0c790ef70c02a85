/*
 * Lists an entity's trademarks as a detail-page section built on BaseListSection. Each cell shows
 * the trademark name, a logo or first-letter placeholder, and a row of badges taken from the
 * trademark's categories and favorite status; tapping a cell opens its detail page. The show-all
 * action builds a trademark list page, filtered by the current entity when that entity is a
 * product or exhibitor. A global layout listener, registered for each bound cell, limits the
 * subtitle to one line when title and subtitle together exceed three lines.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.ColorResources;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.Badge;
import de.elmenex.messeapp.core.badges.Category;
import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.cache.trademark.TrademarkRecord;
import de.elmenex.messeapp.core.injection.PageItemBuilder;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.FieldGetter;
import de.elmenex.messeapp.core.detail.TrademarkDetailPresenterBuilder;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.trademark.TrademarkList;
import de.elmenex.messeapp.core.trademark.TrademarkListBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.view.BadgesLayout;
import de.elmenex.messeapp.core.view.IconView;

import io.reactivex.Observable;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

public class TrademarkListPresenter extends BaseListSection<TrademarkRecord> implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Supplies the entity name, the list search kind and the trademark records.
     */
    private final FieldGetter<TrademarkListKey, Object> values;

    private TextView titleView, subtitleView;

    public TrademarkListPresenter(FieldGetter<TrademarkListKey, Object> values) {
        this.values = values;
    }

    /**
     * Collects the ids of the record's bound categories and extends them with their child
     * categories. It then queries trademark categories among those ids, ordered by orderKey, and
     * keeps only those with a badge. Both Rx chains run synchronously on the caller's thread
     * through blockingGet.
     */
    private List<Badge> loadTrademarks(TrademarkRecord trademarkRecord) {
        Realm realm = activity.getRealm();
        List<String> categoryIdList = Observable.fromIterable(trademarkRecord.getCategoryBindings()).map(v -> v.getCategory().getId()).toList().blockingGet();
        String[] categoryIds = UserContentUtils.appendChildCategoryIdList(realm, categoryIdList, EntityKind.TRADEMARK);
        RealmQuery<Category> query = realm.where(Category.class);
        query.equalTo("categoryTypeName", EntityKind.TRADEMARK.name());
        query.in("categoryId", categoryIds);
        query.sort("orderKey");
        return Observable.fromIterable(query.findAll()).filter(f -> f.getBadge() != null).map(f -> f.getBadge()).toList().blockingGet();
    }

    /**
     * Rebuilds the badge row from scratch: a favorite icon first, then pinned badges, then the
     * rest, each group in orderKey order. The container is hidden when nothing was added.
     */
    private void bindBadges(View view, TrademarkRecord data) {
        BadgesLayout badgesContainer = view.findViewById(ViewIds.detailcell_badge_container);
        badgesContainer.removeAllViews();
        List<Badge> primaryCategories = new ArrayList<>();
        List<Badge> secondaryCategories = new ArrayList<>();
        List<Badge> badges = loadTrademarks(data);
        for (Badge badge : badges) {
            List<Badge> container = badge.isPinned() ? primaryCategories : secondaryCategories;
            container.add(badge);
        }
        // The favorite badge uses the accent color for both of its color arguments.
        if (UserContentUtils.isFavorite(AppHolder.component.getRealm(), data)) {
            int color = AppUtils.getColor(ColorResources.colorAccent);
            badgesContainer.addIconOnlyBadge(DrawableResources.ic_icon_favorites_white, color, color);
        }
        // primary badges show their icon when they have one, all others show text
        for (Badge badge : primaryCategories) {
            if (badge.getIcon() == null) {
                badgesContainer.addTextBadgeColored(badge.getTitle(), badge.getOrder(), badge.getHeight(), badge.getWidth());
            }
            else {
                badgesContainer.addUrlOnlyBadge(badge.getIcon().getImageUrl(), badge.getHeight(), badge.getWidth());
            }
        }
        for (Badge badge : secondaryCategories) {
            badgesContainer.addTextBadgeColored(badge.getTitle(), badge.getOrder(), badge.getHeight(), badge.getWidth());
        }
        if (badgesContainer.getChildCount() == 0) {
            badgesContainer.setVisibility(View.GONE);
        } else {
            badgesContainer.setVisibility(View.VISIBLE);
        }
    }

    public enum TrademarkListKey {
        ENTITY_NAME,
        ENTITY_TYPE,
        TRADEMARK_LIST,
    }

    @Override
    protected int getCellLayout(TrademarkRecord data) {
        return LayoutIds.detail_section_list_cell;
    }

    @Override
    protected String resolveTitle(BaseDetailFragment.EntityType section) {
        return AppUtils.getString(ResourceLookup.findTitleResId("detail_block_list_trademarks", section));
    }

    /**
     * The page title combines the section title from section2 with the entity name. Search kinds
     * other than PRODUCT and EXHIBITOR add no entity filter.
     */
    @Override
    protected ListPage<?> createShowAllAction() {
        String entityName = getValue(values, TrademarkListKey.ENTITY_NAME);
        PageItemBuilder itemBuilder = store.createTrademarksListPageItem();
        itemBuilder.setTitle(resolveTitle(section2), entityName);
        // The store's page item is cast to TrademarkListBuilder so the entity filter can be set on
        // it.
        TrademarkListBuilder trademarkListBuilder = (TrademarkListBuilder) itemBuilder;
        TrademarkList.SearchKind entityType = getValue(values, TrademarkListKey.ENTITY_TYPE);
        switch (entityType) {
            case PRODUCT:
                trademarkListBuilder.products(entityId);
                break;
            case EXHIBITOR:
                trademarkListBuilder.exhibitors(entityId);
                break;
            default:
                break;
        }
        return trademarkListBuilder.build();
    }

    @Override
    protected List<TrademarkRecord> getItems() {
        // The TRADEMARK_LIST value is returned through an unchecked cast as a record list, or null
        // when the field is unsupported.
        return getValue(values, TrademarkListKey.TRADEMARK_LIST);
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.TRADEMARK_LIST;
    }

    @Override
    public void onGlobalLayout() {
        // Runs once per registration and acts on the title and subtitle views stored by the latest
        // bindCell. For example, a 3-line title with a 1-line subtitle makes 4 lines, so the
        // subtitle is capped at 1 line.
        titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (titleView.getLineCount() + subtitleView.getLineCount() > 3) {
            subtitleView.setMaxLines(1);
        }
    }

    @Override
    protected void bindCell(View view, TrademarkRecord trademarkRecord) {
        titleView = view.findViewById(ViewIds.detailcell_title);
        subtitleView = view.findViewById(ViewIds.detailcell_subtitle);
        IconView iconView = view.findViewById(ViewIds.entity_icon);
        titleView.setText(trademarkRecord.getName());
        // The subtitle starts hidden in every cell.
        subtitleView.setVisibility(View.GONE);
        // a leading '#' is skipped for the placeholder letter
        char name;
        // The name must not be empty. "#Alpha" gives 'A', while "#" alone keeps '#'.
        char firstChar = trademarkRecord.getName().charAt(0);
        if (firstChar == '#' && trademarkRecord.getName().length() > 1) {
            name = trademarkRecord.getName().charAt(1);
        }
        else {
            name = firstChar;
        }
        // Logo URLs are passed only when showShareButton is set; otherwise null goes in along with
        // the placeholder character.
        boolean shareButton = AppConfig.getInstance().showShareButton;
        iconView.setLogoWithChar(shareButton ? trademarkRecord.getLogoUrl() : null, name);
        // Registers the line check to run after this cell's layout.
        titleView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        bindBadges(view, trademarkRecord);
    }

    @Override
    protected void onCellClick(View view, TrademarkRecord data) {
        // Opens the detail page of the tapped trademark by its id.
        TrademarkDetailPresenterBuilder presenterBuilder = store.createTrademarkDetailsPageItem();
        presenterBuilder.setTrademarkId(data.getId());
        presenterBuilder.build().displayPage();
    }
}
