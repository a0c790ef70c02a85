/*
 * Base for headers that show one stored entity. Subclasses fill the views in bindEntity. Callers
 * use showEntity for the first display, which then applies the collapse settings, and
 * refreshEntity for a later update, which adds a layout listener instead.
 */
package de.elmenex.messeapp.core.view.collapsibleheader;

import android.content.Context;
import android.util.AttributeSet;

import app.store.Identifiable;

import io.realm.RealmObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class EntityHeaderView<T extends RealmObject & Identifiable> extends CollapsibleHeaderView {
    /**
     * Runs before the collapse or layout step in both entry points, so those steps see the freshly
     * bound views.
     */
    protected abstract void bindEntity(@NotNull T t);

    public final void refreshEntity(@NotNull T t) {
        Intrinsics.checkNotNullParameter(t, "entity");
        bindEntity(t);
        addLayoutListener();
    }

    public final void showEntity(@NotNull T t) {
        Intrinsics.checkNotNullParameter(t, "entity");
        bindEntity(t);
        applyCollapseSettings();
    }

    public EntityHeaderView(@NotNull Context context, @Nullable AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public EntityHeaderView(Context context, AttributeSet attributeSet, int i2, int i3, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i3 & 2) != 0 ? null : attributeSet, (i3 & 4) != 0 ? 0 : i2);
    }

    public EntityHeaderView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }
}
