/*
 * Builds a product list page whose Realm query is narrowed by optional category, exhibitor and
 * trademark ids and by a favorites-only switch. ProductListPageBuilder sets these filters through
 * the package-private setters. clearItems must then open the results list and item binder before
 * loadMoreItems, setItemCounter, bindView or the click handlers run, since those dereference both.
 * loadMoreItems and getSortOrder share one filter function, so the list and its count agree.
 * buildListKey turns the filters into a key that names the header, footer and empty-list banner
 * slots.
 */
package de.elmenex.messeapp.core.productlist;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listengine.api.ItemCounter;
import app.listengine.api.ListEngine.ListCallback;

import app.util.StringUtils;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.list.SortSpec;
import de.elmenex.messeapp.core.list.adapters.CategoryItemBinder2;
import de.elmenex.messeapp.core.list.query.QueryConfig;
import de.elmenex.messeapp.core.list.query.RealmResultsList;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.productbinding.Product;
import de.elmenex.messeapp.core.productbinding.ProductRepository;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.module.android.bannerengine.BannerConfig;
import de.elmenex.module.android.listengine.recycler.EntryListBuilder;
import de.elmenex.module.android.listengine.recycler.Insets;
import de.elmenex.module.android.listengine.recycler.SectionedListAdapter;

import io.reactivex.functions.Function;

import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class ProductListPage extends ListPage<Product> {

	/**
	 * Created and opened by clearItems and released by close; null before the first clearItems, a
	 * case getSortOrder handles on its own.
	 */
	private RealmResultsList<Product, ProductRepository> source;

	/**
	 * Built in clearItems with the handle of the current source; layout, decoration, binding,
	 * clicks and favorite toggling are all delegated to it.
	 */
	private CategoryItemBinder2 adapter;

	/**
	 * A null or empty array means no filter on that relation; non-empty arrays are combined with
	 * the other filters.
	 */
	private String[] categoryIds;
	private String[] exhibitorIds;
	private String[] trademarkIds;

	/**
	 * Switches the query to the user's favorite ids and changes the empty icon, empty message,
	 * tracking key and title, and turns off paging.
	 */
	private boolean favoritesOnly;

	@Inject
	ProductListPage(PageManager pageManager, AppSettings bannerHandler) {
		super(pageManager, bannerHandler);

		// The search bar is shown only when the config's showContactForm flag is false.
		showSearchBar = !AppConfig.getInstance().showContactForm;
	}

	/**
	 * Needs an open source when exactly one category is set, because the category path is read
	 * from its Realm. Example: categories {"a","b"} and trademark {"t"} give
	 * "product_list_category_a_category_b_trademark_t"; a single category is written as its path
	 * instead of its id, and exhibitors come last as "_organization_" parts.
	 */
	private String buildListKey() {
		if (favoritesOnly) {
			return StringUtils.format(AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "product");
		} else {
			final StringBuilder sb = new StringBuilder("product_list");

			if (categoryIds != null && categoryIds.length > 0) {
				if(categoryIds.length == 1) {
					String categoryPath = UserContentUtils.getCategoryPath(source.getRealm(), categoryIds[0], EntityKind.PRODUCT);
					sb.append("_category_").append(categoryPath);
				} else {
					for (String categoryId : categoryIds) {
						sb.append("_category_").append(categoryId);
					}
				}
			}
			if (trademarkIds != null && trademarkIds.length > 0) {
				for (String trademarkId : trademarkIds) {
					sb.append("_trademark_").append(trademarkId);
				}
			}
			if (exhibitorIds != null && exhibitorIds.length > 0) {
				for (String organizationId : exhibitorIds) {
					sb.append("_organization_").append(organizationId);
				}
			}
			return sb.toString();
		}
	}

	/**
	 * The lambda runs when the query is built, so it reads the filter fields as they are at that
	 * moment. Each in() call adds a condition that must also hold. In favorites mode with no
	 * favorites it returns null instead of a query; favorite ids come from the background Realm
	 * and category ids from the main Realm.
	 */
	private Function<RealmQuery<Product>, RealmQuery<Product>> buildRealmQueryFilter() {
			return query -> {
				if (favoritesOnly) {
					String[] favoriteIds = UserContentUtils.getFavoriteIds(source.getBackgroundRealm(), UserContentType.PRODUCT);
					if (favoriteIds.length <= 0) {
						return null;
					}
					query.in("realmId", favoriteIds);
				}
				if (categoryIds != null && categoryIds.length > 0) {
					// Selected categories are widened with their child categories, so picking a
					// parent also matches products bound only to a subcategory.
					final String[] queryCategoryIds = UserContentUtils.appendChildCategoryIds(source.getRealm(), categoryIds, EntityKind.PRODUCT);
					query.in(ListUtils.joinPath("categoryBindings", "category", "categoryId"), queryCategoryIds);
				}
				if (exhibitorIds != null && exhibitorIds.length > 0) {
					query.in(ListUtils.joinPath("exhibitors", "realmId"), exhibitorIds);
				}
				if (trademarkIds != null && trademarkIds.length > 0) {
					query.in(ListUtils.joinPath("trademarks", "realmId"), trademarkIds);
				}
				return query;
			};
	}

	/**
	 * Returns a new set on each call, holding three base fields plus fields switched on by config
	 * flags: showMessages adds the description fields, showNotes category names,
	 * showMeetingRequests exhibitor names and showAnalyticsOptIn trademark names.
	 */
	public static Set<String> getRequiredRealmFields() {
		Set<String> fields = new HashSet<>();
		fields.add("lowerCaseSearchString");
		fields.add("name");
		fields.add(ListUtils.joinPath("tags", "realmId"));
		if (AppConfig.getInstance().showMessages) {
			fields.add("description");
			fields.add("descriptionTitle");
		}
		if (AppConfig.getInstance().showNotes) {
			fields.add(ListUtils.joinPath("categoryBindings", "category", "name"));
		}
		if (AppConfig.getInstance().showMeetingRequests) {
			fields.add(ListUtils.joinPath("exhibitors", "name"));
		}
		if (AppConfig.getInstance().showAnalyticsOptIn) {
			fields.add(ListUtils.joinPath("trademarks", "name"));
		}
		return fields;
	}

	@Override
	public BannerConfig getHeaderComponent() {
		// Computed once and kept, so filter changes after the first call do not rename the slot;
		// e.g. no filters give "product_list_SponsorSplashscreen".
		if (mainTab == null) {
			mainTab = buildListKey() + "_SponsorSplashscreen";
		}
		return super.getHeaderComponent();
	}

	@Override
	public void setItemCounter(ItemCounter itemCounter) {
		// Sections are keyed by the upper-cased first character of the short name, so "widget"
		// falls under "W".
		source.decorate(itemCounter, product -> String.valueOf(product.getShortName().charAt(0)).toUpperCase());
	}

	@Override
	public int getLayoutRes(Class<? extends Product> type) {
		return adapter.getLayoutRes();
	}

	@Override
	protected RealmResultsList<Product, ProductRepository> getListAdapter() {
		return source;
	}

	@Override
	public int getEmptyIconRes() {
		return favoritesOnly ? DrawableResources.ic_action_favorites_selected : super.getEmptyIconRes();
	}

	@Override
	protected String getTrackingKey() {
		return favoritesOnly ? StringUtils.format(AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "product")
				: AnalyticsTracker.PageRoute.PRODUCT_LIST.toString();
	}

	@Override
	public String getNoDataMessage() {
		return favoritesOnly ? AppUtils.getString(StringResourceIds.empty_list_product_favorites) : super.getNoDataMessage();
	}

	@Override
	public String getTitle() {
		if (!favoritesOnly) {
			return super.getTitle();
		} else {
			final long sortOrder = getSortOrder();
			// The count comes from getSortOrder; with 3 favorites a title "X" becomes "X (3)",
			// while a count of 0 leaves the plain title.
			return sortOrder > 0 ? super.getTitle() + " (" + sortOrder + ")" : super.getTitle();
		}
	}

	@Override
	public void clearItems() {
		// Replaces the list with a newly opened one over ProductRepository and rebuilds the binder
		// against its handle, so both refer to the same data.
		source = new RealmResultsList<>(Product.class);
		source.open(ProductRepository.builder());
		adapter = new CategoryItemBinder2(listConfig, source.getHandle());
	}

	@Override
	public void close() {
		source.close();
	}

	@Override
	public BannerConfig getFooterComponent() {
		if (sponsorTab == null) {
			sponsorTab = buildListKey() + "_SponsorTabBar";
		}
		return super.getFooterComponent();
	}

	@Nullable
	@Override
	public Insets getItemTypeSpec(@NonNull Class<? extends Product> type) {
		return adapter.getItemDecoration();
	}

	@Override
	public void bindView(View view, Product item) {
		adapter.bindView(view, item);
	}

	@Override
	public BannerConfig getEmptyComponent() {
		if (bannerTab == null) {
			bannerTab = buildListKey() + "_SponsorSandwichBanner";
		}
		return super.getEmptyComponent();
	}

	@Override
	public int getIdFor(EntryListBuilder configurator, Product item) {
		return adapter.addFavoriteOption(configurator, item);
	}

	@Override
	public void onItemClick(View view, Product item) {
		adapter.onItemClick(view, item);
	}

	@Override
	public void bindItem(final int position, final Product item, SectionedListAdapter.ItemUpdateCallback cb) {
		adapter.toggleFavorite(position, item, cb);
	}

	void setCategoryIds(String[] categoryIds) {
		this.categoryIds = categoryIds;
	}

	void setExhibitorIds(String[] exhibitorIds) {
		this.exhibitorIds = exhibitorIds;
	}

	void setFavoritesOnly(boolean favoritesOnly) {
		this.favoritesOnly = favoritesOnly;
	}

	@Override
	public void loadMoreItems(ListCallback<Product> cb, @Nullable String searchText) {

		// Results are always sorted by orderKey ascending.
		final SortSpec sortSpec = new SortSpec(new String[] {"orderKey"}, new Sort[] {Sort.ASCENDING});

		final QueryConfig<Product> cfg = new QueryConfig<>();
		cfg.searchText = searchText;
		cfg.searchFields = getRequiredRealmFields();
		cfg.ordering = sortSpec;
		cfg.queryModifier = buildRealmQueryFilter();

		source.executeQuery(cb, cfg);
	}

	@Override
	public int getSortOrder() {
		// When no list is open, a temporary one is opened for the count and closed afterwards, and
		// source is set back to null so the page is left as it was found.
		boolean clearOnFinished = false;
		if (source == null) {
			clearOnFinished = true;
			clearItems();
		}
		// Counts with a null search text, so the number ignores any search term and reflects the
		// filters alone.
		final int count = source.countQuery(null, getRequiredRealmFields(), buildRealmQueryFilter());
		if(clearOnFinished){
			close();
			source = null;
		}
		return count;
	}

	void setTrademarkIds(String[] trademarkIds) {
		this.trademarkIds = trademarkIds;
	}

	@Override
	public boolean hasMoreItems() {
		// Paging is offered only outside favorites mode and when no subtitle is set; the builder
		// fills the subtitle from its listKey.
		return !favoritesOnly && StringUtils.isBlank(subtitle);
	}

	public enum FilterType {
		EXHIBITOR,
		TRADEMARK
	}
}
