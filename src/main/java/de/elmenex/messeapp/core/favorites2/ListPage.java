/*
 * Base class for list screens that builds a ListFragment2 from its flags, supplies banner and
 * empty-state settings to the list engine, and drives a multi-select action mode for favorite,
 * visited and schedule actions. createFragment must run first, because it stores the fragment
 * whose adapter and selection the menu and action handlers later read. onPrepareActionMode
 * resolves the selected ids through the list adapter's store and hides actions that would change
 * nothing. onActionItemClicked writes through getListAdapter, refreshes the adapter and clears the
 * selection. The constructor registers the page on the default EventBus so that
 * onListWillLoadEvent can bind the cell descriptor to this page's fragment tag.
 */
package de.elmenex.messeapp.core.favorites2;

import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;

import app.store.ResourceHandle;
import app.store.Store;
import app.listengine.api.ListEngine;
import app.listengine.model.Title;
import app.listengine.registry.ComponentRegistry;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.IdResIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.fragments.ActionModeCallback;
import de.elmenex.messeapp.core.fragments.ActionModeDelegates;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.routing2.TopicDaySelectionPageBuilder;
import de.elmenex.messeapp.core.list.ListFragment;
import de.elmenex.messeapp.core.list.ListFragment2;
import de.elmenex.messeapp.core.list.query.RealmResultsList;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.module.android.bannerengine.BannerConfig;
import de.elmenex.module.android.listengine.recycler.EntryListBuilder;
import de.elmenex.module.android.listengine.recycler.Insets;
import de.elmenex.module.android.listengine.recycler.ItemMoveListener;
import de.elmenex.module.android.listengine.recycler.QueryListener;
import de.elmenex.module.android.listengine.recycler.RecyclerTouchHandler;
import de.elmenex.module.android.listengine.recycler.SectionPair;
import de.elmenex.module.android.listengine.recycler.SectionedListAdapter;
import de.elmenex.module.android.listengine.searchview.MaterialSearchView;

import io.reactivex.Observable;

import kotlin.NotImplementedError;

import io.realm.RealmObject;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * T is the list element type; subclasses supply getListAdapter, which the selection actions read
 * ids from and write flags through.
 */
public abstract class ListPage<T> extends PageItem implements
    ListEngine<T>,
    RecyclerTouchHandler.ItemClickListener<T>,
    QueryListener,
    ActionModeCallback
{
  /**
   * Static, so it is shared by every page in the process and each nextFragmentTag call yields a
   * distinct tag: listFragment_0, then listFragment_1, and so on.
   */
  private static int fragmentCounter;

  /**
   * Set to QUERY_OPEN in the constructor and handed unchanged to the fragment builder in
   * createFragment.
   */
  protected MaterialSearchView.SearchViewMode searchState;
  /**
   * Despite the name, createFragment uses this to decide whether list items can be selected,
   * through setListSelectable.
   */
  protected boolean showSearchBar;
  /**
   * Turns on swipe-to-refresh in the fragment built by createFragment.
   */
  protected boolean showHeader;
  protected String mainTab;

  /**
   * Assigned only in createFragment; setListBackgroundColor, the action-mode methods and every
   * refresh helper dereference it, so they must run after that.
   */
  private ListFragment<T> listFragment;
  /**
   * Scroll listener set by ListPageBuilder and passed to the fragment as its OnScrollListener.
   */
  private ItemMoveListener recyclerConfig;
  private boolean searchEnabled;
  private boolean compactLayout;

  protected PageManager listConfig;
  protected AppSettings bannerFactory;
  /**
   * Passed to the fragment as its initial filter.
   */
  protected String subtitle;
  /**
   * Raw banner place names; toTabName normalizes them before any banner is created.
   */
  protected String sponsorTab;
  protected String bannerTab;

  /**
   * Registering here means the page receives every Title event on the default bus;
   * onListWillLoadEvent filters them by fragment tag.
   */
  protected ListPage(PageManager listConfig, AppSettings bannerFactory) {
    this.listConfig = listConfig;
    this.bannerFactory = bannerFactory;

    searchState = MaterialSearchView.SearchViewMode.QUERY_OPEN;

    EventBus.getDefault().register(this);
  }

  @Override
  public BannerConfig getHeaderComponent() {
    // Pages inside a view pager get no splash header; other pages get one named after mainTab.
    return isViewPagerPage() ? null : bannerFactory.createSplashscreenBanner(toTabName(mainTab));
  }

  @Override
  public BannerConfig getFooterComponent() {
    // The sponsor banner is placed in the fixed "SponsorTabBar" slot, named after sponsorTab.
    return isViewPagerPage() ? null : bannerFactory.createIntervalBanner(toTabName(sponsorTab), "SponsorTabBar");
  }

  @Override
  public BannerConfig getEmptyComponent() {
    // Unlike header and footer there is no view-pager check, so the empty-list banner also appears
    // on pager pages.
    return bannerFactory.createSandwichBanner(toTabName(bannerTab));
  }

  @Override
  public SectionPair getRecyclerConfig() {
    // The first entry is the empty state for a list with no data (no title, getNoDataMessage,
    // getEmptyIconRes); the second is shown when a search finds nothing and uses the search icon.
    return new SectionPair(
        new SectionPair.SectionItem(null,
            getNoDataMessage(), getEmptyIconRes()),
        new SectionPair.SectionItem(AppUtils.getString(StringResourceIds.empty_list_no_results), AppUtils.getString(StringResourceIds.empty_list_no_results_subtitle), DrawableResources.ic_icon_search)
    );
  }

  public void setListBackgroundColor(@ColorInt int color) {
    View view = listFragment.getView();
    // The fragment's view is null before it is created and after it is destroyed; the color is
    // then silently not applied.
    if (view != null) {
      view.setBackgroundColor(color);
    }
  }

  /**
   * Package-private setters like this one are called by ListPageBuilder.build right after the page
   * is created.
   */
  void setSponsorTab(String sponsorTab) {
    this.sponsorTab = sponsorTab;
  }

  void setMainTab(String mainTab) {
    this.mainTab = mainTab;
  }

  void setBannerTab(String bannerTab) {
    this.bannerTab = bannerTab;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  protected void setCompactLayout(boolean compactLayout) {
    this.compactLayout = compactLayout;
  }

  void setRecyclerConfig(ItemMoveListener recyclerConfig) {
    this.recyclerConfig = recyclerConfig;
  }

  @Override
  public boolean hasMoreItems() {
    // True for standalone pages and false for pages inside a view pager.
    return !isViewPagerPage();
  }

  @Override
  public String nextFragmentTag() {
    // The tag is stored on the page before the counter moves on, so the returned value matches
    // getFragmentTag, which onListWillLoadEvent compares against.
    setFragmentTag("listFragment_" + fragmentCounter);
    fragmentCounter++;
    return getFragmentTag();
  }

  @Override
  public int getDefaultLayoutRes() {
    return 0;
  }

  @DrawableRes
  public int getEmptyIconRes() {
    return 0;
  }

  @Override
  public int getDrawableRes(Class<? extends T> itemType) {
    return DrawableResources.btn_listitem_background;
  }

  @Override
  @Nullable
  public Insets getItemTypeSpec(@NonNull Class<? extends T> itemType) {
    return Insets.create();
  }

  @Override
  public int getIdFor(EntryListBuilder recycler, T element) {
    return 0;
  }

  @Override
  public void bindViewField(View layout, String fieldName, int itemViewType) {
    // do nothing
  }

  protected Set<Feature> getSupportedFeatures() {
    // With only FAVORITE, the visited and schedule menu items stay hidden unless a subclass
    // overrides this.
    return Collections.singleton(Feature.FAVORITE);
  }

  @Override
  protected Fragment createFragment() {
    // Seitentitel, wenn keine ViewPager-Page
    String title = isViewPagerPage() ? null : getPageTitle();

    ListFragment2.ListFragmentBuilder<T> builder = ListFragment2.builder();
    builder.setPageItemId(getPageId());
    builder.setPageTitle(title);
    // showSearchBar makes items selectable; searchEnabled makes the list open in selection mode.
    builder.setListSelectable(showSearchBar);
    builder.setEnterListSelectionModeOnStart(searchEnabled);
    builder.setSearchViewId(ViewIds.searchView);
    builder.setEmbeddedMode(isEmbedded());
    builder.setSwipeToRefresh(showHeader);
    builder.setSearchViewMode(searchState);
    // Whether the status bar changes color when the search opens follows the global showWelcome
    // flag.
    builder.setChangeStatusBarColorOnOpenSearch(AppConfig.getInstance().showWelcome);
    builder.setInitialFilter(subtitle);
    // compactLayout suppresses the fragment's options menu.
    builder.setNoOptionsMenu(compactLayout);
    builder.setOnScrollListener(recyclerConfig);
    builder.setViewPagerPage(isViewPagerPage());
    // Kept so the action-mode code can later reach the adapter and clear the selection.
    listFragment = builder.build();

    return listFragment;
  }

  @Override
  public void loadItems(ListEngine.ListCallback<T> callback, @Nullable String cursor) {
    // Paginated subclasses must override this; the base implementation throws NotImplementedError.
    throw new NotImplementedError("fetchNextPage muss für paginierte Listen implementiert werden");
  }

  @Override
  public void onItemClick(View v, T item) {
    // Dieser Handler kann für spezifische Klickevents überschrieben werden
  }

  @Override
  public void bindItem(int position, T item, SectionedListAdapter.ItemUpdateCallback update) {}

  @Override
  public void onCreateOptionsMenu2(Menu menu, MenuInflater inflater) {
    // Options-menu callbacks go to ActionModeDelegates with this page, which shares the selection
    // handling with other list screens.
    ActionModeDelegates.onCreateOptionsMenu(this, menu, inflater);
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    ActionModeDelegates.onPrepareOptionsMenu(this, menu);
  }

  @Override
  public void onCreateMenuItems(Menu menu) {
    ActionModeDelegates.onPrepareMenuItems(this, menu);
  }

  @Override
  public boolean onOptionsItemSelected2(MenuItem item) {
    return ActionModeDelegates.onOptionsItemSelected(this, item);
  }

  @Override
  public void onDestroyOptionsMenu() {
    ActionModeDelegates.onDestroyOptionsMenu(this);
  }

  @Override
  public boolean onCreateActionMode2(ActionMode mode, Menu menu, MenuInflater inflater) {
    // Inflates the selection menu whose items onPrepareActionMode then shows or hides.
    inflater.inflate(IdResIds.listselection, menu);
    return true;
  }

  @Override
  public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
    // The adapter can be null if the fragment has no list yet; then every menu item is hidden
    // below.
    SectionedListAdapter<T> adapter = listFragment.getAdapter();

    // Alle selektierten Objekte (inkl. selectall-Option), höchstens die ersten 50
    Collection<String> selectedIds = (Collection<String>) Observable.fromIterable(adapter == null
            ? Collections.emptyList() : getListAdapter().excludeIds(adapter.getSelectedIds(), adapter.isSelectAllActive()))
        .take(50L)
        .toList()
        .blockingGet();

    // The store turns each id into an entry; the raw list is then passed on as a collection of
    // ScheduleEntry.
    Store controller = getListAdapter().getController();
    List selectedHags = (List) Observable.fromIterable(selectedIds)
        .map(controller::lookup).toList().blockingGet();

    for (int i = 0; i < menu.size(); i++) {
      MenuItem menuItem = menu.getItem(i);

      if (adapter == null) {
        menuItem.setVisible(false);
        continue;
      }

      final int menuItemId = menuItem.getItemId();

      // Optionen ausblenden, wenn Aktion nicht durchführbar ist
      boolean visible = adapter.isSelectionMode();

      if (menuItemId == ViewIds.mn_addFavorite || menuItemId == ViewIds.mn_removeFavorite
          || menuItemId == ViewIds.mn_addVisited || menuItemId == ViewIds.mn_removeVisited) {
        // The per-action check can only narrow the visibility, never widen it.
        visible &= isFavoriteOrVisitedAllowed(selectedHags, menuItemId);
      } else if (menuItemId == ViewIds.mn_addSchedule || menuItemId == ViewIds.mn_editSchedule || menuItemId == ViewIds.mn_deleteSchedule) {
        visible &= isScheduleActionAllowed(selectedHags, menuItemId);
      }

      menuItem.setVisible(visible);
    }

    return true;
  }

  /**
   * An empty selection hides the item. Add-favorite shows when at least one entry is not
   * range-open and remove-favorite when at least one is, so a mixed selection shows both. Visited
   * works the same way on isVisited but also needs VISITED and the showFilters flag. Other ids
   * return true.
   */
  private boolean isFavoriteOrVisitedAllowed(final Collection<ScheduleEntry> selectedHags, int actionId) {
    if (selectedHags.isEmpty()) {
      return false;
    }

    Set<Feature> supportedFeatures = getSupportedFeatures();

    if (actionId == ViewIds.mn_addFavorite) {
      return supportedFeatures.contains(Feature.FAVORITE) && ((Boolean) Observable.fromIterable(selectedHags)
          .any(p -> !p.isRangeOpen())
          .blockingGet()).booleanValue();
    } else if (actionId == ViewIds.mn_removeFavorite) {
      return supportedFeatures.contains(Feature.FAVORITE) && ((Boolean) Observable.fromIterable(selectedHags)
          .any(ScheduleEntry::isRangeOpen)
          .blockingGet()).booleanValue();
    } else if (actionId == ViewIds.mn_addVisited) {
      return supportedFeatures.contains(Feature.VISITED) &&
          AppConfig.getInstance().showFilters &&
          ((Boolean) Observable.fromIterable(selectedHags).any(p -> !p.isVisited()).blockingGet()).booleanValue();
    } else if (actionId == ViewIds.mn_removeVisited) {
      return supportedFeatures.contains(Feature.VISITED) &&
          AppConfig.getInstance().showFilters &&
          ((Boolean) Observable.fromIterable(selectedHags).any(ScheduleEntry::isVisited).blockingGet()).booleanValue();
    }

    return true;
  }

  private boolean isScheduleActionAllowed(final Collection<ScheduleEntry> selectedHags, int actionId) {
    // Schedule actions need a non-empty selection, the SCHEDULE feature and a planning mode other
    // than NONE.
    if (selectedHags.isEmpty() || !getSupportedFeatures().contains(Feature.SCHEDULE)) {
      return false;
    }

    // Scheduling nur zulassen, wenn eine Planungsart freigeschaltet wurde
    boolean scheduledMode = AppConfig.getInstance().planningMode != AppConfig.PlanningMode.NONE;
    if (!scheduledMode) {
      return false;
    }

    // Buttons je nach Auswahl anzeigen bzw. verbergen
    if (actionId == ViewIds.mn_addSchedule) {
      // Add shows only when every selected entry has no dates; edit and delete show when at least
      // one has dates. For two entries of which one has dates, add is hidden and edit and delete
      // are shown.
      return (Boolean) Observable.fromIterable(selectedHags)
          .all(p -> p.getDates().isEmpty())
          .blockingGet();
    } else if (actionId == ViewIds.mn_editSchedule) {
      return (Boolean) Observable.fromIterable(selectedHags)
          .any(p -> !p.getDates().isEmpty())
          .blockingGet();
    } else if (actionId == ViewIds.mn_deleteSchedule) {
      return (Boolean) Observable.fromIterable(selectedHags)
          .any(p -> !p.getDates().isEmpty())
          .blockingGet();
    }

    return true;
  }

  /**
   * Source for the id filtering, the store lookup and the flag writes used by every selection
   * action.
   */
  protected abstract RealmResultsList<? extends RealmObject, ? extends ResourceHandle> getListAdapter();

  @Override
  public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
    // The adapter is read fresh on each click rather than cached.
    final SectionedListAdapter<T> adapter = listFragment.getAdapter();

    int itemId = item.getItemId();

    if (itemId == ViewIds.mn_addFavorite) {
      Log.i("ListPageItem", "Add Favorite");

      addFavoritesAndRefresh(adapter);

      return true;
    } else if (itemId == ViewIds.mn_removeFavorite) {
      Log.i("ListPageItem", "Remove Favorite");

      // Ten or more selected items ask for confirmation first; nine or fewer are removed at once.
      // Choosing "no" does nothing and leaves the selection in place.
      if (adapter.getSelectedCount() >= 10) {
        // Sehr viele Elemente gelöscht => Sicherheitsabfrage
        String title = AppUtils.getString(StringResourceIds.btn_removeFavorite);
        String mess = AppUtils.getString(StringResourceIds.list_confirmRemoveFavorites);

        new AlertDialog.Builder(getActivity())
            .setTitle(title)
            .setMessage(mess)
            .setPositiveButton(android.R.string.yes, (dialogInterface, i) -> removeFavoritesAndRefresh(adapter))
            .setNegativeButton(android.R.string.no, (dialogInterface, i) -> { })
            .show();
      } else {
        // Einzelentfernungen durch Nutzer: ohne Sicherheitsabfrage
        removeFavoritesAndRefresh(adapter);
      }

      return true;
    }
    // Aktion: Schedule Mode
    else if (itemId == ViewIds.mn_addSchedule) {
      Log.i("ListPageItem", "Add Schedule");

      // Add and edit open the same dialog; the ids passed in are the same in both cases.
      showScheduleDialog(adapter);

      return true;
    } else if (itemId == ViewIds.mn_editSchedule) {
      Log.i("ListPageItem", "Edit Schedule");

      showScheduleDialog(adapter);

      return true;
    } else if (itemId == ViewIds.mn_deleteSchedule) {
      // Aktion: Remove Pin From Planner
      Log.i("ListPageItem", "Remove Schedule");

      // Same threshold of ten as for favorites; confirming runs setFavoriteFlagsAndRefresh, which
      // clears the bindings of the selected entries.
      if (adapter.getSelectedCount() >= 10) {
        // Sehr viele Elemente gelöscht => Sicherheitsabfrage
        String title = AppUtils.getString(StringResourceIds.btn_schedule_delete);
        String mess = AppUtils.getString(StringResourceIds.list_confirmRemoveSchedules);

        new AlertDialog.Builder(getActivity())
            .setTitle(title)
            .setMessage(mess)
            .setPositiveButton(android.R.string.yes, (dialogInterface, i) -> setFavoriteFlagsAndRefresh(adapter))
            .setNegativeButton(android.R.string.no, (dialogInterface, i) -> { })
            .show();
      } else {
        // Einzelentfernungen durch Nutzer: ohne Sicherheitsabfrage
        setFavoriteFlagsAndRefresh(adapter);
      }

      return true;
    }

    // Aktionen: Besucher-Features
    else if (itemId == ViewIds.mn_addVisited) {
      Log.i("ListPageItem", "Add Visited");

      addVisitedAndRefresh(adapter);

      return true;
    } else if (itemId == ViewIds.mn_removeVisited) {
      Log.i("ListPageItem", "Remove Visited");

      // Same threshold of ten before visited marks are removed.
      if (adapter.getSelectedCount() >= 10) {
        // Sehr viele Elemente gelöscht => Sicherheitsabfrage
        String title = AppUtils.getString(StringResourceIds.btn_visited_delete);
        String mess = AppUtils.getString(StringResourceIds.list_confirmRemoveVisited);

        new AlertDialog.Builder(getActivity())
            .setTitle(title)
            .setMessage(mess)
            .setPositiveButton(android.R.string.yes, (dialogInterface, i) -> removeVisitedAndRefresh(adapter))
            .setNegativeButton(android.R.string.no, (dialogInterface, i) -> { })
            .show();
      } else {
        // Einzelentfernungen durch Nutzer: ohne Sicherheitsabfrage
        removeVisitedAndRefresh(adapter);
      }

      return true;
    }

    // Ids not handled here return false, reporting the click as unhandled.
    return false;
  }

  private void showScheduleDialog(final SectionedListAdapter<T> adapter) {
    // Unlike onPrepareActionMode, these ids are not capped at 50.
    Collection<String> hagIds = getListAdapter().excludeIds(adapter.getSelectedIds(), adapter.isSelectAllActive());

    TopicDaySelectionPageBuilder scheduleDialog = listConfig.createTopicDaySelectionPageItem();
    scheduleDialog.withExhibitorIds(hagIds);
    scheduleDialog.withFullscreen(true);
    // The adapter refresh and the clearing of the selection wait until the dialog calls back, so
    // the selection stays visible until then.
    scheduleDialog.withCallback(() -> {
      adapter.notifyDataSetChanged();
      listFragment.clearSelection();
    });
    scheduleDialog.build().openDirect(HomeAsUpActivity_.class);
  }

  private void addVisitedAndRefresh(SectionedListAdapter<T> adapter) {
    // The ids and the select-all flag are read before clearSelection runs, so the write covers the
    // selection the user made; the visited mark is written through setFavoriteFlag.
    Set<String> selectedIds = adapter.getSelectedIds();
    getListAdapter().setFavoriteFlag(true, selectedIds, adapter.isSelectAllActive());
    adapter.notifyDataSetChanged();
    listFragment.clearSelection();
  }

  private void removeVisitedAndRefresh(SectionedListAdapter<T> adapter) {
    getListAdapter().setFavoriteFlag(false, adapter.getSelectedIds(), adapter.isSelectAllActive());
    adapter.notifyDataSetChanged();
    listFragment.clearSelection();
  }

  protected void setFavoriteFlagsAndRefresh(SectionedListAdapter<T> adapter) {
    // Passing null to setBindings for the selected ids is how scheduled dates are removed.
    getListAdapter().setBindings(null, adapter.getSelectedIds(), adapter.isSelectAllActive());
    adapter.notifyDataSetChanged();
    listFragment.clearSelection();
  }

  private void addFavoritesAndRefresh(final SectionedListAdapter<T> adapter) {
    // The order is write, then notifyDataSetChanged, then clearSelection, as in the other helpers.
    getListAdapter().setFavoriteState(true, adapter.getSelectedIds(), adapter.isSelectAllActive());
    adapter.notifyDataSetChanged();
    listFragment.clearSelection();

    // View-Update anstoßen
    AppHolder.component.getScreenLoader().bubbleAll();
  }

  private void removeFavoritesAndRefresh(final SectionedListAdapter<T> adapter) {
    getListAdapter().setFavoriteState(false, adapter.getSelectedIds(), adapter.isSelectAllActive());
    adapter.notifyDataSetChanged();
    listFragment.clearSelection();

    // View-Update anstoßen
    AppHolder.component.getScreenLoader().bubbleAll();
  }

  @Override
  public void onDestroyActionMode(ActionMode mode) {
    ActionModeDelegates.onDestroyActionMode(this, mode);
  }

  @Subscribe
  public void onListWillLoadEvent(Title nextFragmentEvent) {
    // Only the page whose current fragment tag matches registers the cell descriptor; value is
    // dereferenced, so each event must carry a non-null value.
    if (nextFragmentEvent.value.equals(getFragmentTag())) {
      ComponentRegistry.register(nextFragmentEvent.value, getPageComponent().getCellDescriptor());
    }
  }

  @Override
  public void onQueryChanged(String query) {
    // Analytics integrieren
    String trackingKey = getTrackingKey();
    // With tracking key "exhibitors" and query "abc", the action is "search_exhibitors" with the
    // label "search_abc"; a null key or an empty query records nothing.
    if (trackingKey != null && !AppUtils.isEmpty(query)) {
      AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.SEARCH, "search_" + trackingKey, "search_" + query);
    }
  }

  public String getNoDataMessage() {
    return AppUtils.getString(StringResourceIds.list_has_no_data);
  }

  @Override
  public Set<Integer> getSelectedIds() {
    // Always empty; the selection used by the actions comes from the adapter's getSelectedIds
    // instead.
    return Collections.emptySet();
  }

  /** Erzeugt einen passenden Tab-Namen */
  private String toTabName(String tab) {
    // Umlauts and ß are spelled out, then anything outside letters, digits, slash, underscore and
    // dot becomes "_": "Aussteller Übersicht" gives "Aussteller_Uebersicht". null is passed
    // through as null.
    return tab == null
        ? null
        : tab.replace("ß", "ss")
        .replace("ä", "ae")
        .replace("Ä", "Ae")
        .replace("ö", "oe")
        .replace("Ö", "Oe")
        .replace("ü", "ue")
        .replace("Ü", "Ue")
        .replaceAll("[^a-zA-Z0-9/_.]", "_");
  }

  /**
   * Selection actions a page can offer; getSupportedFeatures decides which of them the action menu
   * may show.
   */
  public enum Feature {
    FAVORITE, SCHEDULE, VISITED
  }
}
