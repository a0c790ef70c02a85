/*
 * Receives each touch on the RecyclerView through onInterceptTouchEvent, feeds it to a
 * GestureDetector and turns a single tap into onTap and a long press into onHold. The RecyclerView
 * from the last intercepted event is kept, and the helpers find the row under the finger and the
 * SectionedListAdapter through it. In selection mode, taps and long presses toggle rows in the
 * adapter; otherwise a tap goes to the ItemClickListener, and a long press asks the ItemMarker
 * before it starts selection in a selectable list.
 */
package de.elmenex.module.android.listengine.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps and long presses on the rows of a SectionedListAdapter into item clicks and
 * selection. Taps that land on a child view with its own click listener are left to that view.
 */
public class RecyclerTouchHandler<T> implements RecyclerView.OnItemTouchListener {

    /**
     * Told about a click on a row, or on a child view whose id the engine lists in getSelectedIds.
     */
    public interface ItemClickListener<T> {
        /**
         * Gets the row view from a tap, or the child view from a click bound by the adapter.
         */
        void onItemClick(View view, T item);
    }

    /**
     * Asked first on a long press; returning true keeps the list from entering selection mode.
     */
    public interface ItemMarker<T> {
        /**
         * Returning true also keeps the long-pressed item from being selected.
         */
        boolean onItemMarked(View view, T item);
    }

    @Nullable
    private final ItemClickListener<T> clickListener;
    @Nullable
    private final ItemMarker<T> itemMarker;
    private final GestureDetector gestureDetector;
    /**
     * Null until the first touch, when findRow returns null and nothing happens.
     */
    private RecyclerView recyclerView;

    public RecyclerTouchHandler(Context context, @Nullable ItemClickListener<T> clickListener, @Nullable ItemMarker<T> itemMarker) {
        this.clickListener = clickListener;
        this.itemMarker = itemMarker;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return onTap(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                onHold(e);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        recyclerView = rv;
        // A tap handled by onTap makes the detector return true, so the RecyclerView takes the
        // event and the row itself does not get it.
        return gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private boolean onTap(MotionEvent e) {
        View row = findRow(e);
        // Returns false so the event still reaches the child's own listener.
        if (row == null || hitsClickableChild(row, e)) {
            return false;
        }
        SectionedListAdapter<T> adapter = adapter();
        int position = recyclerView.getChildAdapterPosition(row);
        // Header rows have no item, so a tap on them does nothing.
        T item = adapter == null ? null : adapter.getItemAt(position);
        if (item == null) {
            return false;
        }
        // Selection mode takes priority, so a tap toggles the row rather than clicking it.
        if (adapter.isSelectionMode()) {
            adapter.toggleSelection(position);
        } else if (clickListener != null) {
            clickListener.onItemClick(row, item);
        }
        return true;
    }

    private void onHold(MotionEvent e) {
        View row = findRow(e);
        SectionedListAdapter<T> adapter = adapter();
        if (row == null || adapter == null) {
            return;
        }
        int position = recyclerView.getChildAdapterPosition(row);
        T item = adapter.getItemAt(position);
        // The marker is asked first; a list that is not selectable does not enter selection mode.
        if (item == null || (itemMarker != null && itemMarker.onItemMarked(row, item)) || !adapter.isSelectable()) {
            return;
        }
        // The first long press starts the mode and selects the pressed row, giving a count of 1.
        if (!adapter.isSelectionMode()) {
            adapter.startSelectionMode();
        }
        adapter.toggleSelection(position);
    }

    @Nullable
    private View findRow(MotionEvent e) {
        // Event coordinates are relative to the RecyclerView, as findChildViewUnder expects.
        return recyclerView == null ? null : recyclerView.findChildViewUnder(e.getX(), e.getY());
    }

    @SuppressWarnings("unchecked")
    @Nullable
    private SectionedListAdapter<T> adapter() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // With any other adapter both taps and long presses are ignored.
        return adapter instanceof SectionedListAdapter ? (SectionedListAdapter<T>) adapter : null;
    }

    /**
     * True if the touch point lies inside a visible descendant of the row that handles clicks.
     */
    private boolean hitsClickableChild(View row, MotionEvent e) {
        if (!(row instanceof ViewGroup)) {
            return false;
        }
        // Moves the point into row coordinates: a touch at y 250 on a row whose top is 200 becomes
        // y 50.
        int x = (int) e.getX() - row.getLeft();
        int y = (int) e.getY() - row.getTop();
        return hitsClickable((ViewGroup) row, x, y);
    }

    private boolean hitsClickable(ViewGroup parent, int x, int y) {
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Views that are gone or invisible never count as hit.
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            child.getHitRect(bounds);
            if (!bounds.contains(x, y)) {
                continue;
            }
            if (child.hasOnClickListeners()) {
                return true;
            }
            // Descends with the point moved into the child's coordinates, the same way as for the
            // row.
            if (child instanceof ViewGroup && hitsClickable((ViewGroup) child, x - child.getLeft(), y - child.getTop())) {
                return true;
            }
        }
        return false;
    }
}
