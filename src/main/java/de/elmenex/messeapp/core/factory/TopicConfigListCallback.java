/*
 * Adapts an untyped ListEngine.ListCallback to the TopicConfig-typed callback that the list
 * delegate's query takes. Each loaded list, null included, is passed on unchanged to the wrapped
 * listener.
 */
package de.elmenex.messeapp.core.factory;

import app.listengine.api.ListEngine;

import de.elmenex.messeapp.core.realm.topicswitcher.TopicConfig;

import java.util.List;

// forwards results to the wrapped listener
final class TopicConfigListCallback<T> implements ListEngine.ListCallback<TopicConfig> {
    final ListEngine.ListCallback function;

    TopicConfigListCallback(ListEngine.ListCallback listener) {
        this.function = listener;
    }

    @Override
    public final void onItemsLoaded(List<TopicConfig> res) {
        this.function.onItemsLoaded(res);
    }
}
