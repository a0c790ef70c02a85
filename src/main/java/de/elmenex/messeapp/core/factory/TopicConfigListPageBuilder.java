/*
 * Builder for TopicConfigListPage that adds an item kind. setItemKind stores the kind, and build
 * takes the page from ListPageBuilder and copies the kind onto it.
 */
package de.elmenex.messeapp.core.factory;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.favorites2.ListPageBuilder;
import de.elmenex.messeapp.core.realm.topicswitcher.TopicSwitcherViewItemKind;

import javax.inject.Inject;
import javax.inject.Provider;

public class TopicConfigListPageBuilder extends ListPageBuilder<TopicConfigListPageBuilder, TopicConfigListPage> {

    /**
     * Null until setItemKind is called.
     */
    private TopicSwitcherViewItemKind itemKind;

    @Inject
    TopicConfigListPageBuilder(Provider<TopicConfigListPage> provider) {
        super(provider);
    }

    public final TopicConfigListPageBuilder setItemKind(@NonNull TopicSwitcherViewItemKind itemKind) {
        this.itemKind = itemKind;
        return this;
    }

    @Override
    @NonNull
    public TopicConfigListPage build() {
        TopicConfigListPage page = super.build();

        // The kind is copied even if setItemKind was never called, so set the kind before build to
        // give the page a non-null kind.
        page.setItemKind(itemKind);

        return page;
    }
}
