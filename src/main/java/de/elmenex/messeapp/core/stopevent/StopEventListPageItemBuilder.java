/*
 * Collects stop ids, limit, offset and date through chained calls, and build copies all four onto
 * the page taken from the inherited build. Without stopIds the page keeps an empty array and every
 * load delivers an empty list. Null limit and offset are passed through as they are. The stop id
 * array is stored as given, without copying, and the page stores the same reference.
 */
package de.elmenex.messeapp.core.stopevent;

import de.elmenex.messeapp.core.favorites2.ListPageBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StopEventListPageItemBuilder extends ListPageBuilder<StopEventListPageItemBuilder, StopEventListPageItem> {
   private String[] stopIds;
   private Integer limit;
   private Integer offset;
   @NotNull
   private Date date;

   @Override
   @NotNull
   public StopEventListPageItem build() {
      StopEventListPageItem item = super.build();
      item.setStopIds(this.stopIds);
      item.setLimit(this.limit);
      item.setOffset(this.offset);
      item.setDate(this.date);
      Intrinsics.checkNotNullExpressionValue(item, "super.build().let {\n\t\tit\u2026\n\t\tit.date = date\n\t\tit\n\t}");
      return item;
   }

   @NotNull
   public final StopEventListPageItemBuilder date(@NotNull Date date) {
      Intrinsics.checkNotNullParameter(date, "date");
      this.date = date;
      return this;
   }

   @NotNull
   public final StopEventListPageItemBuilder limit(@Nullable Integer limit) {
      this.limit = limit;
      return this;
   }

   @NotNull
   public final StopEventListPageItemBuilder stopIds(@NotNull String... stopIds) {
      Intrinsics.checkNotNullParameter(stopIds, "stopIds");
      this.stopIds = stopIds;
      return this;
   }

   @NotNull
   public final StopEventListPageItemBuilder offset(@Nullable Integer offset) {
      this.offset = offset;
      return this;
   }

   @Inject
   public StopEventListPageItemBuilder(@NotNull Provider<StopEventListPageItem> pageItemProvider) {
      super(pageItemProvider);
      Intrinsics.checkNotNullParameter(pageItemProvider, "pageItemProvider");
      // The date defaults to when the builder was created, not when build runs, so a builder kept
      // for a while yields an older date.
      this.stopIds = new String[0];
      this.date = new Date();
   }
}
