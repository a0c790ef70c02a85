/*
 * Renders a Link as a one-line row showing its title and, on click, hands the link's action type
 * and value to the shared ActionHandler singleton; dividers use default Insets.
 */
package de.elmenex.messeapp.core.list.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.model.link.Link;
import de.elmenex.messeapp.core.tools.ActionHandler;
import de.elmenex.module.android.listengine.recycler.Insets;

import org.jetbrains.annotations.Nullable;

public class CategoryItemBinder implements ListItemRenderer<Link> {

    @Override
    public void bindView(@NonNull View view, Link category) {
        TextView nameView = (TextView) view.findViewById(ViewIds.listitem_name);
        nameView.setText(category.getTitle());
    }

    public void onItemClick(@NonNull View view, Link category) {
        // The first argument is passed as null, so only the link's action kind and value decide
        // what happens.
        ActionHandler.INSTANCE.reactOnActionKind(null, category.getActionType(), category.getActionValue());
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.item_category;
    }

    @Nullable
    @Override
    public Insets getItemDecoration() {
        return Insets.create();
    }
}
