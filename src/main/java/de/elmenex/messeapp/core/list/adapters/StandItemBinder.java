/*
 * Binds a stand row to its location text. openStand opens the hall plan for the stand's hall with
 * that stand marked, using a builder from the PageManager passed in.
 */
package de.elmenex.messeapp.core.list.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.R;
import de.elmenex.messeapp.core.standmarks.HallplanBuilder;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.stand.Stand;
import de.elmenex.module.android.listengine.recycler.Insets;

import org.jetbrains.annotations.Nullable;

public class StandItemBinder implements ListItemRenderer<Stand> {

    private PageManager navigator;

    public StandItemBinder(PageManager pageManager){
        this.navigator = pageManager;
    }

    @Override
    public void bindView(@NonNull View view, @NonNull final Stand stand) {
       TextView tvDetailStandValue = view.findViewById(R.id.tvDetailStandValue);
       tvDetailStandValue.setText(stand.getLocation());
    }

    /**
     * Needs the stand to have a hall. The stand's Realm id, not its location text, is passed as
     * the marked stand name.
     */
    public void openStand(@NonNull View view, @NonNull Stand stand){
       final HallplanBuilder hallplanBuilder = navigator.createHallplanPageItem();
        hallplanBuilder.withHallName(stand.getHall().getName());
        hallplanBuilder.withMarkedStandName(stand.getRealmId());
        hallplanBuilder.build().displayPage();
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.item_stand;
    }

    @Nullable
    @Override
    public Insets getItemDecoration() {
        // A fresh default Insets is returned on each call.
        return Insets.create();
    }
}
