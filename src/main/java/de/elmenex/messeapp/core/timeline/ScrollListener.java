/*
 * Callback contract receiving a view's new and previous scroll offsets.
 */
package de.elmenex.messeapp.core.timeline;

import android.view.View;

public interface ScrollListener {
    void onScrolled(View v, int l, int t, int oldl, int oldt);
}
