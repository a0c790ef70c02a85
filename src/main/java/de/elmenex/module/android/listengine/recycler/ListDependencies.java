package de.elmenex.module.android.listengine.recycler;

import androidx.annotation.Nullable;

import app.listengine.api.ListEngine;

import javax.inject.Inject;

/**
 * What a list fragment gets from the page that feeds it. The page's component fills it in
 * (ComponentInitializer.initialize); only the engine is required, the other roles are optional.
 */
public class ListDependencies {

    /**
     * Not marked Nullable: initDependencies throws when the component leaves it null.
     */
    @Inject
    public ListEngine<?> listEngine;

    @Inject
    @Nullable
    public QueryListener queryListener;

    @Inject
    @Nullable
    public RecyclerTouchHandler.ItemClickListener<?> itemClickListener;

    @Inject
    @Nullable
    public RecyclerTouchHandler.ItemMarker<?> itemMarker;
}
