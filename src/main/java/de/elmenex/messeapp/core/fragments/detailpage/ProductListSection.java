/*
 * Lists the products of an exhibitor, trademark or other entity as a detail page section. Each
 * product gets one cell with a letter or image icon, a name and a row of badges. Items come
 * straight from the PRODUCT_LIST field. Each cell's badges are loaded from the product's
 * categories in the activity's Realm, and a favorite marker comes from the user Realm. The
 * show-all action opens a product list filtered by the entity id according to ENTITY_TYPE, a cell
 * click opens that product's detail page, and a global layout listener on cell titles shortens
 * long subtitles.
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
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.productbinding.Product;
import de.elmenex.messeapp.core.injection.PageItemBuilder;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.FieldGetter;
import de.elmenex.messeapp.core.detail.ProductDetailPresenterBuilder;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.productlist.ProductListPage;
import de.elmenex.messeapp.core.productlist.ProductListPageBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.view.BadgesLayout;
import de.elmenex.messeapp.core.view.IconView;

import io.reactivex.Observable;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

public class ProductListSection extends BaseListSection<Product> implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * field names for the datasource.
     */
    public enum Field {
        /** name of the entity containing the products - value is String, required. */
        ENTITY_NAME,
        /** list of displayed products - value is List<Product>, required. */
        PRODUCT_LIST,
        /** type of the entity - value is enum FilterType, required. */
        ENTITY_TYPE,

    }

    private final FieldGetter<Field, Object> dataSource;

    public ProductListSection(final FieldGetter<Field, Object> dataSource) {
        super();
        this.dataSource = dataSource;
    }

    @Override
    protected String resolveTitle(final BaseDetailFragment.EntityType detailPageType) {
        // Prefers a string named for the page type, e.g. detail_block_list_products_x for a page
        // type X, and falls back to detail_block_list_products.
        final int resId = ResourceLookup.findTitleResId("detail_block_list_products", detailPageType);
        return AppUtils.resString(resId);
    }

    @Override
    protected ListPage<?> createShowAllAction() {
        final String productListEntityName = getValue(dataSource, Field.ENTITY_NAME);
        final ProductListPage.FilterType entityType = getValue(dataSource, Field.ENTITY_TYPE);
        final PageItemBuilder builder = store.createProductsListPageItem();
        builder.setTitle(resolveTitle(section), productListEntityName);

        // The store's builder must be a ProductListPageBuilder, otherwise the cast throws
        // ClassCastException.
        final ProductListPageBuilder productListPageBuilder = (ProductListPageBuilder) builder;
        // ENTITY_TYPE is required, since switching on null throws. Only EXHIBITOR and TRADEMARK
        // add an id filter; other types build an unfiltered list.
        switch (entityType) {
        case EXHIBITOR:
            productListPageBuilder.exhibitorIds(entityId);
            break;
        case TRADEMARK:
            productListPageBuilder.trademarkIds(entityId);
            break;
        default:
            break;
        }

        return productListPageBuilder.build();
    }

    @Override
    protected List<Product> getItems() {
        return getValue(dataSource, Field.PRODUCT_LIST);
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.PRODUCT_LIST;
    }

    @Override
    protected int getCellLayout(final Product item) {
        return LayoutIds.detail_section_list_cell;
    }

    @Override
    public void onGlobalLayout() {
        // Removes itself first so the check runs once per registration. If title and subtitle
        // together span more than three lines, e.g. 3 + 1, the subtitle is cut to one line.
        titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (titleView.getLineCount() + subtitleView.getLineCount() > 3) {
            subtitleView.setMaxLines(1);
        }
    }

    /**
     * Views of the cell most recently bound, read by onGlobalLayout.
     */
    private TextView titleView;
    private TextView subtitleView;

    @Override
    protected void bindCell(final View view, final Product item) {
        titleView = (TextView) view.findViewById(ViewIds.detailcell_title);
        subtitleView = (TextView) view.findViewById(ViewIds.detailcell_subtitle);

        final IconView iconView = (IconView) view.findViewById(ViewIds.entity_icon);
        // The icon letter is the first sort name character, skipping a leading '#': "#Zoom" gives
        // 'Z', while "#" alone stays '#'. An empty sort name makes charAt(0) throw.
        char sectionLetter = item.getSortName().charAt(0);
        if (sectionLetter == '#' && item.getSortName().length() > 1) {
            sectionLetter = item.getSortName().charAt(1);
        }
        // Without showGallery, null is passed instead of the image URL, leaving only the letter.
        iconView.setLogoWithChar(AppConfig.getInstance().showGallery ? item.getImageUrl() : null, sectionLetter);

        titleView.setText(item.getName());
        subtitleView.setVisibility(View.GONE);
        titleView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        bindBadges(view, item);
    }

    private void bindBadges(final View view, final Product item) {
        final BadgesLayout badgesLayout = (BadgesLayout) view.findViewById(ViewIds.detailcell_badge_container);
        badgesLayout.removeAllViews();

        // group by icon badges and text badges
        final List<Badge> iconBadges = new ArrayList<>();
        final List<Badge> textBadges = new ArrayList<>();
        // Pinned badges are collected apart from the rest so they are drawn first; each list keeps
        // the orderKey order from loadProductBadges.
        for (final Badge badge : loadProductBadges(item)) {
            if (badge.isPinned()) {
                iconBadges.add(badge);
            } else {
                textBadges.add(badge);
            }
        }

        // favorites badge comes before the other badges
        if (UserContentUtils.isFavorite(AppHolder.AppContext.getUserRealm(), item)) {
            // The accent color is passed for both color arguments.
            final int primaryColor = AppUtils.resColor(ColorResources.colorAccent);
            badgesLayout.addIconOnlyBadge(DrawableResources.ic_icon_favorites_white, primaryColor, primaryColor);
        }

        // show badges
        for (final Badge badge : iconBadges) {
            // A pinned badge without an icon falls back to a colored text badge.
            if (badge.getIcon() == null) {
                badgesLayout.addTextBadgeColored(badge.getTitle(), badge.getOrder(), badge.getHeight(), badge.getWidth());
            } else {
                badgesLayout.addUrlOnlyBadge(badge.getIcon().getImageUrl(), badge.getHeight(), badge.getWidth());
            }
        }
        for (final Badge badge : textBadges) {
            badgesLayout.addTextBadgeColored(badge.getTitle(), badge.getOrder(), badge.getHeight(), badge.getWidth());

        }

        // Hides the container when nothing was added, so an empty badge row takes no space.
        if (badgesLayout.getChildCount() == 0) {
            badgesLayout.setVisibility(View.GONE);
        } else {
            badgesLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gathers the ids of the product's tag categories and extends them with
     * UserContentUtils.appendChildCategoryIdList. It then queries PRODUCT categories with those
     * ids sorted by orderKey and keeps the badge of each category that has one.
     */
    private List<Badge> loadProductBadges(final Product item) {
        final Realm realm = activity.getRealm();
        final List<String> categoryIds = Observable.fromIterable(item.getTags()).map(categoryBinding -> categoryBinding.getCategory().getId()).toList().blockingGet();
        final String[] fullCategoryIdList = UserContentUtils.appendChildCategoryIdList(realm, categoryIds, EntityKind.PRODUCT);

        RealmQuery<Category> query = realm.where(Category.class);
        query.equalTo("categoryTypeName", EntityKind.PRODUCT.name());
        query.in("categoryId", fullCategoryIdList);
        query.sort("orderKey");

        final List<Category> commonCategories = query.findAll();
        return Observable.fromIterable(commonCategories).filter(c -> c.getBadge() != null).map(Category::getBadge).toList().blockingGet();
    }

    @Override
    protected void onCellClick(final View view, final Product data) {
        // Opens the detail page of the clicked product by its id.
        final ProductDetailPresenterBuilder productDetailPresenterBuilder = store.createProductDetailsPageItem();
        productDetailPresenterBuilder.setProductId(data.getId());
        productDetailPresenterBuilder.build().displayPage();
    }
}
