/*
 * Hosts page-item fragments inside container views of a lifecycle owner, with one item per
 * container id. embed first tears down the item already in the container: it closes the item if it
 * is Closeable, drops its tag and views, and unregisters its page. It then registers the new item,
 * swaps its fragment in through the FragmentNavigator and records the fragment tag. Event-bus
 * registration follows the owner's start and stop, so list-empty events hide views only while the
 * owner is started. On destroy, all three maps are cleared and every held Closeable item is
 * closed.
 */
package de.elmenex.messeapp.core.list;

import android.util.Log;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.listengine.model.Label;
import app.listengine.model.Token;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.fragments.FragmentNavigator;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.network.ViewUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public final class PageItemEmbedder implements LifecycleObserver {
  private final LifecycleOwner lifecycleOwner;

  private final FragmentManager fragmentManager;

  /**
   * Fragment tag to the views that must disappear when that fragment reports an empty list.
   */
  private final Map<String, List<View>> viewsByTag = new LinkedHashMap<>();

  private final Map<PageItem, String> tagsByItem = new LinkedHashMap<>();

  /**
   * Container view id to the page item currently shown in it; used to find what embed must
   * replace.
   */
  private final Map<Integer, PageItem> itemsByContainer = new LinkedHashMap<>();

  public PageItemEmbedder(@NotNull LifecycleOwner lifecycleOwner, @NotNull FragmentManager fragmentManager) {
    Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
    Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
    this.lifecycleOwner = lifecycleOwner;
    this.fragmentManager = fragmentManager;
    // Registering as an observer ensures the annotated onStart, onStop and onDestroy run with the
    // owner's lifecycle.
    this.lifecycleOwner.getLifecycle().addObserver(this);
  }

  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public final void onListEmptyEvent(@NotNull Label listEmptyEvent) {
    Intrinsics.checkNotNullParameter(listEmptyEvent, "listEmptyEvent");
    // The event value is a fragment tag; tags embedded without views have no entry and are
    // ignored.
    List<View> views = viewsByTag.get(listEmptyEvent.value);
    if (views != null) {
      Iterator<View> iterator = views.iterator();
      while(iterator.hasNext()) {
        View view = iterator.next();
        ViewUtils.setGone(view);
      }
    }
  }

  @NotNull
  public final Fragment embed(@NotNull PageItem pageItem,
      @IdRes int container, @NotNull View... viewsToHideIfEmptyList) {
    try {
      Intrinsics.checkNotNullParameter(pageItem, "pageItem");
      Intrinsics.checkNotNullParameter(viewsToHideIfEmptyList, "viewsToHideIfEmptyList");
      PageManager pageManager = AppHolder.getComponent().getPageManager();
      PageItem oldPageItem = itemsByContainer.get(container);
      if (oldPageItem != null) {
        // The previous item is closed and unregistered before the new one is registered, so a
        // container never keeps two live items.
        Closeable c = oldPageItem instanceof Closeable ? (Closeable) oldPageItem : null;
        if (c != null) {
          c.close();
        }

        String oldTag = tagsByItem.remove(oldPageItem);
        if (oldTag != null) {
          viewsByTag.remove(oldTag);
        }

        pageManager.unregisterPage(oldPageItem.getPageId());
      }

      FragmentNavigator navigator = AppHolder.getComponent().getFragmentNavigator();
      // The item is marked embedded and registered before its fragment is made, so the fragment can
      // find it in the page manager.
      pageItem.setEmbedded(true);
      if (!pageManager.isPageItemRegistered(pageItem)) {
        pageManager.registerGeneratedIdPageItem(pageItem);
      }
      Fragment fragment = pageItem.getOrCreateFragment();
      String fragmentTag = navigator.replaceFragment(fragment, fragmentManager, container, pageItem);
      // Views are recorded only when at least one is given; the array is copied, so later writes
      // to the caller's array have no effect.
      if (!(viewsToHideIfEmptyList.length == 0)) {
        Map viewsMap = viewsByTag;
        Intrinsics.checkNotNullExpressionValue(fragmentTag, "fragmentTag");
        View[] viewArray = viewsToHideIfEmptyList;
        List<View> viewSet = CollectionsKt.listOf(Arrays.copyOf(viewArray, viewArray.length));
        viewsMap.put(fragmentTag, viewSet);
      }

      Map tagMap = tagsByItem;
      Intrinsics.checkNotNullExpressionValue(fragmentTag, "fragmentTag");
      tagMap.put(pageItem, fragmentTag);
      // Replaces any earlier entry for this container, which makes this item the one torn down by
      // the next embed here.
      itemsByContainer.put(container, pageItem);
      return fragment;
    } catch (Throwable thrown) {
      // Rethrows the original exception unchanged, including an IOException from close, rather
      // than wrapping it.
      throw sneakyThrow(thrown);
    }
  }

  public final void refresh(@NotNull ListPage<?> listPageItem) {
    Intrinsics.checkNotNullParameter(listPageItem, "listPageItem");
    // The item must have been embedded here; otherwise only a warning is logged.
    String tag = tagsByItem.get(listPageItem);
    if (tag == null) {
      Log.w("PageItemEmbedder", "unknown page item to refresh: " + listPageItem);
    } else {
      // Posts a Token carrying the fragment tag, so only the fragment with that tag is addressed.
      EventBus.getDefault().post(new Token(tag));
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public final void onStart() {
    EventBus.getDefault().register(this);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public final void onStop() {
    // Unregistering on stop means list-empty events posted while stopped leave the views
    // unchanged.
    EventBus.getDefault().unregister(this);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public final void onDestroy() throws IOException {
    viewsByTag.clear();
    tagsByItem.clear();
    // Items are closed in container insertion order, since the map is a LinkedHashMap.
    Iterator<PageItem> iterator = itemsByContainer.values().iterator();

    while(iterator.hasNext()) {
      PageItem item = iterator.next();
      Closeable c = item instanceof Closeable ? (Closeable) item : null;
      if (c != null) {
        c.close();
      }
    }

    itemsByContainer.clear();
  }

  // rethrows checked exceptions (e.g. from Closeable.close) without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Because of erasure the cast to T is not checked at run time, so the exception object is
    // thrown as is; the RuntimeException return type only lets callers write throw before the
    // call.
    throw (T) thrown;
  }
}
