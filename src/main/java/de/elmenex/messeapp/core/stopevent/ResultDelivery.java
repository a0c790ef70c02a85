/*
 * Runnable that passes an already loaded list to a ListCallback's onItemsLoaded when run;
 * StopEventListPageItem posts it to the main looper. With a null callback, run does nothing.
 */
package de.elmenex.messeapp.core.stopevent;

import app.listengine.api.ListEngine.ListCallback;

import java.util.List;

final class ResultDelivery implements Runnable {
   final ListCallback callback;
   final List items;

   @Override
   public final void run() {
      ListCallback target = this.callback;
      if (target != null) {
         target.onItemsLoaded(this.items);
      }

   }

   ResultDelivery(ListCallback callback, List items) {
      this.callback = callback;
      this.items = items;
   }
}
