/*
 * Vertical scroll view that forwards each scroll change to one optional listener, so a
 * ScrollSynchronizer registered through setScrollListener can mirror it onto other views.
 */
package de.elmenex.messeapp.core.timeline;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SyncedVerticalScrollView extends ScrollView implements ScrollListenerHolder {
    private ScrollListener scrollListener = null;

    public SyncedVerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListener getScrollListener() {
        return scrollListener;
    }

    @Override
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener runs after the superclass handling; with none set, scrolling behaves as
        // usual.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, l, t, oldl, oldt);
        }
    }
}
