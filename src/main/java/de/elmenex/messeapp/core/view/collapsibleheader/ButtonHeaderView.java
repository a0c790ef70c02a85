/*
 * Collapsible header with one text button. The constructor inflates the button header layout into
 * this view and keeps a reference to its button. Callers label and wire the button through
 * bindButton, which takes a string resource, or through setButtonLabelAndAction, which takes ready
 * text. Showing the button also tells the base header to hide its spacer.
 */
package de.elmenex.messeapp.core.view.collapsibleheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.network.ViewUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ButtonHeaderView extends CollapsibleHeaderView {
    @NotNull
    private final TextView buttonView;
    /**
     * Reported through getRoundIcon so the base header draws its icon round; the value never
     * changes.
     */
    private final boolean roundIcon = true;

    @NotNull
    public final TextView getButtonView() {
        return this.buttonView;
    }

    @Override // de.elmenex.messeapp.core.view.collapsibleheader.CollapsibleHeaderView
    public boolean getRoundIcon() {
        return this.roundIcon;
    }

    /**
     * Resolves the string resource to text and hands it on, so both entry points share the same
     * labelling path.
     */
    public final void bindButton(@StringRes int i2, @NotNull Function1<? super View, ? extends Object> lVar) {
        Intrinsics.checkNotNullParameter(lVar, "clickListener");
        String resString = AppUtils.resString(i2);
        Intrinsics.checkNotNullExpressionValue(resString, "AppUtils.resString(textResId)");
        setButtonLabelAndAction(resString, lVar);
    }

    public final void setButtonLabelAndAction(@NotNull String str, @NotNull final Function1<? super View, ? extends Object> lVar) {
        Intrinsics.checkNotNullParameter(str, "text");
        Intrinsics.checkNotNullParameter(lVar, "clickListener");
        this.buttonView.setText(str);
        // Each call replaces the previous listener, so only the latest action fires; the wrapper
        // passes the clicked view to the Kotlin function and drops its result.
        this.buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Function1<? super View, ? extends Object> listener = lVar;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                listener.invoke(view);
            }
        });
        ViewUtils.setVisible(this.buttonView);
        // The visible button takes that space, so the base header is told not to show its spacer.
        updateSpacerVisibility(false);
    }

    public ButtonHeaderView(@NotNull Context context, @Nullable AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating with this as root attaches the layout's views to the header, which lets
        // findViewById below find the button.
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_collapsible_button_header, this);
        View findViewById = findViewById(ViewIds.btn_profile);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.btn_profile)");
        this.buttonView = (TextView) findViewById;
    }

    @Override
    @NotNull
    public CollapsibleButtonHeaderBehavior getBehavior() {
        // Each call builds a new behaviour from the collapse mode at that moment.
        return new CollapsibleButtonHeaderBehavior(getCollapseMode());
    }

    public ButtonHeaderView(Context context, AttributeSet attributeSet, int i2, int i3, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of the mask swaps in a null attribute set and bit 4 a zero style; the two-argument
        // constructor passes 4, so its attrs are kept and the style becomes 0.
        this(context, (i3 & 2) != 0 ? null : attributeSet, (i3 & 4) != 0 ? 0 : i2);
    }

    public ButtonHeaderView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }
}
