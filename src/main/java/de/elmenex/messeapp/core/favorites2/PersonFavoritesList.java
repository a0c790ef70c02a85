/*
 * Shows one list of the ExhibitorRecord, SectionPart, EventDate and NewsItem records linked to a
 * person through PersonBinding records, optionally narrowed to one person function. clearItems
 * must run first, because it builds the stores and the four binders that the layout, bind, click,
 * option and swipe methods dispatch to by item type, and the stores are what close releases.
 * loadMoreItems collects ids per type from the bindings. buildResults turns those ids into sorted
 * async queries merged into one list, which the listener stores in items.
 */
package de.elmenex.messeapp.core.favorites2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listengine.api.ItemCounter;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.list.MergedRealmList;
import de.elmenex.messeapp.core.list.adapters.EventItemBinder;
import de.elmenex.messeapp.core.list.adapters.EventItemBinder2;
import de.elmenex.messeapp.core.list.adapters.ExhibitorItemBinder;
import de.elmenex.messeapp.core.list.adapters.NewsItemBinder;
import de.elmenex.messeapp.core.list.query.RealmResultsList;
import de.elmenex.messeapp.core.realm.model.EventDate;
import de.elmenex.messeapp.core.realm.model.EventDateStore;
import de.elmenex.messeapp.core.realm.model.SectionPart;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.exhibitor.ExhibitorStore;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.model.news.NewsItemRepository;
import de.elmenex.messeapp.core.model.storage.PersonBinding;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.module.android.listengine.recycler.EntryListBuilder;
import de.elmenex.module.android.listengine.recycler.SectionedListAdapter;

import io.reactivex.Observable;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PersonFavoritesList extends ListPage<io.realm.RealmObject> {

    /**
     * Matched against person.realmId of each PersonBinding; the builder sets it before any load.
     */
    private String person;
    /**
     * When non-null it further narrows the bindings by personFunction.realmId; null matches any
     * function.
     */
    private String personFunction;
    private EventDateStore dateSource;
    private ExhibitorStore exhibitorSource;
    private NewsItemRepository newsSource;
    private ExhibitorItemBinder exhibitorAdapter;
    private EventItemBinder eventDateAdapter;
    private EventItemBinder2 eventAdapter;
    private NewsItemBinder newsAdapter;
    /**
     * Null until the first async load delivers results; getSortOrder checks this to decide whether
     * to start a load.
     */
    private List<io.realm.RealmObject> items;
    /**
     * Total matches counted synchronously in buildResults, available before the async results
     * arrive.
     */
    private int count;

    @Inject
    PersonFavoritesList(PageManager json, AppSettings settings) {
        super(json, settings);
    }

    @NonNull
    private MergedRealmList buildResults(io.realm.Realm realm, Map<Class<?>, List<String>> filters) {
        // Reset so that a repeated load reports the current total instead of adding to the
        // previous one.
        count = 0;
        List lists = new ArrayList<>();
        for (Class<?> type : filters.keySet()) {
            List<String> values = filters.get(type);
            // Skips types whose bindings referenced no records, so no query runs with an empty id
            // set.
            if (values.isEmpty()) {
                continue;
            }
            if (type == ExhibitorRecord.class) {
                RealmQuery<ExhibitorRecord> q = realm.where(ExhibitorRecord.class);
                // Duplicate ids only repeat a value in the filter; each record still matches once,
                // so ids [a, a] count 1.
                q.in("realmId", values.toArray(new String[values.size()]));
                // count() runs synchronously, before the sort and the async fetch, so count is
                // final when buildResults returns even though the results arrive later.
                count += q.count();
                q.sort("orderKey");
                lists.add(q.findAllAsync());
            } else if (type == SectionPart.class) {
                RealmQuery<SectionPart> q = realm.where(SectionPart.class);
                q.in("realmId", values.toArray(new String[values.size()]));
                count += q.count();
                q.sort("orderKey");
                lists.add(q.findAllAsync());
            } else if (type == EventDate.class) {
                RealmQuery<EventDate> q = realm.where(EventDate.class);
                q.in("realmId", values.toArray(new String[values.size()]));
                count += q.count();
                q.sort("orderKey");
                lists.add(q.findAllAsync());
            } else if (type == NewsItem.class) {
                RealmQuery<NewsItem> q = realm.where(NewsItem.class);
                q.in("realmId", values.toArray(new String[values.size()]));
                count += q.count();
                q.sort("orderKey");
                lists.add(q.findAllAsync());
            }

        }

        return new MergedRealmList(lists);
    }

    @Override
    public void setItemCounter(ItemCounter counter) {
        ListUtils.groupIntoSectionsWithMode(counter, items, item -> {
            if (item instanceof ExhibitorRecord) {
                return AppUtils.getString(StringResourceIds.fav_exhibitors);
            } else if (item instanceof SectionPart) {
                return AppUtils.getString(StringResourceIds.detail_block_list_events);
            } else if (item instanceof EventDate) {
                return AppUtils.getString(StringResourceIds.fav_dates);
            } else if (item instanceof NewsItem) {
                return AppUtils.getString(StringResourceIds.btn_news);
            }
            return "";
        }, ListUtils.SectionMode.FORCE_SECTIONS);
    }

    @Override
    public int getLayoutRes(Class<? extends io.realm.RealmObject> item) {
        if (ExhibitorRecord.class.isAssignableFrom(item)) {
            return exhibitorAdapter.getLayoutRes();
        }
        if (SectionPart.class.isAssignableFrom(item)) {
            return eventAdapter.getLayoutRes();
        }
        if (EventDate.class.isAssignableFrom(item)) {
            return eventDateAdapter.getLayoutRes();
        }
        if (NewsItem.class.isAssignableFrom(item)) {
            return newsAdapter.getLayoutRes();
        }

        throw new IllegalArgumentException("unsupported item class: " + item);
    }

    @Override
    public boolean hasMoreItems() {
        return false;
    }

    @Override
    public void clearItems() {
        io.realm.Realm realm = getActivity2().getRealm();
        io.realm.Realm cacheRealm = getActivity2().getCacheRealm();
        ExhibitorStore.Builder exhibitorBuilder = ExhibitorStore.builder();
        exhibitorBuilder.realm(realm);
        exhibitorBuilder.cacheRealm(cacheRealm);
        exhibitorSource = exhibitorBuilder.build();
        EventDateStore.Builder eventDateBuilder = EventDateStore.builder();
        eventDateBuilder.setRealm(realm);
        eventDateBuilder.setCacheRealm(cacheRealm);
        dateSource = eventDateBuilder.build();
        NewsItemRepository.NewsItemRepositoryBuilder newsBuilder = NewsItemRepository.builder();
        newsBuilder.withRealm(realm);
        newsBuilder.withSourceRealm(cacheRealm);
        newsSource = newsBuilder.build();
        exhibitorAdapter = new ExhibitorItemBinder(listConfig, exhibitorSource);
        eventAdapter = new EventItemBinder2(listConfig);
        eventDateAdapter = new EventItemBinder(listConfig, dateSource);
        newsAdapter = new NewsItemBinder(listConfig, newsSource);
    }

    @Override
    public void close() {
        exhibitorSource.close();
        dateSource.close();
        newsSource.close();
    }

    @Override
    public void bindView(View v, io.realm.RealmObject item) {
        if (item instanceof ExhibitorRecord) {
            exhibitorAdapter.bindItem(v, (ExhibitorRecord)item);
        } else if (item instanceof SectionPart) {
            eventAdapter.bindView(v, (SectionPart)item);
        } else if (item instanceof EventDate) {
            eventDateAdapter.bindEvent(v, (EventDate)item);
        } else if (item instanceof NewsItem) {
            newsAdapter.bindView(v, (NewsItem)item);
        } else {
            throw new IllegalArgumentException("unsupported item class: " + item.getClass());
        }
    }

    @Override
    public int getIdFor(EntryListBuilder builder, io.realm.RealmObject item) {
        if (item instanceof ExhibitorRecord) {
            return exhibitorAdapter.getOptions(builder, (ExhibitorRecord)item);
        } else if (item instanceof SectionPart) {
            return 0;
        } else if (item instanceof EventDate) {
            return eventDateAdapter.addOptions(builder, (EventDate)item);
        } else if (item instanceof NewsItem) {
            return newsAdapter.addOptionMenu(builder, (NewsItem)item);
        }
        return 0;
    }

    @Override
    public void onItemClick(View v, io.realm.RealmObject item) {
        if (item instanceof ExhibitorRecord) {
            exhibitorAdapter.onClick(v, (ExhibitorRecord)item);
        } else if (item instanceof SectionPart) {
            eventAdapter.onItemClick(v, (SectionPart)item);
        } else if (item instanceof EventDate) {
            eventDateAdapter.openDetail(v, (EventDate)item);
        } else if (item instanceof NewsItem) {
            newsAdapter.onItemClick(v, (NewsItem)item);
        }
    }

    @Override
    public void bindItem(int position, io.realm.RealmObject item, SectionedListAdapter.ItemUpdateCallback callback) {
        if (item instanceof ExhibitorRecord) {
            exhibitorAdapter.handleOptionClick(position, (ExhibitorRecord)item, callback);
        } else if (item instanceof SectionPart) {

        } else if (item instanceof EventDate) {
            eventDateAdapter.toggleFavorite(position, (EventDate)item, callback);
        } else if (item instanceof NewsItem) {
            newsAdapter.onSwipeAction(position, (NewsItem)item, callback);
        }
    }

    @Override
    protected RealmResultsList<? extends io.realm.RealmObject, ? extends app.store.ResourceHandle> getListAdapter() {
        return null;
    }

    @Override
    protected String getTrackingKey() {
        return "";
    }

    void setPersonFunction(String personFunction) {
        this.personFunction = personFunction;
    }

    void setPerson(String person) {
        this.person = person;
    }

    @Override
    public void loadMoreItems(app.listengine.api.ListEngine.ListCallback<io.realm.RealmObject> handler, @Nullable String filter) {
        io.realm.Realm realm = getActivity2().getRealm();
        Map<Class<?>, List<String>> references = new HashMap<>();
        RealmQuery<PersonBinding> query = realm.where(PersonBinding.class);
        query.equalTo(ListUtils.joinPath("person", "realmId"), person);
        if (personFunction != null) {
            query.equalTo(ListUtils.joinPath("personFunction", "realmId"), personFunction);
        }
        // With no matching bindings the map stays empty, so buildResults runs no queries and count
        // ends at 0.
        for (PersonBinding binding : query.findAll()) {
            List<String> exhibitorIds = references.get(ExhibitorRecord.class);
            // The lists are created on the first binding, so once any binding matches, all four
            // keys exist; buildResults then skips the lists that stayed empty.
            if (exhibitorIds == null) {
                exhibitorIds = new ArrayList<>();
                references.put(ExhibitorRecord.class, exhibitorIds);
            }
            // fromIterable over an in-memory list completes on the calling thread, so blockingGet
            // returns at once; ids from every binding are appended, so the same id can appear more
            // than once.
            exhibitorIds.addAll(Observable.fromIterable(binding.getProductList()).map(ExhibitorRecord::getId).toList().blockingGet());
            List<String> eventIds = references.get(SectionPart.class);
            if (eventIds == null) {
                eventIds = new ArrayList<>();
                references.put(SectionPart.class, eventIds);
            }
            eventIds.addAll(Observable.fromIterable(binding.getPersonList()).map(SectionPart::getId).toList().blockingGet());
            List<String> dateIds = references.get(EventDate.class);
            if (dateIds == null) {
                dateIds = new ArrayList<>();
                references.put(EventDate.class, dateIds);
            }
            dateIds.addAll(Observable.fromIterable(binding.getFunctionList()).map(EventDate::getId).toList().blockingGet());
            List<String> newsIds = references.get(NewsItem.class);
            if (newsIds == null) {
                newsIds = new ArrayList<>();
                references.put(NewsItem.class, newsIds);
            }
            newsIds.addAll(Observable.fromIterable(binding.getItemList()).map(NewsItem::getId).toList().blockingGet());
        }

        // The listener stores the merged results before notifying handler, which is null when
        // getSortOrder starts the load.
        buildResults(realm, references).setListener(realmResults -> {
            items = realmResults;
            if (handler != null) {
                handler.onItemsLoaded(realmResults);
            }
        });
    }

    @Override
    public int getSortOrder() {
        if (items == null) {
            loadMoreItems(null, null);
            return count;
        }
        return items.size();
    }
}
