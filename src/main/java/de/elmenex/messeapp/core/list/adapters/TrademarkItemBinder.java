/*
 * Renders trademark rows of a list and handles what the user does with them. bindView fills the
 * name, an exhibitor-name subtitle hidden when empty, a logo from the image URL or a leading
 * character, and a badge strip. The badges come from findTrademarkProducts, which queries
 * trademark-type categories for the record's category bindings in orderKey order, and addBadges
 * shows pinned badges first. onItemClick opens a trademark, product or exhibitor page depending on
 * AppConfig.detailPageType. Both favorite methods use the ScheduleEntry from
 * trademarkRepository.store, and toggleFavorite rewrites it in a cache Realm transaction before
 * scheduling a sync.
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
import de.elmenex.messeapp.core.productlist.ProductListPageBuilder;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.Badge;
import de.elmenex.messeapp.core.badges.Category;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.productbinding.Product;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.cache.trademark.TrademarkRecord;
import de.elmenex.messeapp.core.cache.trademark.TrademarkRepository;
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

public class TrademarkItemBinder implements ListItemRenderer<TrademarkRecord> {

    /**
     * Source of the page builders used by onItemClick.
     */
    private PageManager navigator;
    /**
     * Supplies the ScheduleEntry for each trademark and the cache Realm in which toggleFavorite
     * writes it.
     */
    private TrademarkRepository trademarkRepository;

    public TrademarkItemBinder(PageManager pageManager, TrademarkRepository trademarkRepository){
        this.navigator = pageManager;
        this.trademarkRepository = trademarkRepository;
    }

    /**
     * Reads the category id of every category binding of the record, blocking on the RxJava list,
     * and lets UserContentUtils build the id array for the query. Only TRADEMARK-kind categories
     * with an id in that array match, sorted by orderKey, which fixes the badge order.
     */
    private List<Badge> findTrademarkProducts(TrademarkRecord trademarkRecord) {
        final Realm realm = trademarkRecord.getRealm();
        final String[] categoryIds = UserContentUtils.appendChildCategoryIdList(
                realm, (List) Observable.fromIterable(trademarkRecord.getCategoryBindings()).map(assignment -> assignment.getCategory().getId()).toList().blockingGet(),
                EntityKind.TRADEMARK);

        RealmQuery query = realm.where(Category.class);
        query.equalTo("categoryTypeName", EntityKind.TRADEMARK.name());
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
     * Pinned badges are placed first, as image badges when they have an icon and as colored text
     * otherwise. Unpinned badges follow as text only.
     */
    private void addBadges(View view, TrademarkRecord trademarkRecord) {
        BadgesLayout badgesContainer = view.findViewById(R.id.badges_container);
        // Removes badges from an earlier bind of this view so they are not duplicated.
        badgesContainer.removeAllViews();
        List<Badge> pinnedBadges = new ArrayList<Badge>();
        List<Badge> unpinnedBadges = new ArrayList<Badge>();
        List<Badge> badges = findTrademarkProducts(trademarkRecord);

        // Order inside each group is kept: query order X (unpinned), Y (pinned) displays as Y, X.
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

        // An empty strip is taken out of the layout; the VISIBLE branch brings it back when this
        // view is bound again with badges.
        if (badgesContainer.getChildCount() == 0) {
            badgesContainer.setVisibility(View.GONE);
        } else {
            badgesContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindView(@NonNull View view, @NonNull TrademarkRecord trademark) {
        TextView tvName = view.findViewById(R.id.listitem_title);
        tvName.setText(trademark.getName());

        TextView tvSubtitle = view.findViewById(R.id.listitem_subtitle);
        // setTextOrHide gets the exhibitor names formatted from the trademark and decides whether
        // the subtitle is shown.
        AppUtils.setTextOrHide(EventTextFormatter.trademarkExhibitorNames(trademark), tvSubtitle);

        final IconView icon = view.findViewById(R.id.listitem_icon);
        // Needs a non-empty short name. A leading '#' followed by more characters is skipped:
        // '#Zeta' gives 'Z', while '#' alone stays '#'.
        char character = trademark.getShortName().charAt(0);
        if (character == '#' && trademark.getShortName().length() > 1) {
            character = trademark.getShortName().charAt(1);
        }
        // The image URL is passed only when AppConfig.showShareButton is set; otherwise the icon
        // shows only the character.
        icon.setLogoWithChar(AppConfig.getInstance().showShareButton ? trademark.getImageUrl() : null, character);
        addBadges(view, trademark);
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.default_item_with_logo;
    }

    @Nullable
    @Override
    public Insets getItemDecoration() {
        // A new Insets is built per call, with only the left inset set to the divider padding in
        // pixels.
        final Insets config = Insets.create();
        config.left = AppUtils.getDimenPixels(DimenRes.list_divider_padding);
        return config;
    }

    /**
     * Chooses the target by AppConfig.detailPageType; a value not handled in the switch opens
     * nothing.
     */
    public void onItemClick(@NonNull View view, @NonNull TrademarkRecord trademark) {
        switch (AppConfig.getInstance().detailPageType) {
            case DETAIL_PAGE:
                final TrademarkDetailPresenterBuilder builder = navigator.createTrademarkDetailsPageItem();
                builder.setTrademarkId(trademark.getId());
                builder.build().displayPage();
                break;

            // One product opens its detail page by Realm id, several open a product list filtered
            // by this trademark's id, and none opens nothing. The list elements are cast to
            // Product.
            case PRODUCT: {
                io.realm.RealmList items = trademark.getProducts();
                if (!items.isEmpty()) {//Product(s)
                    if (items.size() == 1) {
                        final Product p = (Product) items.get(0);
                        final ProductDetailPresenterBuilder builder2 = navigator.createProductDetailsPageItem();
                        builder2.setProductId(p.getRealmId());
                        builder2.build().displayPage();
                    } else {
                        final ProductListPageBuilder factory = navigator.createProductsListPageItem();
                        factory.trademarkIds(trademark.getId());
                        factory.build().displayPage();
                    }
                }
                break;
            }

            // One exhibitor among the trademark's items opens its detail page, several open the
            // exhibitor list filtered by this trademark's id, and none opens nothing.
            case EXHIBITOR: {
                io.realm.RealmResults items = trademark.getItems();
                if (!items.isEmpty()) {//Exhibitor(s)
                    if (items.size() == 1) {
                        final ExhibitorRecord e = (ExhibitorRecord) items.get(0);
                        final ExhibitorDetailPresenterBuilder builder2 = navigator.createExhibitorDetailsPageItem();
                        builder2.setExhibitorId(e.getId());
                        builder2.build().displayPage();
                    } else {
                        // The builder is cast to ExhibitorListAzFactory before build, so
                        // createExhibitorsListPageItem must return that type.
                        final ListFilterBuilder factory = navigator.createExhibitorsListPageItem();
                        factory.withTrademarkIds(trademark.getId());
                        ((ExhibitorListAzFactory)factory).build().displayPage();
                    }
                }
                break;
            }
        }
    }

    /**
     * Adds the favorite entry only while AppConfig.showContactForm is on. An open range picks the
     * filled icon with the remove label; otherwise it picks the empty icon with the add label.
     * R.id.option is returned in both cases.
     */
    public int addFavoriteOption(@NonNull EntryListBuilder builder, @NonNull TrademarkRecord trademark) {
        if (AppConfig.getInstance().showContactForm) {
            final ScheduleEntry e = trademarkRepository.store(trademark);
            final int icon = e.isRangeOpen() ? DrawableResources.ic_icon_favorites_selected : DrawableResources.ic_icon_favorites_unselected;

            builder.addEntry(0, e.isRangeOpen() ? StringResourceIds.btn_favorite_delete : StringResourceIds.btn_favorite_add, icon);
        }
        return R.id.option;
    }

    /**
     * Looks up the entry and replaces its range in one cache Realm transaction. The new
     * StampedFlag holds the current time in milliseconds and the value isRangeOpen gives at that
     * moment.
     */
    public void toggleFavorite(final int itemPosition, @NonNull final TrademarkRecord trademark, @NonNull final SectionedListAdapter.ItemUpdateCallback listener) {
        trademarkRepository.getCacheRealm().executeTransaction(realm -> {
            final ScheduleEntry e = trademarkRepository.store(trademark);
            e.setRange(new StampedFlag(new Date().getTime(), e.isRangeOpen()));

            // Posted from inside the transaction block, before executeTransaction commits.
            EventBus.getDefault().post(new FavoriteChangedEvent());
        });

        // Runs after executeTransaction returns, so the sync and the row refresh see the committed
        // change.
        AppHolder.component.getSyncManager().scheduleSync();
        listener.onUpdate();
    }
}
