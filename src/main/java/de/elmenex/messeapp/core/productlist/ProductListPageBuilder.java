/*
 * Collects product-list filters through chained calls, then build takes a page from the inherited
 * build and copies every collected value onto it through the page setters. A later call to the
 * same method overwrites the earlier value, and favoritesOnly cannot be switched back off.
 * Category ids are sorted, so the same set given in any order produces the same list key and
 * banner names. The listKey becomes the page subtitle, which turns off paging on the page.
 */
package de.elmenex.messeapp.core.productlist;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.favorites2.ListPageBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Provider;

public class ProductListPageBuilder extends ListPageBuilder<ProductListPageBuilder, ProductListPage> {

	private String[] categoryIds;

	private String[] exhibitorIds;

	private String listKey;

	private boolean favoritesOnly;

	private String[] trademarkIds;

	@Inject
	ProductListPageBuilder(Provider<ProductListPage> delegate) {
		super(delegate);
	}

	@Override
	@NonNull
	protected String getDefaultTitle() {
		return AppUtils.getString(StringResourceIds.btn_products);
	}

	@Override
	@NonNull
	public ProductListPage build() {
		final ProductListPage page = super.build();
		page.setCategoryIds(categoryIds);
		page.setExhibitorIds(exhibitorIds);
		page.setTrademarkIds(trademarkIds);
		page.setFavoritesOnly(favoritesOnly);
		page.setSubtitle(listKey);
		return page;
	}

	public ProductListPageBuilder favoritesOnly() {
		this.favoritesOnly = true;
		return this;
	}

	public ProductListPageBuilder categoryIds(String... categoryIds) {
		final String[] sortedCategories = AppUtils.toArray(String.class, categoryIds);
		Arrays.sort(sortedCategories);
		this.categoryIds = sortedCategories;
		return this;
	}

	public ProductListPageBuilder exhibitorIds(String... exhibitorIds) {
		this.exhibitorIds = AppUtils.toArray(String.class, exhibitorIds);
		return this;
	}

	public ProductListPageBuilder listKey(String listKey) {
		this.listKey = listKey;
		return this;
	}

	public ProductListPageBuilder trademarkIds(String... trademarkIds) {
		this.trademarkIds = AppUtils.toArray(String.class, trademarkIds);
		return this;
	}
}
