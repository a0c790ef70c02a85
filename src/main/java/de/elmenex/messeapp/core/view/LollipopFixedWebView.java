/*
 * A WebView that every constructor builds on a context created from the given one with an empty
 * Configuration, instead of on the given context itself.
 */
package de.elmenex.messeapp.core.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(@NotNull Context orig, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(orig.createConfigurationContext(new Configuration()), attrs, defStyleAttr, defStyleRes);
    }

    public /* synthetic */ LollipopFixedWebView(Context context, AttributeSet attributeSet, int i, int i1, int i2, DefaultConstructorMarker __) {
        // Bits of the mask choose defaults: 2 makes attrs null, 4 makes defStyleAttr 0, and 8
        // makes defStyleRes 0.
        this(context, (i2 & 2) != 0 ? null : attributeSet,
                (i2 & 4) != 0 ? 0 : i,
                (i2 & 8) != 0 ? 0 : i1
        );
    }

    public LollipopFixedWebView(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Mask 12 sets bits 4 and 8, so both style arguments become 0 while attrs is kept.
        this(context, attrs, 0, 0, 12, null);
    }
}
