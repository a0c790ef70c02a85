/*
 * View that makes itself focusable, also in touch mode, and requests focus as soon as it is
 * attached to a window, so it pulls focus away from other views on screen.
 */
package de.elmenex.messeapp.core.view.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GreedyFocusView extends View {

    public GreedyFocusView(@NotNull Context context, @Nullable AttributeSet attrs) {
        // The two-argument form passes zero for both the default style attribute and the default
        // style resource.
        this(context, attrs, 0, 0);
    }

    public GreedyFocusView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        requestFocus();
    }
}
