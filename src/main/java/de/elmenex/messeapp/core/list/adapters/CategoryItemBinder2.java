/*
 * Renders product rows of a list and handles what the user does with them. bindView fills the
 * title, a subtitle of exhibitor names, a logo made from the image URL or a leading character, and
 * a badge strip. The badges come from findProducts, which queries product-type categories for the
 * product's tag category ids in orderKey order, and addBadges lays them out with pinned badges
 * first. onItemClick opens a product, trademark or exhibitor page depending on
 * AppConfig.exhibitorDetailType. addFavoriteOption and toggleFavorite both use the ScheduleEntry
 * that productRepository.store returns for the product, and toggleFavorite rewrites that entry
 * inside a catalog Realm transaction.
 */
package de.elmenex.messeapp.core.list.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.store.StampedFlag;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.DimenRes;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.R;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.events.FavoriteChangedEvent;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.detail.ExhibitorDetailPresenterBuilder;
import de.elmenex.messeapp.core.detail.ProductDetailPresenterBuilder;
import de.elmenex.messeapp.core.detail.TrademarkDetailPresenterBuilder;
import de.elmenex.messeapp.core.exhibitor.filter.ExhibitorListAzFactory;
import de.elmenex.messeapp.core.exhibitor.filter.ListFilterBuilder;
import de.elmenex.messeapp.core.trademark.TrademarkListBuilder;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.Badge;
import de.elmenex.messeapp.core.badges.Category;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.productbinding.Product;
import de.elmenex.messeapp.core.productbinding.ProductRepository;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.cache.trademark.TrademarkRecord;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.EventTextFormatter;
import de.elmenex.messeapp.core.view.BadgesLayout;
import de.elmenex.messeapp.core.view.IconView;
import de.elmenex.module.android.listengine.recycler.Insets;
import de.elmenex.module.android.listengine.recycler.EntryListBuilder;
import de.elmenex.module.android.listengine.recycler.SectionedListAdapter;

import io.reactivex.Observable;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

public class CategoryItemBinder2 implements ListItemRenderer<Product> {

    /**
     * Source of the page builders that onItemClick uses to open detail and list pages.
     */
    private PageManager navigator;
    /**
     * Supplies the ScheduleEntry for each product used by the favorite option, and the catalog
     * Realm in which toggleFavorite writes that entry.
     */
    private ProductRepository productRepository;

    public CategoryItemBinder2(PageManager pageManager, ProductRepository productRepository) {
        this.navigator = pageManager;
        this.productRepository = productRepository;
    }

    /**
     * Collects the category ids of all the product's tag assignments from the product's own Realm,
     * blocking until the RxJava list is built. UserContentUtils turns them into the id array for
     * the query. Only PRODUCT-kind categories whose id is in that array match, sorted by orderKey,
     * so the returned badges follow that order.
     */
    private List<Badge> findProducts(Product product) {
        final Realm realm = product.getRealm();
        final String[] categoryIds = UserContentUtils.appendChildCategoryIdList(
            realm, (List) Observable.fromIterable(product.getTags()).map(assignment -> assignment.getCategory().getId()).toList().blockingGet(),
            EntityKind.PRODUCT);

        RealmQuery query = realm.where(Category.class);
        query.equalTo("categoryTypeName", EntityKind.PRODUCT.name());
        query.in("categoryId", categoryIds);
        query.sort("orderKey");
        List<Category> linkedBadges = query.findAll();

        return (List) Observable.fromIterable(linkedBadges)
            // Entries without an attached badge are skipped
            .filter(link -> link.getBadge() != null)
            .map(link -> link.getBadge())
            .toList().blockingGet();
    }

    /**
     * Rebuilds the badge strip of a row. Pinned badges come first: an image badge when the badge
     * has an icon, a colored text badge otherwise. Unpinned badges follow, always as text badges,
     * even when they carry an icon.
     */
    private void addBadges(View view, Product product) {
        BadgesLayout badgesContainer = view.findViewById(R.id.badges_container);
        // Clears badges from an earlier bind of the same view so they do not pile up.
        badgesContainer.removeAllViews();
        List<Badge> pinnedBadges = new ArrayList<Badge>();
        List<Badge> unpinnedBadges = new ArrayList<Badge>();
        List<Badge> badges = findProducts(product);

        // The split keeps query order inside each group. For example, categories ordered A
        // (unpinned), B (pinned), C (pinned) display as B, C, A.
        for (Badge b : badges) {
            if (b.isPinned()) {
                pinnedBadges.add(b);
            } else {
                unpinnedBadges.add(b);
            }
        }

        for (Badge badge : pinnedBadges) {
            if (badge.getIcon() != null) {
                badgesContainer.addUrlOnlyBadge(badge.getIcon().getImageUrl(), badge.getHeight(), badge.getWidth());
            } else {
                badgesContainer.addTextBadgeColored(badge.getTitle(), badge.getOrder(), badge
                    .getHeight(), badge.getWidth());
            }
        }
        for (Badge badge : unpinnedBadges) {
            badgesContainer.addTextBadgeColored(badge.getTitle(), badge
                .getOrder(), badge.getHeight(), badge
                .getWidth());
        }

        // With no badges the strip takes no space; the VISIBLE branch restores it when the same
        // view is bound again with badges.
        if (badgesContainer.getChildCount() == 0) {
            badgesContainer.setVisibility(View.GONE);
        } else {
            badgesContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindView(@NonNull View view, @NonNull Product product) {
        TextView tvName = view.findViewById(R.id.listitem_title);
        tvName.setText(product.getName());

        TextView tvSubtitle = view.findViewById(R.id.listitem_subtitle);
        // Products without bindings get no subtitle; otherwise the subtitle shows the exhibitor
        // names formatted from the product.
        if (product.getBindings().isEmpty()) {
            tvSubtitle.setVisibility(View.GONE);
        } else {
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setText(EventTextFormatter.productExhibitorNames(product));
        }

        final IconView icon = view.findViewById(R.id.listitem_icon);
        // Needs a non-empty short name. A leading '#' is skipped when more characters follow:
        // '#Alpha' gives 'A', while '#' alone stays '#'.
        char character = product.getShortName().charAt(0);
        if (character == '#' && product.getShortName().length() > 1) {
            character = product.getShortName().charAt(1);
        }
        // The image URL is passed only when AppConfig.showGallery is set; with null the icon shows
        // just the character.
        icon.setLogoWithChar(AppConfig.getInstance().showGallery ? product.getImageUrl() : null, character);
        addBadges(view, product);
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.default_item_with_logo;
    }

    @Nullable
    @Override
    public Insets getItemDecoration() {
        // A new Insets is built on every call, with only the left inset set, to the divider
        // padding in pixels.
        final Insets config = Insets.create();
        config.left = AppUtils.getDimenPixels(DimenRes.list_divider_padding);
        return config;
    }

    /**
     * Chooses the target by AppConfig.exhibitorDetailType; a value not listed in the switch opens
     * nothing.
     */
    public void onItemClick(@NonNull View view, @NonNull Product product) {
        switch (AppConfig.getInstance().exhibitorDetailType) {
            case DETAIL_PAGE:
                final ProductDetailPresenterBuilder builder = navigator.createProductDetailsPageItem();
                builder.setProductId(product.getRealmId());
                builder.build().displayPage();
                break;

            // One contact opens that trademark's detail page, several open a trademark list
            // filtered by this product's Realm id, and none opens nothing. The contact elements
            // are cast to TrademarkRecord.
            case TRADEMARK: {
                io.realm.RealmResults items = product.getContacts();
                if (!items.isEmpty()) {
                    if (items.size() == 1) {
                        final TrademarkRecord m = (TrademarkRecord) items.get(0);
                        final TrademarkDetailPresenterBuilder builder2 = navigator.createTrademarkDetailsPageItem();
                        builder2.setTrademarkId(m.getId());
                        builder2.build().displayPage();
                    } else {
                        final TrademarkListBuilder factory = navigator.createTrademarksListPageItem();
                        factory.products(product.getRealmId());
                        factory.build().displayPage();
                    }
                }
                break;
            }

            // Same pattern over the product's bindings: one exhibitor opens its detail page,
            // several open the exhibitor list filtered by this product's Realm id, none does
            // nothing.
            case EXHIBITOR: {
                io.realm.RealmResults items = product.getBindings();
                if (!items.isEmpty()) {//Exhibitor(s)
                    if (items.size() == 1) {
                        final ExhibitorRecord m = (ExhibitorRecord) items.get(0);
                        final ExhibitorDetailPresenterBuilder builder2 = navigator.createExhibitorDetailsPageItem();
                        builder2.setExhibitorId(m.getId());
                        builder2.build().displayPage();
                    } else {
                        // The builder is cast to ExhibitorListAzFactory before build, so
                        // createExhibitorsListPageItem must return that type.
                        final ListFilterBuilder factory = navigator.createExhibitorsListPageItem();
                        factory.withProductIds(product.getRealmId());
                        ((ExhibitorListAzFactory)factory).build().displayPage();
                    }
                }
                break;
            }
        }
    }

    /**
     * Adds the favorite entry only while AppConfig.showContactForm is off. An open range on the
     * ScheduleEntry selects the filled icon with the remove label; otherwise it selects the empty
     * icon with the add label. R.id.option is returned whether or not an entry was added.
     */
    public int addFavoriteOption(@NonNull EntryListBuilder builder, @NonNull Product product) {
        if (!AppConfig.getInstance().showContactForm) {
            final ScheduleEntry e = productRepository.store(product);
            final int icon = e.isRangeOpen() ? DrawableResources.ic_icon_favorites_selected : DrawableResources.ic_icon_favorites_unselected;

            builder.addEntry(0, e.isRangeOpen() ? StringResourceIds.btn_favorite_delete : StringResourceIds.btn_favorite_add, icon);
        }
        return R.id.option;
    }

    /**
     * The entry is looked up and its range replaced in one catalog Realm transaction. The new
     * StampedFlag holds the current time in milliseconds and the value isRangeOpen returns at that
     * moment.
     */
    public void toggleFavorite(final int itemPosition, @NonNull final Product product, @NonNull final SectionedListAdapter.ItemUpdateCallback listener) {
        productRepository.getCatalogRealm().executeTransaction(realm -> {
            final ScheduleEntry e = productRepository.store(product);
            e.setRange(new StampedFlag(new Date().getTime(), e.isRangeOpen()));

            // Posted from inside the transaction block, before executeTransaction commits.
            EventBus.getDefault().post(new FavoriteChangedEvent());
        });

        // The sync request and the row refresh run after executeTransaction returns, so both
        // follow the committed change.
        AppHolder.component.getSyncManager().scheduleSync();
        listener.onUpdate();
    }
}
