/*
 * Builds a list page of schedule stop events for one journey and date, filled by its own loader
 * rather than a Realm results list. loadMoreItems hands a task to BackgroundTask. The task clears
 * the shared items list, takes the schedule repository from the current topic, looks up the
 * journey of the first stop id, and loads its stop events for the date with the optional offset
 * and limit. A copy of the result is posted to the callback on the main looper through
 * ResultDelivery. Empty stop ids, a missing repository or journey, or an exception inside the
 * lookup deliver an empty list instead. The builder sets stop ids, date, limit and offset before
 * use.
 */
package de.elmenex.messeapp.core.stopevent;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import app.listengine.api.ItemCounter;
import app.listengine.api.ListEngine.ListCallback;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.Topic;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.list.adapters.StopEventItemBinder;
import de.elmenex.messeapp.core.list.query.RealmResultsList;
import app.store.ResourceHandle;
import io.realm.RealmObject;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.schedule2.EventFilter;
import de.elmenex.messeapp.core.schedule2.ScheduleRepository;
import de.elmenex.messeapp.core.schedule.model.Journey;
import de.elmenex.messeapp.core.schedule.model.StopEvent;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.tools.BackgroundTask;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StopEventListPageItem extends ListPage<StopEvent> {
   /**
    * Filled by the loader task and read by setItemCounter; it is cleared at the start of every
    * load.
    */
   private final List<StopEvent> items;
   private final StopEventItemBinder itemAdapter;
   private final TopicManager topicManager;
   /**
    * Passed unchanged to the event filter; null leaves the limit to EventFilter.
    */
   @Nullable
   private Integer limit;
   @Nullable
   private Integer offset;
   /**
    * Not set by the constructor; getDate throws until setDate has run, which the builder's build
    * always does.
    */
   @NotNull
   public Date date;
   /**
    * Only the first id is used to find the journey; the empty default makes every load deliver an
    * empty list.
    */
   @NotNull
   private String[] stopIds;
   private static final StopEventListPageItem.Marker defaultMarker = new StopEventListPageItem.Marker(null);
   @Nullable
   private String title;


   @Override
   @Nullable
   protected RealmResultsList<? extends RealmObject, ? extends ResourceHandle> getListAdapter() {
      // No Realm results list backs this page; items come only from loadMoreItems.
      return null;
   }

   @Override
   @Nullable
   protected String getTrackingKey() {
      return this.title;
   }

   @Override
   public boolean hasMoreItems() {
      // Every load fetches the full result for the current settings, so no further pages are
      // reported.
      return false;
   }

   @Override
   public void bindView(View view, StopEvent item) {
      this.bindStopEvent(view, item);
   }

   @Override
   public void onItemClick(View view, StopEvent item) {
      this.onItemClicked(view, item);
   }

   @Override
   public void setItemCounter(@NotNull ItemCounter listInfo) {
      Intrinsics.checkNotNullParameter(listInfo, "listInfo");
      // Reports the size of the last completed load, or 0 before any load has filled the list.
      listInfo.baseCount = this.items.size();
   }

   /**
    * Nothing is opened by this page, so there is nothing to reset or release here.
    */
   @Override
   public void clearItems() {
   }

   @Override
   public void close() {
   }

   @Override
   public int getLayoutRes(@Nullable Class<? extends StopEvent> type) {
      return LayoutIds.item_stopevent;
   }

   public void bindStopEvent(@NotNull View view, @NotNull StopEvent data) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(data, "data");
      this.itemAdapter.bindStopEvent(view, data);
   }

   @NotNull
   public final Date getDate() {
      Date date = this.date;
      if (date == null) {
         // The call throws UninitializedPropertyAccessException, so the following throw is never
         // reached.
         Intrinsics.throwUninitializedPropertyAccessException("date");
         throw null;
      }

      return date;
   }

   @Nullable
   public final Integer getLimit() {
      return this.limit;
   }

   @NotNull
   public final String[] getStopIds() {
      return this.stopIds;
   }

   public final void setOffset(@Nullable Integer offset) {
      this.offset = offset;
   }

   @Nullable
   public final Integer getOffset() {
      return this.offset;
   }

   public void onItemClicked(@NotNull View view, @NotNull StopEvent item) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(item, "item");
      this.itemAdapter.unbindStopEvent(view, item);
   }

   @Override
   public void loadMoreItems(@Nullable ListCallback<StopEvent> callback, @Nullable String searchText) {
      // Kotlin Function0 wrapper so the load can be passed to BackgroundTask; invoke runs the load
      // and returns Unit.
      final class LoadStopEventsTask extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            this.loadStopEvents();
            return Unit.INSTANCE;
         }

         public final void loadStopEvents() {
            // Clearing first keeps a reload from appending a second copy of the events.
            StopEventListPageItem.this.items.clear();
            Topic topic = StopEventListPageItem.this.topicManager.getOrSelectTopic();
            // Throws if the topic manager returns null; this happens outside the try, so that
            // failure is not turned into an empty delivery.
            Intrinsics.checkNotNullExpressionValue(topic, "topicManager.currentOrDefault");
            ScheduleRepository scheduleRepository = topic.getHandler().getOptionalSession();
            String[] stops = StopEventListPageItem.this.getStopIds();
            if (stops.length == 0) {
               StopEventListPageItem.this.postToMainThread(callback, CollectionsKt.emptyList());
            } else {
               Journey journey;
               try {
                  // Assigns journey inside the condition; a null repository or an unknown first
                  // stop ends the load with an empty list.
                  if (scheduleRepository == null || (journey = scheduleRepository.findJourney(stops[0])) == null) {
                     StopEventListPageItem.this.postToMainThread(callback, CollectionsKt.emptyList());
                     return;
                  }

                  EventFilter filter = new EventFilter();
                  filter.setOffset(StopEventListPageItem.this.getOffset());
                  filter.setLimit(StopEventListPageItem.this.getLimit());
                  StopEventListPageItem.this.items.addAll(scheduleRepository.stopEvents(journey, StopEventListPageItem.this.getDate(), filter));
                  // The callback receives a copy of this page's items list, so the next load's
                  // clear and refill do not touch it.
                  StopEventListPageItem.this.postToMainThread(callback, new ArrayList<>(StopEventListPageItem.this.items));
               } catch (Exception e) {
                  StopEventListPageItem.getDefaultMarker();
                  // Inside the try, any failure is logged and an empty list is still delivered, so
                  // the callback is not left waiting.
                  Log.e("StopEventListPageItem", "error during api fetch", e);
                  StopEventListPageItem.this.postToMainThread(callback, CollectionsKt.emptyList());
               }
            }

         }

         LoadStopEventsTask() {
            super(0);
         }
      }

      // The task body runs when BackgroundTask invokes it; results reach the callback only through
      // postToMainThread.
      new BackgroundTask(new LoadStopEventsTask());
   }

   public final void setDate(@NotNull Date date) {
      Intrinsics.checkNotNullParameter(date, "<set-?>");
      this.date = date;
   }

   public final void setLimit(@Nullable Integer limit) {
      this.limit = limit;
   }

   public final void setStopIds(@NotNull String[] stopIds) {
      Intrinsics.checkNotNullParameter(stopIds, "<set-?>");
      this.stopIds = stopIds;
   }

   @Inject
   public StopEventListPageItem(@NotNull PageManager pageManager, @NotNull AppSettings bannerHandler, @NotNull TopicManager topicManager) {
      super(pageManager, bannerHandler);
      Intrinsics.checkNotNullParameter(pageManager, "pageManager");
      Intrinsics.checkNotNullParameter(bannerHandler, "bannerHandler");
      Intrinsics.checkNotNullParameter(topicManager, "topicManager");
      this.topicManager = topicManager;
      // Defaults give an empty stop id list and an empty items list, so a page used before
      // configuration delivers nothing.
      this.stopIds = new String[0];
      this.items = new ArrayList<>();
      this.itemAdapter = new StopEventItemBinder();
   }

   private static final class Marker {
      private Marker() {
      }

      public Marker(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }

   /**
    * Posts to the main looper with a new Handler on each call, so onItemsLoaded runs on the main
    * thread whatever thread the loader used.
    */
   private final void postToMainThread(ListCallback callback, List result) {
      new Handler(Looper.getMainLooper()).post(new ResultDelivery(callback, result));
   }

   @NotNull
   public static final StopEventListPageItem.Marker getDefaultMarker() {
      return defaultMarker;
   }
}
