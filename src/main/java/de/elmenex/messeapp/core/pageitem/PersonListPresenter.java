/*
 * Shows everything linked to one person in one function as a single list of mixed Realm objects:
 * exhibitors, SectionPart entries, event dates and news items. clearItems must run first, because
 * it opens one store per content type on the activity's main and cache Realms and builds one
 * binder per type. loadMoreItems then finds the PersonBinding for the two ids, runs four async
 * queries on it and merges the results. Each list the merge reports is kept for counting and
 * passed to the callback. Layout, binding and clicks are routed by item class to the matching
 * binder, and close releases the four stores.
 */
package de.elmenex.messeapp.core.pageitem;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.store.ResourceHandle;
import app.listengine.api.ItemCounter;
import app.listengine.api.ListEngine;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.list.MergedRealmList;
import de.elmenex.messeapp.core.list.adapters.EventItemBinder;
import de.elmenex.messeapp.core.list.adapters.EventItemBinder2;
import de.elmenex.messeapp.core.list.adapters.ExhibitorItemBinder;
import de.elmenex.messeapp.core.list.adapters.NewsItemBinder;
import de.elmenex.messeapp.core.list.query.RealmResultsList;
import de.elmenex.messeapp.core.realm.model.EventDate;
import de.elmenex.messeapp.core.realm.model.EventDateStore;
import de.elmenex.messeapp.core.realm.model.EventRepository;
import de.elmenex.messeapp.core.realm.model.SectionPart;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.exhibitor.ExhibitorStore;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.model.news.NewsItemRepository;
import de.elmenex.messeapp.core.model.storage.PersonBinding;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PersonListPresenter extends ListPage<RealmObject> {
    /**
     * Stores opened in clearItems and closed in close(); they are null until clearItems has run.
     */
    private ExhibitorStore exhibitorRealm;
    private EventRepository productRealm;
    private EventDateStore trademarkRealm;
    private NewsItemRepository newsRealm;

    /**
     * One binder per item class; getLayoutRes, bindView and onItemClick dispatch to them, so all
     * four must exist before any of those calls.
     */
    private ExhibitorItemBinder exhibitorAdapter;
    private EventItemBinder2 productAdapter;
    private EventItemBinder trademarkAdapter;
    private NewsItemBinder newsAdapter;

    /**
     * Last list reported by the merged query listener; it is null until that listener first fires.
     */
    private List<RealmObject> items;

    /**
     * Both ids are set by PersonListPageBuilder before the page is used and together select the
     * PersonBinding in queryItems.
     */
    private String personId;
    private String personFunctionId;

    @Inject
    PersonListPresenter(PageManager pageManager, AppSettings appSettings) {
        super(pageManager, appSettings);
    }

    @NonNull
    private MergedRealmList queryItems(Realm realm) {
        // Raw List because the four query results have different element types; they are added in
        // a fixed order of exhibitors, SectionPart entries, event dates and news items.
        List lists = new ArrayList<>();
        // One binding row exists per person and function, so matching its id keeps person and
        // function on the same binding; each sublist is sorted by orderKey.
        PersonBinding binding = realm.where(PersonBinding.class)
                .equalTo(ListUtils.joinPath("person", "realmId"), personId)
                .equalTo(ListUtils.joinPath("personFunction", "realmId"), personFunctionId)
                .findFirst();
        // When no binding matches, the id is null, and all four queries still run with a null
        // realmId.
        String bindingId = binding == null ? null : binding.getRealmId();
        RealmQuery<ExhibitorRecord> exhibitorQuery = realm.where(ExhibitorRecord.class);
        // Filters on the realmId reached through personBindings, using the binding id found above.
        exhibitorQuery.equalTo(ListUtils.joinPath("personBindings", "realmId"), bindingId);
        exhibitorQuery.sort("orderKey");
        // findAllAsync returns at once and fills in later, so results are only usable once the
        // merged list reports them.
        lists.add(exhibitorQuery.findAllAsync());

        RealmQuery<SectionPart> sectionQuery = realm.where(SectionPart.class);
        sectionQuery.equalTo(ListUtils.joinPath("personBindings", "realmId"), bindingId);
        sectionQuery.sort("orderKey");
        lists.add(sectionQuery.findAllAsync());

        RealmQuery<EventDate> eventDateQuery = realm.where(EventDate.class);
        eventDateQuery.equalTo(ListUtils.joinPath("personBindings", "realmId"), bindingId);
        eventDateQuery.sort("orderKey");
        lists.add(eventDateQuery.findAllAsync());

        RealmQuery<NewsItem> newsItemQuery = realm.where(NewsItem.class);
        newsItemQuery.equalTo(ListUtils.joinPath("personBindings", "realmId"), bindingId);
        newsItemQuery.sort("orderKey");
        lists.add(newsItemQuery.findAllAsync());

        return new MergedRealmList(lists);
    }

    @Override
    public boolean hasMoreItems() {
        return false;
    }

    @Override
    public void setItemCounter(ItemCounter itemCounter) {
        // Requires a completed load, because items is null until the listener in loadMoreItems has
        // fired.
        itemCounter.baseCount = items.size();
    }

    @Override
    public int getLayoutRes(Class<? extends RealmObject> itemClass) {
        // isAssignableFrom also matches subclasses of each model, and the first check that matches
        // decides the layout.
        if (ExhibitorRecord.class.isAssignableFrom(itemClass)) {
            return exhibitorAdapter.getLayoutRes();
        }
        if (SectionPart.class.isAssignableFrom(itemClass)) {
            return productAdapter.getLayoutRes();
        }
        if (EventDate.class.isAssignableFrom(itemClass)) {
            return trademarkAdapter.getLayoutRes();
        }
        if (NewsItem.class.isAssignableFrom(itemClass)) {
            return newsAdapter.getLayoutRes();
        }

        throw new IllegalArgumentException("unsupported item class: " + itemClass);
    }

    @Override
    public void clearItems() {
        // The main and cache Realms both come from getActivity2(), and each of the four stores
        // below gets the same pair.
        Realm currentThreadRealm = getActivity2().getRealm();
        Realm currentThreadCacheRealm = getActivity2().getCacheRealm();
        ExhibitorStore.Builder exhibitorBuilder = ExhibitorStore.builder();
        exhibitorBuilder.realm(currentThreadRealm);
        exhibitorBuilder.cacheRealm(currentThreadCacheRealm);
        exhibitorRealm = exhibitorBuilder.build();
        EventRepository.EventBuilder productBuilder = EventRepository.builder();
        productBuilder.setRealm(currentThreadRealm);
        productBuilder.setCacheRealm(currentThreadCacheRealm);
        productRealm = productBuilder.build();
        EventDateStore.Builder trademarkBuilder = EventDateStore.builder();
        trademarkBuilder.setRealm(currentThreadRealm);
        trademarkBuilder.setCacheRealm(currentThreadCacheRealm);
        trademarkRealm = trademarkBuilder.build();
        NewsItemRepository.NewsItemRepositoryBuilder newsRealmBuilder = NewsItemRepository.builder();
        newsRealmBuilder.withRealm(currentThreadRealm);
        newsRealmBuilder.withSourceRealm(currentThreadCacheRealm);
        newsRealm = newsRealmBuilder.build();

        // productAdapter is the only binder built without a store; listConfig is inherited rather
        // than declared here.
        exhibitorAdapter = new ExhibitorItemBinder(listConfig, exhibitorRealm);
        productAdapter = new EventItemBinder2(listConfig);
        trademarkAdapter = new EventItemBinder(listConfig, trademarkRealm);
        newsAdapter = new NewsItemBinder(listConfig, newsRealm);
    }

    @Override
    public void close() {
        // Closes the four stores that clearItems opened; calling it before clearItems would reach
        // null fields.
        exhibitorRealm.close();
        productRealm.close();
        trademarkRealm.close();
        newsRealm.close();
    }

    @Override
    public void bindView(View view, RealmObject item) {
        // Checks run in the same order as getLayoutRes, so each item gets the layout and the
        // binder of the same type.
        if (item instanceof ExhibitorRecord) {
            exhibitorAdapter.bindView(view, (ExhibitorRecord) item);
        } else if (item instanceof SectionPart) {
            productAdapter.bindView(view, (SectionPart) item);
        } else if (item instanceof EventDate) {
            trademarkAdapter.bindEvent(view, (EventDate) item);
        } else if (item instanceof NewsItem) {
            newsAdapter.bindView(view, (NewsItem) item);
        } else {
            throw new IllegalArgumentException("unsupported item class: " + item.getClass());
        }
    }

    @Override
    public void onItemClick(View view, RealmObject item) {
        if (item instanceof ExhibitorRecord) {
            exhibitorAdapter.onClick(view, (ExhibitorRecord) item);
        } else if (item instanceof SectionPart) {
            productAdapter.onItemClick(view, (SectionPart) item);
        } else if (item instanceof EventDate) {
            trademarkAdapter.openDetail(view, (EventDate) item);
        } else if (item instanceof NewsItem) {
            newsAdapter.onItemClick(view, (NewsItem) item);
        }
    }

    void setPersonFunctionId(String personFunctionId) {
        this.personFunctionId = personFunctionId;
    }

    void setPersonId(String personId) {
        this.personId = personId;
    }

    @Override
    public void loadMoreItems(ListEngine.ListCallback<RealmObject> callback, @Nullable String key) {
        // Each call runs fresh queries on the activity's Realm; key is unused because everything
        // loads at once.
        MergedRealmList mergedList = queryItems(getActivity2().getRealm());
        mergedList.setListener(list -> {
            // items is replaced on every report, so setItemCounter counts the latest delivered
            // list.
            items = list;
            callback.onItemsLoaded(list);
        });
    }

    @Override
    protected RealmResultsList<? extends RealmObject, ? extends ResourceHandle> getListAdapter() {
        return null;
    }

    @Override
    protected String getTrackingKey() {
        return null;
    }
}
