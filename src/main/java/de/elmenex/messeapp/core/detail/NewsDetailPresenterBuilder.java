package de.elmenex.messeapp.core.detail;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builder
 * <p>
 * Application specific configuration for the inherited base usages.
 * To add a new build step, just create a new method, make sure it uses the correct parameters and returns <b>T</b>.
 *
 * @see de.elmenex.messeapp.core.injection.PageItemBuilder
 */

public class NewsDetailPresenterBuilder extends PageItemBuilder<NewsDetailPresenterBuilder, NewsDetailPresenter> {

    private String itemId;

    /**
     * The provider supplies a new presenter for each build.
     */
    @Inject
    NewsDetailPresenterBuilder(final Provider<NewsDetailPresenter> itemProvider) {
        super(itemProvider);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public NewsDetailPresenter build() {
        // Fails before building so no presenter is created without an item to load.
        if (itemId == null) {
            throw new IllegalArgumentException("news item id must be set");
        }

        final NewsDetailPresenter newsDetailPresenter = super.build();
        // The item is loaded only after the base build has produced the presenter.
        newsDetailPresenter.loadNewsItem(itemId);
        return newsDetailPresenter;
    }

    /**
     * set the id of the selected item
     *
     * @param itemId the item id
     * @return self, for chained calls
     */
    public NewsDetailPresenterBuilder setItemId(final String itemId) {
        this.itemId = itemId;
        return this;
    }
}
