/*
 * Builds an exhibitor list page from a filter map and an optional click mode, both of which must
 * be set first. clearItems then opens an ExhibitorListQuery over those filters and creates the
 * ExhibitorItemBinder that most binding and click callbacks forward to. loadMoreItems fetches the
 * results and may put a top section or a master-stand section in front of them. setItemCounter
 * adds headings that match those sections. The same filter map also drives the banner keys and the
 * analytics route.
 */
package de.elmenex.messeapp.core.exhibitor.filter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listengine.api.ItemCounter;
import app.listengine.api.ListEngine;
import app.util.StringUtils;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.list.MergedRealmList2;
import de.elmenex.messeapp.core.list.adapters.ExhibitorItemBinder;
import de.elmenex.messeapp.core.list.query.ExhibitorListQuery;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.exhibitor.ExhibitorStore;
import de.elmenex.messeapp.core.stand.StandBindingType;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.module.android.bannerengine.BannerConfig;
import de.elmenex.module.android.listengine.recycler.EntryListBuilder;
import de.elmenex.module.android.listengine.recycler.Insets;
import de.elmenex.module.android.listengine.recycler.SectionedListAdapter;

import com.annimon.stream.Stream;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * A list of all, or a subset of, exhibitors.
 */
public class ExhibitorList2 extends ListPage<ExhibitorRecord>
{
	public enum FilterType {
		PRODUCT,
		TRADEMARK,
		NEWS_ITEM
	}

	/**
	 * Created anew in clearItems from the current filters; it supplies search results, the realm
	 * used for category paths, the section decoration and the handle given to the binder.
	 */
	private ExhibitorListQuery<ExhibitorRecord, ExhibitorStore> listSource;
	private ExhibitorItemBinder adapter;

	/**
	 * List handed to the list engine after each load: the raw result, or a MergedRealmList2 over
	 * it with top or master records added at the front, so those records appear twice.
	 */
	private List<ExhibitorRecord> items;
	/**
	 * Top section from selectInitialItems, recomputed on every load and empty when no rule
	 * applies.
	 */
	private List<ExhibitorRecord> topItems;
	/**
	 * Exhibitors bound as MAIN to the requested stands; cleared when they would fill the whole
	 * list, so setItemCounter adds no master heading then.
	 */
	private List<ExhibitorRecord> masterItems;
	private ExhibitorItemBinder.ClickMode listMode;
	/**
	 * Kept only so clearItems can pass it, with listMode, to each newly built binder.
	 */
	private Object modeArgument;
	/**
	 * Filter ids per key; read without a null check by clearItems, buildCacheKey and
	 * getTrackingKey, so setFilters must run before any of them.
	 */
	private Map<ExhibitorFilterKey, String[]> filters;

	@Inject
	ExhibitorList2(PageManager listProvider, AppSettings appSettings){
		super(listProvider, appSettings);
		// The search bar starts visible only when the contact form is off; setListMode can then
		// only switch it off.
		showSearchBar = !AppConfig.getInstance().showContactForm;
	}

	// builds a key from all active filters, used for the banner component ids
	private String buildCacheKey() {
		// Keys are appended in a fixed order whatever the map order, e.g. CITIES {"X"} and
		// HALL_IDS {"7"} give "organization_list_city_X_hall_7".
		StringBuilder keyBuilder = new StringBuilder("organization_list");
		if (filters.containsKey(ExhibitorFilterKey.CATEGORY_IDS)) {
			String[] categoryIds = filters.get(ExhibitorFilterKey.CATEGORY_IDS);
			// A single category is keyed by its category path from the realm rather than by its
			// raw id.
			if (categoryIds.length == 1) {
				String categoryPath = UserContentUtils.getCategoryPath(listSource.getRealm(), categoryIds[0], EntityKind.EXHIBITOR);
				keyBuilder.append(  "_category_").append(categoryPath);
			} else {
				for (String categoryId : categoryIds) {
					keyBuilder.append( "_category_" ).append( categoryId );
				}
			}
		}
		if (filters.containsKey(ExhibitorFilterKey.TRADEMARK_IDS))
			for (String trademarkId : filters.get(ExhibitorFilterKey.TRADEMARK_IDS))
				keyBuilder.append( "_trademark_" ).append( trademarkId );
		if (filters.containsKey(ExhibitorFilterKey.CITIES))
			for (String city : filters.get(ExhibitorFilterKey.CITIES))
				keyBuilder.append( "_city_" ).append( city );
		if (filters.containsKey(ExhibitorFilterKey.COUNTRIES))
			for (String country : filters.get(ExhibitorFilterKey.COUNTRIES))
				keyBuilder.append( "_country_" ).append( country );
		if (filters.containsKey(ExhibitorFilterKey.HALL_IDS))
			for (String hallId : filters.get(ExhibitorFilterKey.HALL_IDS))
				keyBuilder.append( "_hall_" ).append( hallId );
		if (filters.containsKey(ExhibitorFilterKey.NEWS_ITEM_IDS))
			for (String newsId : filters.get(ExhibitorFilterKey.NEWS_ITEM_IDS))
				keyBuilder.append( "_news_" ).append( newsId );
		if (filters.containsKey(ExhibitorFilterKey.PERSON_IDS))
			for (String personId : filters.get(ExhibitorFilterKey.PERSON_IDS))
				keyBuilder.append( "_person_" ).append( personId );
		if (filters.containsKey(ExhibitorFilterKey.PLZS))
			for (String plz : filters.get(ExhibitorFilterKey.PLZS))
				keyBuilder.append( "_plz_" ).append( plz );
		if (filters.containsKey(ExhibitorFilterKey.ZIP_AREAS))
			for (String zipArea : filters.get(ExhibitorFilterKey.ZIP_AREAS))
				keyBuilder.append( "_zipArea_" ).append( zipArea );
		if (filters.containsKey(ExhibitorFilterKey.PRODUCT_IDS))
			for (String productId : filters.get(ExhibitorFilterKey.PRODUCT_IDS))
				keyBuilder.append( "_product_" ).append( productId );
		if (filters.containsKey(ExhibitorFilterKey.REGIONS))
			for (String region : filters.get(ExhibitorFilterKey.REGIONS))
				keyBuilder.append( "_region_" ).append( region );
		if (filters.containsKey(ExhibitorFilterKey.STAND_IDS))
			for (String standId : filters.get(ExhibitorFilterKey.STAND_IDS))
				keyBuilder.append( "_stand_" ).append( standId );
		return keyBuilder.toString();
	}

	/**
	 * Keeps exhibitors with a binding to categoryId that has a non-null top-list position, and
	 * stores that binding by exhibitor id while filtering. The sort then compares stored positions
	 * in ascending order, so positions 3 and 1 sort as 1, 3. The map is filled first because
	 * sorting consumes the whole filtered stream.
	 */
	private List<ExhibitorRecord> filterByCategory(String categoryId) {
		Stream<ExhibitorRecord> exhibitorStream = Stream.of(items);
		Map<String, CategoryBinding> categoryByExhibitor = new HashMap<>();
		return exhibitorStream.filter(exhibitor -> {
			CategoryBinding match = Stream.of(exhibitor.getCategories()).filter(c -> c.getTopListPosition() != null && categoryId.equals(c.getCategory().getCategoryId())).findFirst().orElse(null);
			if (match != null) {
				categoryByExhibitor.put(exhibitor.getId(), match);
				return true;
			}
			return false;
			}).sorted((exhibitor1, exhibitor2) -> categoryByExhibitor.get(exhibitor1.getId()).getTopListPosition().compareTo(categoryByExhibitor.get(exhibitor2.getId()).getTopListPosition())).toList();
	}

	/**
	 * Stand ids go into a set for lookup; the kept exhibitors are sorted by name with
	 * String.compareTo, which is case-sensitive.
	 */
	private List<ExhibitorRecord> filterByStands(String... standIds) {
		final HashSet<String> idSet = new HashSet<>(Arrays.asList(standIds));
		Stream<ExhibitorRecord> exhibitorStream = Stream.of(items);
		// Only the first binding pointing at a requested stand is checked; findFirst().get() is called
		// even if no binding matches.
		return exhibitorStream.filter(exhibitor -> Stream.of(exhibitor.getStandBindings()).filter(binding -> idSet.contains(binding.getStand().getId())).findFirst().get().getBindingType() == StandBindingType.MAIN).
				sorted((exhibitor1, exhibitor2) -> exhibitor1.getName().compareTo(exhibitor2.getName())).toList();
	}

	/**
	 * Exactly one category id gives that category's ranked members. Otherwise, with no filters and
	 * a blank subtitle, exhibitors with rank above 0 are sorted ascending, so ranks 2, 1, 0 give
	 * 1, 2. Every other case gives an empty list.
	 */
	private List<ExhibitorRecord> selectInitialItems() {
		List<ExhibitorRecord> firstItems = Collections.emptyList();
		if (filters.containsKey(ExhibitorFilterKey.CATEGORY_IDS) && filters.get(ExhibitorFilterKey.CATEGORY_IDS).length == 1)
			firstItems = filterByCategory(filters.get(ExhibitorFilterKey.CATEGORY_IDS)[0]);
		else if (filters.isEmpty() && StringUtils.isBlank(subtitle)){
			Stream<ExhibitorRecord> topStream = Stream.of(items);
			firstItems = topStream.filter(i -> i.getRank() > 0).sorted((first, second) -> Integer.compare(first.getRank(), second.getRank()))
				.toList();
		}
		return firstItems;
	}

	/////////////////////
	//  LIST CONTRACT  //
	/////////////////////


	@Override
	public BannerConfig getHeaderComponent() {
		// Set once on first call, so filters changed later do not change the header key.
		if (mainTab == null) {
			// the filter parameters become part of the banner key
			mainTab = buildCacheKey() + "_SponsorSplashscreen";
		}
		return super.getHeaderComponent();
	}

	@Override
	public int getIdFor(EntryListBuilder view, ExhibitorRecord obj) {
		// The binder's options are fetched except in PLANNING mode; the returned id always matches
		// the one in getSelectedIds.
		if (listMode != ExhibitorItemBinder.ClickMode.PLANNING)
			adapter.getOptions(view, obj);
		return ViewIds.option;
	}

	@Override
	public void onItemClick(View view, ExhibitorRecord obj) {
		adapter.onClick(view, obj);
	}

	@Override
	@Nullable
	public Insets getItemTypeSpec(@NonNull Class<? extends ExhibitorRecord> viewType) {
		return adapter.getItemDecoration();
	}

	@Override
	public void bindItem(int position, ExhibitorRecord obj, SectionedListAdapter.ItemUpdateCallback callback) {
		adapter.handleOptionClick(position, obj, callback);
	}

	@Override
	public void bindView(View view, ExhibitorRecord obj) {
		adapter.bindView(view, obj);
	}

	@Override
	public void setItemCounter(ItemCounter counter) {
		// Groups records by the upper-cased first character of the name, so "apex" and "Alpha"
		// share the section "A".
		listSource.decorate(counter, exhibitor -> String.valueOf(exhibitor.getName().charAt( 0)).toUpperCase());
		if (topItems != null && ! topItems.isEmpty()) {
			// items still holds the inserted top records, so subtracting gives the raw count. E.g.
			// 40 results plus 3 top records make 43 items: a remaining entry of 40 and a top
			// heading of 3 inserted at index 0.
			if (! counter.hasEntries())
				counter.addEntry(AppUtils.getString(StringResourceIds.fav_exhibitors), items.size() - topItems.size());
			counter.insertEntry(0, AppUtils.getString(StringResourceIds.toplist_heading), topItems.size());
		}
		// The same scheme applies to master records; with both sections the master heading ends up
		// first because it is inserted at 0 last.
		if (masterItems != null && ! masterItems.isEmpty()) {
			if (! counter.hasEntries())
				counter.addEntry(AppUtils.getString(StringResourceIds.fav_exhibitors), items.size() - masterItems.size());
			counter.insertEntry(0, AppUtils.getString(StringResourceIds.master_heading), masterItems.size());
		}
	}


	///////////////
	//  SETTERS  //
	///////////////

	void setListMode(ExhibitorItemBinder.ClickMode clickMode, Object arg){
		listMode = clickMode;
		modeArgument = arg;
		// The non-short-circuit & only ever clears the flag: PLANNING mode hides the search bar,
		// and other modes keep the constructor's value.
		showSearchBar = showSearchBar & listMode != ExhibitorItemBinder.ClickMode.PLANNING;
	}

	void setFilters(Map<ExhibitorFilterKey, String[]> filters){
		this.filters = filters;
	}

	/* ListPage *///////////////////////////////
	////////////////////////////////////////////

	@Override
	public int getLayoutRes(Class<? extends ExhibitorRecord> clazz) {
		return adapter.getLayoutRes();
	}

	@Override
	protected String getTrackingKey() {
		// The first key found in this fixed order decides the route, with its ids joined by "_",
		// e.g. CATEGORY_IDS {"a","b"} adds "a_b". Stand, news and person filters fall through to
		// the plain route.
		if (filters.containsKey( ExhibitorFilterKey.CATEGORY_IDS))
			return AnalyticsTracker.PageRoute.EXHIBITOR_LIST_CATEGORY + AppUtils.join("_", filters.get(ExhibitorFilterKey.CATEGORY_IDS));
		if (filters.containsKey(ExhibitorFilterKey.CITIES))
			return AnalyticsTracker.PageRoute.EXHIBITOR_LIST_CITY + AppUtils.join("_", filters.get(ExhibitorFilterKey.CITIES));
		if (filters.containsKey(ExhibitorFilterKey.COUNTRIES))
			return AnalyticsTracker.PageRoute.EXHIBITOR_LIST_COUNTRY + AppUtils.join("_", filters.get(ExhibitorFilterKey.COUNTRIES));
		if (filters.containsKey(ExhibitorFilterKey.HALL_IDS))
			return AnalyticsTracker.PageRoute.EXHIBITOR_LIST_HALL + AppUtils.join("_", filters.get(ExhibitorFilterKey.HALL_IDS));
		if (filters.containsKey(ExhibitorFilterKey.PLZS))
			return AnalyticsTracker.PageRoute.EXHIBITOR_LIST_PLZ + AppUtils.join("_", filters.get(ExhibitorFilterKey.PLZS));
		if (filters.containsKey(ExhibitorFilterKey.ZIP_AREAS))
			return AnalyticsTracker.PageRoute.EXHIBITOR_LIST_ZIP_AREA + AppUtils.join("_", filters.get(ExhibitorFilterKey.ZIP_AREAS));
		if (filters.containsKey( ExhibitorFilterKey.PRODUCT_IDS))
			return AnalyticsTracker.PageRoute.EXHIBITOR_LIST_PRODUCT + AppUtils.join("_", filters.get(ExhibitorFilterKey.PRODUCT_IDS));
		if (filters.containsKey( ExhibitorFilterKey.REGIONS))
			return AnalyticsTracker.PageRoute.EXHIBITOR_LIST_REGION + AppUtils.join("_", filters.get(ExhibitorFilterKey.REGIONS));
		if (filters.containsKey( ExhibitorFilterKey.TRADEMARK_IDS))
			return AnalyticsTracker.PageRoute.EXHIBITOR_LIST_TRADEMARK + AppUtils.join("_", filters.get(ExhibitorFilterKey.TRADEMARK_IDS));
		return AnalyticsTracker.PageRoute.EXHIBITOR_LIST.toString();
	}

	@Override
	protected Set<Feature> getSupportedFeatures() {
		// A new set on each call, so callers may change it.
		return new HashSet<>(Arrays.asList(Feature.FAVORITE, Feature.SCHEDULE, Feature.VISITED));
	}

	//////////////////////////////
	// Data Source Interactions //
	//////////////////////////////

	@Override
	public void clearItems(){
		// A fresh query and binder are built on each clear, so a binder built earlier no longer
		// matches the list.
		listSource = new ExhibitorListQuery<>(ExhibitorRecord.class, filters);
		listSource.open(ExhibitorStore.builder());
		adapter = new ExhibitorItemBinder(listConfig, listSource.getHandle());
		// Without a mode the binder keeps its own default click behaviour.
		if (listMode != null) adapter.setClickModeWithData(listMode, modeArgument);
	}

	@Override
	public void close() {
		listSource.close();
	}

	@Override
	public BannerConfig getFooterComponent() {
		if (sponsorTab == null) {
			sponsorTab = buildCacheKey() + "_SponsorTabBar";
		}
		return super.getFooterComponent();
	}

	@Override
	public BannerConfig getEmptyComponent() {
		if (bannerTab == null) {
			bannerTab = buildCacheKey() + "_SponsorSandwichBanner";
		}
		return super.getEmptyComponent();
	}

	@Override
	public Set<Integer> getSelectedIds(){
		return Collections.singleton(ViewIds.option);
	}

	@Override
	public ExhibitorListQuery<ExhibitorRecord, ExhibitorStore> getListAdapter() {
		return listSource;
	}

	@Override
	public void loadMoreItems(ListEngine.ListCallback<ExhibitorRecord> callback, @Nullable String search) {
		// items first points at the raw result, because selectInitialItems and filterByStands
		// stream from items.
		listSource.searchResults(result -> {
			items = result;
			topItems = selectInitialItems();
			// When top records exist, the result is wrapped and the top records are added at
			// indexes 0..n-1, keeping their order.
			if (!topItems.isEmpty()){
				items = new MergedRealmList2<>(result);
			}
			for (int i = 0; i < topItems.size(); i+=1){
				ExhibitorRecord ex = topItems.get(i);
				ex.synced = true;
				items.add(i, ex);
			}
			if (filters.containsKey(ExhibitorFilterKey.STAND_IDS)){
				masterItems = filterByStands(filters.get(ExhibitorFilterKey.STAND_IDS));
				// Wraps the raw result only when no top items were inserted above, so those are
				// kept.
				if (!masterItems.isEmpty() && topItems.isEmpty()) items = new MergedRealmList2<>(result);
				// Masters are inserted only when other entries remain. E.g. 2 masters among 2
				// items are cleared, while 2 among 10 items go to the front.
				if (items.size() > masterItems.size())
					for (int i = 0; i < masterItems.size(); i+=1) {
						ExhibitorRecord ex = masterItems.get(i);
						ex.synced = true;
						items.add(i, ex);
					}
				else
					masterItems.clear();
			}
			// Called once for each search result delivered, after any sections have been inserted.
			callback.onItemsLoaded(items);
		}, search);
	}

	@Override
	public boolean hasMoreItems() {
		// Paging continues only while no subtitle is set.
		return StringUtils.isBlank(subtitle);
	}
}
