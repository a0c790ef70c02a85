/*
 * Contract for a list row renderer: the layout to inflate, how to bind one item into it, and
 * optional row insets.
 */
package de.elmenex.messeapp.core.list.adapters;

import android.view.View;

import de.elmenex.module.android.listengine.recycler.Insets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ListItemRenderer<T> {
    int getLayoutRes();

    void bindView(@NotNull View view, @NotNull T item);

    @Nullable
    Insets getItemDecoration();
}
