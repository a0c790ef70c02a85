/*
 * Lists the links attached to one entity, chosen by a LinkType and an id set by the builder.
 * loadMoreItems picks the repository that matches the type, opens it, reads the entity's links and
 * closes it again, then hands the whole list to the callback at once. clearItems must run before
 * binding, clicking or asking for the layout, since it creates the binder. loadMoreItems must run
 * before setItemCounter, which reads the stored result.
 */
package de.elmenex.messeapp.core.linklists;

import android.view.View;

import androidx.annotation.Nullable;

import app.listengine.api.ItemCounter;
import app.listengine.api.ListEngine.ListCallback;
import app.store.ResourceHandle;

import de.elmenex.messeapp.core.list.adapters.CategoryItemBinder;
import de.elmenex.messeapp.core.list.query.RealmResultsList;
import de.elmenex.messeapp.core.realm.model.EventDateStore;
import de.elmenex.messeapp.core.realm.model.EventRepository;
import de.elmenex.messeapp.core.exhibitor.ExhibitorStore;
import de.elmenex.messeapp.core.model.link.Link;
import de.elmenex.messeapp.core.model.news.NewsItemRepository;
import de.elmenex.messeapp.core.productbinding.ProductRepository;
import de.elmenex.messeapp.core.cache.trademark.TrademarkRepository;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import io.realm.RealmObject;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class LinkListPage extends ListPage<Link> {

    private CategoryItemBinder adapter;
    private LinkType entityType;
    private String entityId;

    /**
     * Null until loadMoreItems runs; holds the last loaded links for counting.
     */
    private List<Link> result;

    @Inject
    LinkListPage(final PageManager pageManager, final AppSettings appSettings) {
        super(pageManager, appSettings);
    }

    @Override
    public boolean hasMoreItems() {
        // All links come in one callback, so paging never asks for more.
        return false;
    }

    @Override
    public void setItemCounter(final ItemCounter ic) {
        ic.baseCount = result.size();
    }

    @Override
    public int getLayoutRes(final Class<? extends Link> aClass) {
        return adapter.getLayoutRes();
    }

    @Override
    public void clearItems() {
        adapter = new CategoryItemBinder();
    }

    @Override
    public void bindView(final View view, final Link item) {
        adapter.bindView(view, item);
    }

    @Override
    public void onItemClick(final View view, final Link item) {
        adapter.onItemClick(view, item);
    }

    void setEntityId(final String entityId) {
        this.entityId = entityId;
    }

    void setEntityType(final LinkType entityType) {
        this.entityType = entityType;
    }

    @Override
    public void loadMoreItems(final ListCallback<Link> resultCallback, @Nullable final String searchText) {
        // Empty default, kept only if entityType has no case below; every current LinkType has
        // one.
        result = Collections.emptyList();
        // entityType is non-null when the page comes from LinkListBuilder, whose build rejects a
        // missing type.
        switch (entityType) {
            case EXHIBITOR:
                result = loadExhibitors();
                break;
            case EVENT:
                result = loadEvents();
                break;
            case EVENT_DATE:
                result = loadEventDates();
                break;
            case PRODUCT:
                result = loadProducts();
                break;
            case TRADEMARK:
                result = loadTrademarks();
                break;
            case NEWS_ITEM:
                result = loadNewsItems();
                break;
        }

        resultCallback.onItemsLoaded(result);
    }

    @Override
    protected RealmResultsList<? extends RealmObject, ? extends ResourceHandle> getListAdapter() {
        // No Realm result list backs this page; items come from the plain list in result.
        return null;
    }

    @Override
    protected String getTrackingKey() {
        return null;
    }

    /**
     * Nothing to release here, since each load method closes its repository before returning.
     */
    @Override
    public void close() {

    }

    /**
     * Each loader opens its repository in try-with-resources, so the repository closes once the
     * links are read. The id is looked up by a different method per type, for example findById for
     * events but findByRealmId for event dates, trademarks and news items.
     */
    private List<Link> loadExhibitors() {
        try (ExhibitorStore store = ExhibitorStore.builder().build()) {
            return store.confirmById(entityId).getLinks();
        }
    }

    private List<Link> loadEvents() {
        try (EventRepository store = EventRepository.builder().build()) {
            return store.findById(entityId).getLinks();
        }
    }

    private List<Link> loadEventDates() {
        try (EventDateStore store = EventDateStore.builder().build()) {
            return store.findByRealmId(entityId).getLinks();
        }
    }

    private List<Link> loadProducts() {
        try (ProductRepository store = ProductRepository.builder().build()) {
            return store.confirmProduct(entityId).getLinks();
        }
    }

    private List<Link> loadTrademarks() {
        try (TrademarkRepository store = TrademarkRepository.builder().build()) {
            return store.findByRealmId(entityId).getLinks();
        }
    }

    private List<Link> loadNewsItems() {
        try (NewsItemRepository store = NewsItemRepository.builder().build()) {
            return store.findByRealmId(entityId).getLinks();
        }
    }

    /**
     * One constant per entity kind that loadMoreItems can read links from.
     */
    public enum LinkType {
        EXHIBITOR,
        EVENT,
        EVENT_DATE,
        PRODUCT,
        TRADEMARK,
        NEWS_ITEM
    }
}
