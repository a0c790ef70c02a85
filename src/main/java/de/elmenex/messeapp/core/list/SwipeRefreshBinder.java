package de.elmenex.messeapp.core.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Receives a swipe to refresh layout to hook into.
 */
public interface SwipeRefreshBinder {
    /**
     * Gives the implementer the refresh layout to hook into.
     */
    void bindSwipeRefreshLayout(SwipeRefreshLayout refreshLayout);
}
