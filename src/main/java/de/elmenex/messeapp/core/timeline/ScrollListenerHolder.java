package de.elmenex.messeapp.core.timeline;

/** A view that reports its scroll changes to a {@link ScrollListener}. */
public interface ScrollListenerHolder {
    /**
     * Holds only one listener; a new call replaces the previous one.
     */
    void setScrollListener(ScrollListener scrollListener);
}
