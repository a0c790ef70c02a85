package de.elmenex.messeapp.core.favorites2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listengine.api.b_2;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.config.AppSettings;
import de.elmenex.messeapp.core.injection.LocalizedJson;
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

import e.a.d_2;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * A list page showing everything bound to one person, grouped into exhibitor, event, event date
 * and news sections. Set the person, and optionally a function, before loading.
 */
public class PersonFavoritesList extends ListPage<io.realm.f0> {

    private String person;
    private String personFunction;
    private EventDateStore dateSource;
    private ExhibitorStore exhibitorSource;
    private NewsItemRepository newsSource;
    private ExhibitorItemBinder exhibitorAdapter;
    private EventItemBinder eventDateAdapter;
    private EventItemBinder2 eventAdapter;
    private NewsItemBinder newsAdapter;
    private List<io.realm.f0> items;
    private int count;

    @Inject
    PersonFavoritesList(LocalizedJson json, AppSettings settings) {
        super(json, settings);
    }

    /**
     * Runs one query per item type that has ids and merges the results in map iteration order. The
     * count field is reset here and summed from each query, so it only reflects the latest call.
     */
    @NonNull
    private MergedRealmList buildResults(io.realm.w realm, Map<Class<?>, List<String>> filters) {
        count = 0;
        List lists = new ArrayList<>();
        for (Class<?> type : filters.keySet()) {
            List<String> values = filters.get(type);
            // An empty id list is skipped, so no query and no result list is added for that type.
            if (values.isEmpty()) {
                continue;
            }
            if (type == ExhibitorRecord.class) {
                RealmQuery<ExhibitorRecord> q = realm.e1(ExhibitorRecord.class);
                q.H("realmId", values.toArray(new String[values.size()]));
                // The count is taken before sorting and materializing, so a caller can read it
                // before the merged list's listener fires.
                count += q.g();
                q.a0("orderKey");
                lists.add(q.z());
            } else if (type == SectionPart.class) {
                RealmQuery<SectionPart> q = realm.e1(SectionPart.class);
                q.H("realmId", values.toArray(new String[values.size()]));
                count += q.g();
                q.a0("orderKey");
                lists.add(q.z());
            } else if (type == EventDate.class) {
                RealmQuery<EventDate> q = realm.e1(EventDate.class);
                q.H("realmId", values.toArray(new String[values.size()]));
                count += q.g();
                q.a0("orderKey");
                lists.add(q.z());
            } else if (type == NewsItem.class) {
                RealmQuery<NewsItem> q = realm.e1(NewsItem.class);
                q.H("realmId", values.toArray(new String[values.size()]));
                count += q.g();
                q.a0("orderKey");
                lists.add(q.z());
            }

        }

        return new MergedRealmList(lists);
    }

    @Override
    public void setItemCounter(b_2 counter) {
        // Every item gets a section title from its type. FORCE_SECTIONS keeps the headers even
        // when only one type is present.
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
            // An unknown type falls into a section with an empty title instead of failing.
            return "";
        }, ListUtils.SectionMode.FORCE_SECTIONS);
    }

    @Override
    public int getLayoutRes(Class<? extends io.realm.f0> item) {
        // Uses isAssignableFrom so that subclasses of the model types also resolve to the matching
        // binder.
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

        // Only the four types built in buildResults can show up here.
        throw new IllegalArgumentException("unsupported item class: " + item);
    }

    @Override
    public boolean hasMoreItems() {
        return false;
    }

    /**
     * The stores and binders are rebuilt here on every call. They must exist before any bind or
     * layout method runs, or those methods hit null fields.
     */
    @Override
    public void clearItems() {
        io.realm.w realm = getActivity2().getRealm();
        io.realm.w cacheRealm = getActivity2().getCacheRealm();
        ExhibitorStore.Builder exhibitorBuilder = ExhibitorStore.builder();
        exhibitorBuilder.realm(realm);
        exhibitorBuilder.cacheRealm(cacheRealm);
        exhibitorSource = exhibitorBuilder.build();
        EventDateStore.Builder eventDateBuilder = EventDateStore.builder();
        eventDateBuilder.setRealm(realm);
        eventDateBuilder.setCacheRealm(cacheRealm);
        dateSource = eventDateBuilder.build();
        NewsItemRepository.Builder newsBuilder = NewsItemRepository.builder();
        newsBuilder.withRealm(realm);
        newsBuilder.withSourceRealm(cacheRealm);
        newsSource = newsBuilder.build();
        exhibitorAdapter = new ExhibitorItemBinder(listConfig, exhibitorSource);
        eventAdapter = new EventItemBinder2(listConfig);
        eventDateAdapter = new EventItemBinder(listConfig, dateSource);
        newsAdapter = new NewsItemBinder(listConfig, newsSource);
    }

    /**
     * Closes the stores opened in clearItems. Calling this before clearItems throws on the null
     * fields.
     */
    @Override
    public void close() {
        exhibitorSource.close();
        dateSource.close();
        newsSource.close();
    }

    @Override
    public void bindView(View v, io.realm.f0 item) {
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
    public int getIdFor(EntryListBuilder builder, io.realm.f0 item) {
        if (item instanceof ExhibitorRecord) {
            return exhibitorAdapter.getOptions(builder, (ExhibitorRecord)item);
        } else if (item instanceof SectionPart) {
            // Event sections add no options, unlike the other types.
            return 0;
        } else if (item instanceof EventDate) {
            return eventDateAdapter.addOptions(builder, (EventDate)item);
        } else if (item instanceof NewsItem) {
            return newsAdapter.addOptionMenu(builder, (NewsItem)item);
        }
        return 0;
    }

    @Override
    public void onItemClick(View v, io.realm.f0 item) {
        if (item instanceof ExhibitorRecord) {
            exhibitorAdapter.bindItemView(v, (ExhibitorRecord)item);
        } else if (item instanceof SectionPart) {
            eventAdapter.onItemClick(v, (SectionPart)item);
        } else if (item instanceof EventDate) {
            eventDateAdapter.openDetail(v, (EventDate)item);
        } else if (item instanceof NewsItem) {
            newsAdapter.onItemClick(v, (NewsItem)item);
        }
    }

    @Override
    public void bindItem(int position, io.realm.f0 item, SectionedListAdapter.ItemUpdateCallback callback) {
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
    protected RealmResultsList<? extends io.realm.f0, ? extends d.a.a.a.a.d_2> getListAdapter() {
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

    /**
     * Gathers ids from every binding of the person, narrowed by function when one is set, then
     * queries each type. Ids from several bindings are appended, so duplicates can occur.
     */
    @Override
    public void loadMoreItems(d.a.b.a.c.g.a.a_2<io.realm.f0> handler, @Nullable String filter) {
        io.realm.w realm = getActivity2().getRealm();
        Map<Class<?>, List<String>> references = new HashMap<>();
        RealmQuery<PersonBinding> query = realm.e1(PersonBinding.class);
        // A null person still runs the query with a null value.
        query.r(ListUtils.joinPath("person", "realmId"), person);
        if (personFunction != null) {
            query.r(ListUtils.joinPath("personFunction", "realmId"), personFunction);
        }
        // An empty lookup for every type is registered on the first binding. With no bindings the
        // map stays empty, the merged list is empty and count stays 0.
        for (PersonBinding binding : query.y()) {
            List<String> exhibitorIds = references.get(ExhibitorRecord.class);
            if (exhibitorIds == null) {
                exhibitorIds = new ArrayList<>();
                references.put(ExhibitorRecord.class, exhibitorIds);
            }
            exhibitorIds.addAll(d_2.s(binding.getProductList()).v(ExhibitorRecord::getId).E().c());
            List<String> eventIds = references.get(SectionPart.class);
            if (eventIds == null) {
                eventIds = new ArrayList<>();
                references.put(SectionPart.class, eventIds);
            }
            eventIds.addAll(d_2.s(binding.getPersonList()).v(SectionPart::getId).E().c());
            List<String> dateIds = references.get(EventDate.class);
            if (dateIds == null) {
                dateIds = new ArrayList<>();
                references.put(EventDate.class, dateIds);
            }
            dateIds.addAll(d_2.s(binding.getFunctionList()).v(EventDate::getId).E().c());
            List<String> newsIds = references.get(NewsItem.class);
            if (newsIds == null) {
                newsIds = new ArrayList<>();
                references.put(NewsItem.class, newsIds);
            }
            newsIds.addAll(d_2.s(binding.getItemList()).v(NewsItem::getId).E().c());
        }

        // Items are replaced on every listener call, so later size reads follow the live results.
        buildResults(realm, references).setListener(realmResults -> {
            items = realmResults;
            // The handler is null when this is called from getSortOrder.
            if (handler != null) {
                handler.b(realmResults);
            }
        });
    }

    @Override
    public int getSortOrder() {
        // Before any load has delivered items, this starts one and returns the count summed during
        // query building. Example: 3 exhibitors and 2 news items give 5.
        if (items == null) {
            loadMoreItems(null, null);
            return count;
        }
        return items.size();
    }
}
