/*
 * Collects the entity id and type for a link list page and passes them to the page in build. Both
 * must be set, or build throws.
 */
package de.elmenex.messeapp.core.linklists;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.favorites2.ListPageBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public class LinkListBuilder extends ListPageBuilder<LinkListBuilder, LinkListPage> {

    private String entityId;
    private LinkListPage.LinkType entityType;

    @Inject
    LinkListBuilder(final Provider<LinkListPage> pageProvider) {
        super(pageProvider);
    }

    @Override
    @NonNull
    protected String getDefaultTitle() {
        return AppUtils.getString(StringResourceIds.detail_block_list_links);
    }

    @Override
    @NonNull
    public LinkListPage build() {
        // The base builder creates the page before the check, so a page is requested even when
        // build then fails.
        final LinkListPage item = super.build();
        // For example, withEntityType(EVENT) without withEntityId ends in
        // IllegalArgumentException. The check also keeps loadMoreItems from switching on a null
        // type.
        if (entityId == null || entityType == null) {
            throw new IllegalArgumentException("entityId and entityType must be set");
        }
        item.setEntityId(entityId);
        item.setEntityType(entityType);
        return item;
    }

    public LinkListBuilder withEntityId(final String entityId) {
        this.entityId = entityId;
        return this;
    }

    public LinkListBuilder withEntityType(final LinkListPage.LinkType entityType) {
        this.entityType = entityType;
        return this;
    }
}
