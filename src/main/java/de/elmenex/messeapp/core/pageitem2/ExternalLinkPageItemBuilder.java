/*
 * Builds an ExternalLinkPageItem from a required URL and an open-in-new-task flag, copying both
 * onto a provider-made item in build.
 */
package de.elmenex.messeapp.core.pageitem2;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class ExternalLinkPageItemBuilder extends PageItemBuilder<ExternalLinkPageItemBuilder, ExternalLinkPageItem> {
    /**
     * Defaults to true, so items open in a new task unless withOpenInNewTask(false) is called.
     */
    private boolean openInNewTask = true;
    private String url;

    @Inject
    ExternalLinkPageItemBuilder(Provider<ExternalLinkPageItem> pageItemProvider) {
        super(pageItemProvider);
    }

    @NonNull
    @Override
    public ExternalLinkPageItem build() {
        // Only null is rejected here; an empty URL passes and is left to the item.
        if (url == null) {
            throw new IllegalArgumentException("url must be set");
        }
        ExternalLinkPageItem pageItem = super.build();
        pageItem.setUrl(url);
        pageItem.setOpenInNewTask(openInNewTask);
        return pageItem;
    }

    public ExternalLinkPageItemBuilder withOpenInNewTask(boolean openInNewTask) {
        this.openInNewTask = openInNewTask;
        return this;
    }

    public ExternalLinkPageItemBuilder withUrl(String url) {
        this.url = url;
        return this;
    }

}
