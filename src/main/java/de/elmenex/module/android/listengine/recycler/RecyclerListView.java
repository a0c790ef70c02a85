package de.elmenex.module.android.listengine.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView of a list fragment. It draws the dividers that the adapter's rows ask for,
 * reports each scroll step to an ItemMoveListener and tells when the end of the list comes into
 * view.
 */
public class RecyclerListView extends RecyclerView {

    @Nullable
    private ItemMoveListener itemMoveListener;
    @Nullable
    private Runnable endReachedListener;

    public RecyclerListView(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addItemDecoration(new DividerDecoration());
    }

    public void setItemMoveListener(@Nullable ItemMoveListener itemMoveListener) {
        this.itemMoveListener = itemMoveListener;
    }

    /**
     * Run after a scroll step that leaves the last row in view.
     */
    public void setEndReachedListener(@Nullable Runnable endReachedListener) {
        this.endReachedListener = endReachedListener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (itemMoveListener != null) {
            itemMoveListener.onItemMove(getScrollState(), dy);
        }
        if (endReachedListener != null && getAdapter() != null && getChildCount() > 0) {
            View last = getChildAt(getChildCount() - 1);
            if (getChildAdapterPosition(last) == getAdapter().getItemCount() - 1) {
                endReachedListener.run();
            }
        }
    }

    /**
     * A one pixel line below each row whose Insets the SectionedListAdapter returns, starting
     * Insets.left pixels from the row's left edge.
     */
    private static final class DividerDecoration extends ItemDecoration {
        private final Paint paint = new Paint();

        DividerDecoration() {
            paint.setColor(0x1F000000);
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull State state) {
            if (!(parent.getAdapter() instanceof SectionedListAdapter)) {
                return;
            }
            SectionedListAdapter<?> adapter = (SectionedListAdapter<?>) parent.getAdapter();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View row = parent.getChildAt(i);
                Insets insets = adapter.getInsets(parent.getChildAdapterPosition(row));
                if (insets != null) {
                    float bottom = row.getBottom() + row.getTranslationY();
                    canvas.drawRect(row.getLeft() + insets.left, bottom - 1, row.getRight(), bottom, paint);
                }
            }
        }
    }
}
