/*
 * Shows stand bindings as a sectioned, searchable exhibitor list page that its builder configures
 * through the package-private setters before use. clearItems opens the Realm-backed query and a
 * second exhibitor store on the same realms, and creates the item binder. setItemCounter,
 * loadMoreItems, getLayoutRes and the binding and click methods all dereference the query or the
 * binder, so clearItems has to run first, and close releases both stores. The filter map drives
 * the query, the analytics route and whether sections split main bindings from the rest.
 * getSortOrder can count rows even when no list is open, by opening one and closing it again.
 */
package de.elmenex.messeapp.core.exhibitor.filter;

import android.view.View;

import androidx.annotation.Nullable;

import de.elmenex.messeapp.core.AnalyticsTracker.PageRoute;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.list.ListUtils.SectionMode;
import de.elmenex.messeapp.core.list.SortSpec;
import de.elmenex.messeapp.core.list.adapters.ExhibitorItemBinder;
import de.elmenex.messeapp.core.list.query.ExhibitorListQuery;
import de.elmenex.messeapp.core.exhibitor.ExhibitorStore;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.stand.StandBinding;
import de.elmenex.messeapp.core.stand.StandBindingStore;
import de.elmenex.messeapp.core.stand.StandBindingType;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.favorites2.ListMode;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.module.android.bannerengine.BannerConfig;
import de.elmenex.module.android.listengine.recycler.EntryListBuilder;
import de.elmenex.module.android.listengine.recycler.SectionedListAdapter;

import io.realm.Sort;

import app.listengine.api.ItemCounter;
import app.listengine.api.ListEngine.ListCallback;
import app.util.StringUtils;

import java.util.Map;

import javax.inject.Inject;

public class ExhibitorList extends ListPage<StandBinding> {

    /**
     * Created in clearItems; supplies the row layout, binds rows and handles clicks and option
     * taps.
     */
    private ExhibitorItemBinder sectionAdapter;
    /**
     * Click behaviour handed to the binder on each clearItems; the builder presets DETAIL.
     */
    private ExhibitorItemBinder.ClickMode viewMode;
    /**
     * Query over stand bindings; null until clearItems, and set back to null after a counting-only
     * getSortOrder.
     */
    private ExhibitorListQuery<StandBinding, StandBindingStore> list;
    /**
     * Exhibitor store built on the query's main and background realms; it is closed together with
     * the query.
     */
    private ExhibitorStore listOptions;
    /**
     * favoriteOnly adds the row count to the title; forceSections is recomputed on each clearItems
     * from the config flag and the STAND_IDS filter.
     */
    private boolean favoriteOnly, forceSections;
    /**
     * Entity kind handed to the query; the builder presets STAND_BINDING.
     */
    private EntityKind binding;
    /**
     * Filter values by key, holding the very map the builder passes in; it must be set before
     * clearItems, and before getTrackingKey unless the source is FAVORITES.
     */
    private Map<ExhibitorFilterKey, String[]> filters;
    /**
     * DEFAULT or HALL; chooses the sorting in loadMoreItems and the section labels in
     * setItemCounter.
     */
    private ExhibitorListMode mode;
    /**
     * Section mode from the builder, possibly null; clearItems overwrites it with FORCE_SECTIONS
     * when sections are forced.
     */
    private SectionMode sectionMode;
    /**
     * List origin: FAVORITES changes the empty icon, empty message and tracking route, and any
     * non-null value makes hasMoreItems false.
     */
    private ListMode source;

    @Inject
    ExhibitorList(final PageManager pm, final AppSettings settings) {
        super(pm, settings);
    }

    @Override
    public BannerConfig getHeaderComponent() {
        // Fills in a fixed banner key only when none is set yet, so a key set earlier is kept,
        // then lets ListPage resolve the banner.
        if (mainTab == null) {
            mainTab = "standlinks_list_SponsorSplashscreen";
        }
        return super.getHeaderComponent();
    }

    @Override
    public void setItemCounter(final ItemCounter counter) {
        final SectionMode sectionMode;
        // With no mode from the builder, sections are forced only for a favourites list in HALL
        // mode; the & on two booleans gives a plain AND here.
        if (this.sectionMode == null) {
            final boolean forceSections = source == ListMode.FAVORITES & mode == ExhibitorListMode.HALL;
            sectionMode = forceSections ? SectionMode.FORCE_SECTIONS : SectionMode.DEFAULT;
        } else {
            sectionMode = this.sectionMode;
        }
        // Section label per row: HALL uses the hall's location, DEFAULT with forced sections
        // splits main bindings from all others, and every other case ends in the upper-cased first
        // letter of the exhibitor name, e.g. "acme" gives "A". The lambda reads the field
        // forceSections, because the local one above is out of scope here.
        list.decorateSections(counter, (binding) -> {
            switch(mode) {
                case HALL:
                    return binding.getStand().getHall().getLocation();
                case DEFAULT:
                    if (forceSections) {
                        return binding.getBindingType() == StandBindingType.MAIN ?
                                AppUtils.getString(StringResourceIds.pr_masterExhibitors) :
                                AppUtils.getString(StringResourceIds.pr_nomasterExhibitors);
                    }
            }
            return String.valueOf(binding.getExhibitor().getName().charAt(0)).toUpperCase();
        }, sectionMode);
    }

    @Override
    public int getLayoutRes(final Class<? extends StandBinding> binding) {
        // Every row uses the binder's single layout, whatever the item class.
        return sectionAdapter.getLayoutRes();
    }

    @Override
    public int getEmptyIconRes() {
        // An empty favourites list shows the selected-favourites icon; all other lists keep the
        // default.
        return source == ListMode.FAVORITES ? DrawableResources.ic_action_favorites_selected : super.getEmptyIconRes();
    }

    @Override
    public int getIdFor(final EntryListBuilder builder, final StandBinding item) {
        // The row id comes from the binder's options for the row's exhibitor, not from the stand
        // binding itself.
        return sectionAdapter.getOptions(builder, item.getExhibitor());
    }

    @Override
    protected String getTrackingKey() {
        // Favourites are checked first. Otherwise the first filter key present, in this fixed
        // order, names the route, with its values joined by underscores, e.g. CATEGORY_IDS
        // {"3","7"} gives EXHIBITOR_LIST_CATEGORY + "3_7/standRegistrations" even if CITIES is
        // also set. NEWS_ITEM_IDS, PERSON_IDS and STAND_IDS have no branch and end in the plain
        // exhibitor route.
        if (source == ListMode.FAVORITES) {
            return StringUtils.format(PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "organization");
        } else if (filters.containsKey(ExhibitorFilterKey.CATEGORY_IDS)) {
            return PageRoute.EXHIBITOR_LIST_CATEGORY + AppUtils.join("_", filters.get(ExhibitorFilterKey.CATEGORY_IDS))
                    + "/standRegistrations";
        } else if (filters.containsKey(ExhibitorFilterKey.CITIES)) {
            return PageRoute.EXHIBITOR_LIST_CITY + AppUtils.join("_", filters.get(ExhibitorFilterKey.CITIES))
                    + "/standRegistrations";
        } else if (filters.containsKey(ExhibitorFilterKey.COUNTRIES)) {
            return PageRoute.EXHIBITOR_LIST_COUNTRY + AppUtils.join("_", filters.get(ExhibitorFilterKey.COUNTRIES))
                    + "/standRegistrations";
        } else if (filters.containsKey(ExhibitorFilterKey.HALL_IDS)) {
            return PageRoute.EXHIBITOR_LIST_HALL + AppUtils.join("_", filters.get(ExhibitorFilterKey.HALL_IDS))
                    + "/standRegistrations";
        } else if (filters.containsKey(ExhibitorFilterKey.PLZS)) {
            return PageRoute.EXHIBITOR_LIST_PLZ + AppUtils.join("_", filters.get(ExhibitorFilterKey.PLZS))
                    + "/standRegistrations";
        } else if (filters.containsKey(ExhibitorFilterKey.ZIP_AREAS)) {
            return PageRoute.EXHIBITOR_LIST_ZIP_AREA + AppUtils.join("_", filters.get(ExhibitorFilterKey.ZIP_AREAS))
                    + "/standRegistrations";
        } else if (filters.containsKey(ExhibitorFilterKey.PRODUCT_IDS)) {
            return PageRoute.EXHIBITOR_LIST_PRODUCT + AppUtils.join("_", filters.get(ExhibitorFilterKey.PRODUCT_IDS))
                    + "/standRegistrations";
        } else if (filters.containsKey(ExhibitorFilterKey.REGIONS)) {
            return PageRoute.EXHIBITOR_LIST_REGION + AppUtils.join("_", filters.get(ExhibitorFilterKey.REGIONS))
                    + "/standRegistrations";
        }  else if (filters.containsKey(ExhibitorFilterKey.TRADEMARK_IDS)) {
            return PageRoute.EXHIBITOR_LIST_TRADEMARK + AppUtils.join("_", filters.get(ExhibitorFilterKey.TRADEMARK_IDS))
                    + "/standRegistrations";
        } else {
            return PageRoute.EXHIBITOR_LIST + "/standRegistrations";
        }
    }

    @Override
    public String getNoDataMessage() {
        if (source == ListMode.FAVORITES) {
            return AppUtils.getString(StringResourceIds.empty_list_exhibitor_favorites);
        }
        return super.getNoDataMessage();
    }

    @Override
    public String getTitle() {
        // The count is the query's row count from getSortOrder; a zero count leaves the plain
        // title.
        if (favoriteOnly) {
            long count = getSortOrder();
            if (count > 0) {
                return super.getTitle() + " (" + count + ")";
            }
        }
        return super.getTitle();
    }

    @Override
    public boolean hasMoreItems() {
        // Only a list built without a source reports more items.
        return source == null;
    }

    @Override
    public void clearItems() {
        // Rebuilds the query from the current fields, so setters called after this take effect
        // only on the next clearItems.
        this.list = new ExhibitorListQuery<>(StandBinding.class, filters);
        // Prefix matching, entity kind and source filter are configured before open is called with
        // the stand-binding store builder.
        list.setPrefixed(true);
        list.setEntityType(binding);
        list.setFilterType(source);
        list.open(StandBindingStore.builder());
        // The exhibitor store reuses the query's realm and background realm instead of opening its
        // own, which is why close shuts both down together.
        final ExhibitorStore.Builder optionsBuilder = ExhibitorStore.builder();
        optionsBuilder.realm(list.getRealm());
        optionsBuilder.cacheRealm(list.getBackgroundRealm());
        listOptions = optionsBuilder.build();
        sectionAdapter = new ExhibitorItemBinder(listConfig, listOptions);
        sectionAdapter.setClickMode(viewMode);
        // Sections are forced only when the config's showSettings flag is on and a STAND_IDS
        // filter exists; otherwise the builder's section mode is kept as it is.
        forceSections = AppConfig.getInstance().showSettings
                && filters.containsKey(ExhibitorFilterKey.STAND_IDS);
        this.sectionMode = forceSections ? SectionMode.FORCE_SECTIONS : this.sectionMode;
        // The binder's master mode follows whether sections are forced.
        sectionAdapter.setMasterMode(forceSections);
    }

    @Override
    public void close() {
        // Closes the query and the exhibitor store on its realms; both are non-null only after
        // clearItems.
        list.close();
        listOptions.close();
    }

    @Override
    public BannerConfig getFooterComponent() {
        // Same lazy default as the header banner, for the tab-bar slot.
        if (sponsorTab == null) {
            sponsorTab = "standlinks_list_SponsorTabBar";
        }
        return super.getFooterComponent();
    }

    @Override
    public void bindItem(final int position, final StandBinding item, final SectionedListAdapter.ItemUpdateCallback callback) {
        // Option taps act on the row's exhibitor rather than the stand binding; the callback lets
        // the binder update the row at position.
        sectionAdapter.handleOptionClick(position, item.getExhibitor(), callback);
    }

    @Override
    public void bindView(final View view, final StandBinding binding) {
        sectionAdapter.bindView(view, binding);
    }

    @Override
    public void onItemClick(final View v, final StandBinding binding) {
        sectionAdapter.onClick(v, binding);
    }

    @Override
    public BannerConfig getEmptyComponent() {
        // Same lazy default as the header banner, for the empty-state slot.
        if (bannerTab == null) {
            bannerTab = "standlinks_list_SponsorSandwichBanner";
        }
        return super.getEmptyComponent();
    }

    @Override
    protected ExhibitorListQuery<StandBinding,StandBindingStore> getListAdapter() {
        return list;
    }

    /**
     * These package-private setters are called from ExhibitorListBuilder.build and only store
     * values that clearItems and the list callbacks read later.
     */
    void setSectionMode(final SectionMode sectionMode) {
        this.sectionMode = sectionMode;
    }

    void setSource(final ListMode source) {
        this.source = source;
    }

    void setBinding(final EntityKind binding) {
        this.binding = binding;
    }

    void setViewMode(final ExhibitorItemBinder.ClickMode viewMode) {
        this.viewMode = viewMode;
    }

    void setFavoriteOnly(final boolean favoriteOnly) {
        this.favoriteOnly = favoriteOnly;
    }

    void setMode(final ExhibitorListMode mode) {
        this.mode = mode;
    }

    void setFilters(final Map<ExhibitorFilterKey, String[]> filters) {
        this.filters = filters;
    }

    @Override
    public void loadMoreItems(final ListCallback<StandBinding> callback, @Nullable final String searchText) {
        // HALL sorts by hall display name, then exhibitor order key. DEFAULT with forced sections
        // sorts by typeName, then order key; without them it has no break after the if and
        // continues into default, which searches without an explicit sort spec.
        switch (mode) {
            case HALL: {
                final SortSpec sortSpec = new SortSpec(
                        new String[]{ListUtils.joinPath("stand", "hall", "displayName"), ListUtils.joinPath("exhibitor", "orderKey")},
                        new Sort[]{Sort.ASCENDING, Sort.ASCENDING}
                );

                list.fetchResults(callback, sortSpec, searchText);
                break;
            }
            case DEFAULT: {
                if (forceSections) {
                    final SortSpec sortSpec = new SortSpec(
                            new String[]{ListUtils.joinPath("typeName"), ListUtils.joinPath("exhibitor", "orderKey")},
                            new Sort[]{Sort.ASCENDING, Sort.ASCENDING}
                    );
                    list.fetchResults(callback, sortSpec, searchText);
                    break;
                }
            }
            default: {
                list.searchResults(callback, searchText);
                break;
            }
        }
    }

    @Override
    public int getSortOrder() {
        // opens the query only for counting when the list has not been set up yet
        final boolean created;
        // When no query exists, clearItems builds one just to read its size, then close releases
        // it and both fields return to null so a later clearItems starts fresh; filters must
        // already be set. An existing query is only counted and stays open.
        if (list == null) {
            created = true;
            clearItems();
        } else {
            created = false;
        }

        final int size = list.size();

        if (created) {
            close();
            list = null;
            listOptions = null;
        }
        return size;
    }

    /**
     * HALL groups and sorts rows by hall; DEFAULT labels sections by name initial unless sections
     * are forced.
     */
    public enum ExhibitorListMode {
        DEFAULT,
        HALL;
    }
}
