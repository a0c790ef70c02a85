/*
 * Narrows a PageItem to one of four list engine roles.
 */
package de.elmenex.messeapp.core.di.module;

import androidx.annotation.Nullable;

import app.listengine.api.ListEngine;

import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.module.android.listengine.recycler.QueryListener;
import de.elmenex.module.android.listengine.recycler.RecyclerTouchHandler.ItemClickListener;
import de.elmenex.module.android.listengine.recycler.RecyclerTouchHandler.ItemMarker;

public class ListItemTypeResolver {

  @Nullable
  public QueryListener asRecyclerCell(PageItem item) {
    // These three checks return null when the item does not implement the role. They also return
    // null for a null item, because instanceof is false for null.
    return (item instanceof QueryListener) ? (QueryListener) item : null;
  }

  @Nullable
  public ItemClickListener<?> asCellRenderer(PageItem item) {
    return (item instanceof ItemClickListener<?>) ? (ItemClickListener<?>) item : null;
  }

  @Nullable
  public ItemMarker<?> asCellBinder(PageItem item) {
    return (item instanceof ItemMarker<?>) ? (ItemMarker<?>) item : null;
  }

  public ListEngine<?> asListEntity(PageItem item) {
    // Unlike the others, this cast is unchecked and throws ClassCastException for an item that is
    // not a ListEngine.
    return (ListEngine<?>) item;
  }

}
