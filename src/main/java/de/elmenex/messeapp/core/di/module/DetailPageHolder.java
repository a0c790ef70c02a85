/*
 * Wraps one PageItem so the detail-page factories can supply both the item itself and a
 * DetailBlockManager for it from the same source.
 */
package de.elmenex.messeapp.core.di.module;

import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.DetailBlockManager;

/**
 * Holds a page item and creates its detail page manager for injection.
 */
public class DetailPageHolder {
	private PageItem item;

	public DetailPageHolder(PageItem item) {
		this.item = item;
	}

	DetailBlockManager<?> createDetailPage() {
		// Only BaseDetailFragment items are accepted; any other type fails fast, naming its simple
		// class in the message.
		if (!(item instanceof BaseDetailFragment)) throw new IllegalStateException("The DetailPageManager can only be used with a DetailPageItem. Instead " + item.getClass().getSimpleName() + " given.");

		return new DetailBlockManager<>(item);
	}

	PageItem getItem() {
		return item;
	}
}
