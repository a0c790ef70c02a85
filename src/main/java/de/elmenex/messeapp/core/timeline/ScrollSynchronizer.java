/*
 * Mirrors one view's scroll offset onto the other registered views: each holder reports its
 * changes through onScrolled, which copies horizontal moves to horizontal scroll views and
 * vertical moves to vertical scroll and list views.
 */
package de.elmenex.messeapp.core.timeline;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;

import java.util.ArrayList;

/** Keeps the scroll positions of the registered views in sync. */
public class ScrollSynchronizer implements ScrollListener {

    private ArrayList<ScrollListenerHolder> scrollViews = new ArrayList<>(4);
    private volatile boolean syncing = false;
    private int syncMode = 1;

    @Override public void onScrolled(View v, int l, int t, int oldl, int oldt) {
        // do nothing if already syncing
        if (syncing)
            return;

        // Set before scrolling the others, since each scrollTo fires that view's own callback back
        // into here, and the check above turns that echo into a no-op.
        syncing = true;

        // If both offsets changed, only horizontal sync happens.
        if (l != oldl) syncMode = 1;
        else if (t != oldt) syncMode = 2;
        else {
            syncing = false;
            return;
        }

        for (ScrollListenerHolder slh : scrollViews) {
            View view = (View)slh;
            if (view == v) continue;
            if (syncMode == 1 && view instanceof HorizontalScrollView
                    || syncMode == 2 && view instanceof ScrollView
                    || syncMode == 2 && view instanceof ListView
                    ) {
                view.scrollTo(l, t);
            }
        }

        syncing = false;
    }

    public void addScrollView(ScrollListenerHolder view) {
        scrollViews.add(view);
        view.setScrollListener(this);
    }
}
