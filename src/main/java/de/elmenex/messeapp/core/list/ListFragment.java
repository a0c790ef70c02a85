/*
 * Recycler-backed list screen that finds its PageItem in the PageManager by pageItemId and lets
 * that item take part through whichever optional roles it implements: action-mode and menu
 * callbacks, swipe refresh, or layout manager. Create, pause, resume and search close or reset are
 * forwarded to a ListPage item by posting to the main looper, so the item reacts only after the
 * current fragment callback returns. Event-bus events whose value equals this fragment's tag drive
 * the contextual action mode: entering selection starts it, selection changes retitle it, and
 * leaving clears it. The selectionMode flag, set when dependencies fail or the item is not
 * match-ready, makes onCreateView return no view.
 */
package de.elmenex.messeapp.core.list;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;

import app.listengine.model.KeyWithFlag;
import app.listengine.model.KeyWithIndex;
import app.listengine.model.Label;
import app.listengine.model.Marker;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.ColorResources;
import de.elmenex.messeapp.core.IdResIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.fragments.ActionModeCallback;
import de.elmenex.messeapp.core.tabs.TabbedFragment;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.events.ScheduledStatusEvent;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.module.android.listengine.recycler.RecyclerListFragment;
import de.elmenex.module.android.listengine.recycler.SectionedListAdapter;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(
    resName = "fragment_recyclerview"
)
public class ListFragment<T> extends RecyclerListFragment<T> {
  /**
   * When true, the action mode shows no select-all menu, and the selection events leave the action
   * bar alone.
   */
  @FragmentArg
  boolean selectOnly;

  /**
   * Key used to look this fragment's PageItem up in the PageManager, and to unregister it in
   * onDestroy.
   */
  @FragmentArg
  String pageItemId;

  /**
   * Non-null only while the contextual action bar started in onListSelectionModeEnteredEvent is
   * showing.
   */
  private ActionMode actionMode;

  /**
   * Kept so onOptionsItemSelected can recognise the select-all entry by identity rather than by
   * id.
   */
  private MenuItem selectAllItem;

  private ActionModeCallback listCallbacks;

  private SwipeRefreshBinder refreshListener;

  /**
   * Set by a list-empty event and cleared on query submit; while set, onCreateOptionsMenu adds no
   * select-all entry.
   */
  private boolean listEmpty;

  /**
   * Once set, it is never cleared here; onCreateView then returns null and onViewsReady skips its
   * setup.
   */
  private boolean selectionMode;

  private void enableSelectionMode() {
    this.selectionMode = true;
    // The current activity may be absent, in which case only the flag is set.
    BaseDrawerActivity activity = AppHolder.component.getCurrentActivity();
    if (activity != null) {
      activity.handleExit(true);
    }

  }

  @Nullable
  private PageItem getPageItem() {
    // May return null when no item is registered under pageItemId; isListPageItem is false for
    // null, so callers that check it never dereference null.
    PageManager itemStore = AppHolder.component.getPageManager();
    return itemStore.findPageItem(this.pageItemId);
  }

  private boolean isListPageItem(PageItem item) {
    return item instanceof ListPage;
  }

  private boolean isSelectionMode() {
    return this.selectionMode;
  }

  @Override
  public void closeSearch() {
    super.closeSearch();
    PageItem listPageItem = this.getPageItem();
    // Posting defers the item's onPause until after super.closeSearch has finished.
    if (this.isListPageItem(listPageItem)) {
      (new Handler(Looper.getMainLooper())).post(() -> listPageItem.onPause());
    }

  }

  @Override
  public void resetSearch() {
    super.resetSearch();
    PageItem listPageItem = this.getPageItem();
    if (this.isListPageItem(listPageItem)) {
      (new Handler(Looper.getMainLooper())).post(() -> listPageItem.onResume());
    }

  }

  public void clearSelection() {
    SectionedListAdapter<T> adapter = this.getAdapter();
    // The field is cleared before finish because finishing calls onDestroyActionMode, which calls
    // clearSelection again; the null field stops a second finish.
    if (this.actionMode != null) {
      ActionMode mode = this.actionMode;
      this.actionMode = null;
      mode.finish();
    }

    if (adapter.isSelectionMode()) {
      adapter.exitSelectionMode();
    }

  }

  /**
   * Returns the adapter's selected count after selecting everything, starting selection mode first
   * if it was off.
   */
  public int selectAllItems() {
    SectionedListAdapter<T> adapter = this.getAdapter();
    adapter.selectAll();
    if (!adapter.isSelectionMode()) {
      adapter.startSelectionMode();
    }

    return adapter.getSelectedCount();
  }

  public void updateTitle2() {
    if (this.actionMode != null) {
      // The count fills the format placeholder of the list_itemsSelected string; with no action
      // mode nothing changes.
      String title = String.format(AppUtils.getString(StringResourceIds.list_itemsSelected),
          this.getAdapter().getSelectedCount());
      this.actionMode.setTitle(title);
    }

  }

  @Override
  public void onLoadFinished() {
    // Collapses the navigation drawer of the current activity, if any, once the list has loaded.
    BaseDrawerActivity activity = AppHolder.component.getCurrentActivity();
    if (activity != null) {
      activity.collapseDrawer();
    }

  }

  @Override
  public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
    // Page-item callbacks get the first chance; only unhandled clicks reach the built-in
    // select/deselect actions.
    if (this.listCallbacks != null && this.listCallbacks.onActionItemClicked(mode, item)) {
      return true;
    } else {
      SectionedListAdapter<T> adapter = this.getAdapter();
      int itemId = item.getItemId();
      if (itemId == ViewIds.mn_selectAll) {
        Log.i("ListFragment", "Select All");
        adapter.selectAll();
        this.updateTitle2();
        return true;
      } else if (itemId == ViewIds.mn_deselectAll) {
        Log.i("ListFragment", "Deselect All");
        // Finishing the action mode leads through onDestroyActionMode to clearSelection, which
        // leaves adapter selection mode.
        this.actionMode.finish();
        return true;
      } else {
        return false;
      }
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A view-pager page must sit inside a TabbedFragment; any other parent fails fast here.
    if (this.viewPagerPage) {
      Fragment parent = this.getParentFragment();
      if (!(parent instanceof TabbedFragment)) {
        throw new IllegalStateException("parent is no instance of ViewPagerFragment but isViewPagerFragment = true");
      }

      TabbedFragment viewPagerFragment = (TabbedFragment) parent;
    }

    // Each optional role is taken from the page item only if it implements it; a null item matches
    // none.
    PageItem listPageItem = this.getPageItem();
    if (listPageItem instanceof ActionModeCallback) {
      this.listCallbacks = (ActionModeCallback) listPageItem;
    }

    if (listPageItem instanceof SwipeRefreshBinder) {
      this.refreshListener = (SwipeRefreshBinder) listPageItem;
    }

    if (listPageItem instanceof LayoutManagerProvider) {
      this.layoutManagerProvider = (LayoutManagerProvider) listPageItem;
    }

    if (this.isListPageItem(listPageItem)) {
      (new Handler(Looper.getMainLooper())).post(() -> listPageItem.onStart());
    }

  }

  @Override
  public boolean onCreateActionMode(ActionMode mode, Menu menu) {
    super.onCreateActionMode(mode, menu);
    MenuInflater inflater = this.getActivity().getMenuInflater();
    boolean handledByAdditionalCallbacks = this.listCallbacks != null &&
        this.listCallbacks.onCreateActionMode2(mode, menu, inflater);
    // The fragment keeps an options menu unless it is select-only and the page item added nothing.
    this.setHasOptionsMenu(!this.selectOnly || handledByAdditionalCallbacks);
    if (!this.selectOnly) {
      inflater.inflate(IdResIds.list_select_all, menu);
    }

    // Returning false cancels the action mode, so a select-only list with no extra callback menu
    // shows none.
    return !this.selectOnly || handledByAdditionalCallbacks;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // The select-all entry appears only for selectable lists that have not reported being empty.
    if (this.listSelectable && !this.listEmpty) {
      this.selectAllItem = menu.add(StringResourceIds.btn_selectAll);
    }

    if (this.listCallbacks != null) {
      this.listCallbacks.onCreateOptionsMenu2(menu, inflater);
    }

  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Returning null means no view is created for this fragment.
    if (this.isSelectionMode()) {
      return null;
    } else {
      View view = super.onCreateView(inflater, container, savedInstanceState);
      // No options menu in embedded or select-only mode; otherwise one exists if selection,
      // callbacks or an earlier request need it.
      this.setHasOptionsMenu(!this.embeddedMode && !this.selectOnly && (this.listSelectable ||
          this.listCallbacks != null || this.hasOptionsMenu()));
      if (this.searchView != null) {
        this.searchView.reset();
      }

      PageItem listPageItem = this.getPageItem();
      if (this.isListPageItem(listPageItem)) {
        (new Handler(Looper.getMainLooper())).post(() -> listPageItem.onStop());
      }

      Activity activity = this.getActivity();
      if (activity != null) {
        activity.setRequestedOrientation(1);
      }

      return view;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // stateSaved is true only between onSaveInstanceState and the next onResume, so a page whose
    // state was saved stays registered and a recreated fragment can find it again by pageItemId.
    if (!this.stateSaved) {
      PageManager itemStore = AppHolder.component.getPageManager();
      itemStore.unregisterGeneratedIdPage(this.pageItemId);
    }

  }

  @Override
  public void onDestroyActionMode(ActionMode mode) {
    super.onDestroyActionMode(mode);
    if (this.listCallbacks != null) {
      this.listCallbacks.onDestroyActionMode(mode);
    }

    this.clearSelection();
  }

  @Override
  public void onDestroyOptionsMenu() {
    if (this.listCallbacks != null) {
      this.listCallbacks.onDestroyOptionsMenu();
    }

  }

  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public void onListEmptyEvent(Label listEmptyEvent) {
    String eventListId = listEmptyEvent.value;
    // Events carry the tag of the list they concern, so only the matching fragment reacts.
    if (eventListId.equals(this.getTag())) {
      this.listEmpty = true;
      // Rebuilding the menu lets onCreateOptionsMenu drop the select-all entry now that listEmpty
      // is set.
      this.getActivity().invalidateOptionsMenu();
    }

  }

  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public void onListSelectionChangedEvent(KeyWithIndex listSelectionChangedEvent) {
    String eventListId = listSelectionChangedEvent.value;
    if (!this.selectOnly && eventListId.equals(this.getTag())) {
      this.updateTitle2();
    }

  }

  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public void onListSelectionModeEnteredEvent(KeyWithFlag event) {
    if (!this.selectOnly && event.value.equals(this.getTag())) {
      // Gives a 50 ms vibration, then starts the contextual action bar with this fragment as its
      // callback.
      Vibrator v = (Vibrator) this.getContext().getSystemService("vibrator");
      v.vibrate(50L);
      this.actionMode = AppHolder.component.getCurrentActivity().startSupportActionMode(this);
      this.updateTitle2();
    }

  }

  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public void onListSelectionModeLeftEvent(Marker listSelectionModeLeftEvent) {
    // Ignored when no action mode is active, so a leave event does not clear twice.
    if (!this.selectOnly && this.actionMode != null) {
      this.clearSelection();
    }

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Select-all does not return early: the item is still offered to the callbacks and then to the
    // superclass.
    if (item == this.selectAllItem) {
      this.selectAllItems();
      this.updateTitle2();
    }

    return this.listCallbacks != null && this.listCallbacks.onOptionsItemSelected2(item) ||
        super.onOptionsItemSelected(item);
  }

  @Override
  public void onOptionsMenuClosed(Menu menu) {
    if (this.listCallbacks != null) {
      this.listCallbacks.onPrepareOptionsMenu(menu);
    }

  }

  @Override
  public void onPause() {
    super.onPause();
    PageItem listPageItem = this.getPageItem();
    if (this.isListPageItem(listPageItem)) {
      // Pages inside a view pager get onDetach instead of onPause; onResume mirrors this with
      // onAttach.
      if (this.viewPagerPage) {
        (new Handler(Looper.getMainLooper())).post(() -> listPageItem.onDetach());
      } else {
        (new Handler(Looper.getMainLooper())).post(() -> listPageItem.onPause());
      }
    }

  }

  @Override
  public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
    super.onPrepareActionMode(mode, menu);
    if (this.selectOnly) {
      return false;
    } else {
      SectionedListAdapter<T> adapter = this.getAdapter();

      // Each item is visible only while the adapter is in selection mode, and with no adapter all
      // are hidden. Select-all also hides once everything is selected, and deselect-all hides when
      // nothing is selected. For example, with 5 of 5 rows selected, only deselect-all stays
      // visible.
      for (int i = 0; i < menu.size(); ++i) {
        MenuItem item = menu.getItem(i);
        if (adapter == null) {
          item.setVisible(false);
        } else {
          int id = item.getItemId();
          boolean isVisible = adapter.isSelectionMode();
          boolean allItemsSelected;
          if (id == ViewIds.mn_selectAll) {
            allItemsSelected = adapter.isAllItemsSelected();
            isVisible &= !allItemsSelected;
          } else if (id == ViewIds.mn_deselectAll) {
            boolean none = adapter.isSelectionEmpty();
            isVisible &= !none;
          }

          item.setVisible(isVisible);
        }
      }

      // The return value comes only from the page-item callbacks; the visibility changes above
      // apply either way.
      return this.listCallbacks != null && this.listCallbacks.onPrepareActionMode(mode, menu);
    }
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    if (this.listCallbacks != null) {
      this.listCallbacks.onCreateMenuItems(menu);
    }

  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    // A new query may yield rows, so the empty flag is cleared and the menu rebuilt.
    this.listEmpty = false;
    this.getActivity().invalidateOptionsMenu();
    return super.onQueryTextSubmit(query);
  }

  @Override
  public void onRefresh() {
    if (this.refreshListener != null) {
      // The refresh is handed to the page item together with the layout, so it can stop the
      // spinner itself.
      this.refreshListener.bindSwipeRefreshLayout(this.refreshLayout);
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    // Cleared here so that a later onDestroy without a new state save unregisters the page.
    this.stateSaved = false;
    PageItem listPageItem = this.getPageItem();
    if (this.isListPageItem(listPageItem)) {
      // An item that is not ready puts the fragment into selectionMode and skips the attach or
      // resume forwarding.
      if (!listPageItem.isMatchReady()) {
        this.enableSelectionMode();
        return;
      }

      if (this.viewPagerPage) {
        (new Handler(Looper.getMainLooper())).post(() -> listPageItem.onAttach());
      } else {
        (new Handler(Looper.getMainLooper())).post(() -> listPageItem.onResume());
      }
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    this.stateSaved = true;
  }

  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public void onScheduledStatusChangedEvent(ScheduledStatusEvent event) {
    // Redraws every row, since a scheduled-status change may affect any of them.
    this.adapter.notifyDataSetChanged();
  }

  @Override
  protected void onViewsReady() {
    if (!this.isSelectionMode()) {
      super.onViewsReady();
      if (this.refreshLayout != null) {
        // Tints the pull-to-refresh indicator with the app's accent colour.
        this.refreshLayout.setColorSchemeColors(this.getResources().getColor(ColorResources.colorAccent));
      }

    }
  }

  @Override
  protected void initDependencies() {
    try {
      // Any failure, including errors, is logged instead of crashing, and the fragment falls back
      // to selectionMode so no view is built.
      super.initDependencies();
    } catch (Throwable e) {
      Log.e("ListFragment", "fragment init failed", e);
      this.enableSelectionMode();
    }

  }
}
