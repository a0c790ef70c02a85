/*
 * Makes a GridView measure as tall as all of its rows instead of scrolling inside a fixed height.
 */
package de.elmenex.messeapp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that automatically increases its height to content size.
 */
public class ContentWrappingGridView extends GridView {
    public ContentWrappingGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so MAX_VALUE >> 2 is a very large size
        // that still fits the size bits; AT_MOST with it lets the grid report its full content
        // height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
