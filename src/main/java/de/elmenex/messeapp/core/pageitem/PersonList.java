/*
 * Provides a list page of Person records read from Realm. It can be limited to the user's
 * favorites and to persons linked to given ids. A builder sets filterIds and favoritesOnly after
 * construction. Then clearItems must open realmAdapter and listHelper before any query or binding,
 * and close releases the adapter. Loading builds a QueryConfig whose modifier adds the favorites,
 * match-profile and id conditions, and the wrapped results go to the list callback. Binding,
 * clicks, swipes, layouts and decorations are passed to listHelper, while favoritesOnly switches
 * titles, icons, messages and tracking keys.
 */
package de.elmenex.messeapp.core.pageitem;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listengine.api.ItemCounter;
import app.listengine.api.ListEngine.ListCallback;
import app.util.StringUtils;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.list.MergedRealmList2;
import de.elmenex.messeapp.core.list.SortSpec;
import de.elmenex.messeapp.core.list.adapters.PersonItemBinder;
import de.elmenex.messeapp.core.list.query.QueryConfig;
import de.elmenex.messeapp.core.list.query.RealmResultsList;
import de.elmenex.messeapp.core.match.UserProfileStore;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.model.storage.Person;
import de.elmenex.messeapp.core.model.storage.PersonRepository;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.module.android.bannerengine.BannerConfig;
import de.elmenex.module.android.listengine.recycler.EntryListBuilder;
import de.elmenex.module.android.listengine.recycler.Insets;
import de.elmenex.module.android.listengine.recycler.SectionedListAdapter;

import io.reactivex.functions.Function;

import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class PersonList extends ListPage<Person>
{
    public enum EntityType
    {
        EVENT,
        EVENT_DATE,
        EXHIBITOR,
        NEWS_ITEM,
        PERSON,
    }

    /**
     * Handles layout, binding, clicks, swipes and menus; created together with realmAdapter in
     * clearItems and null before that.
     */
    protected PersonItemBinder listHelper;
    /**
     * Realm-backed result source; non-null only between clearItems and close, and getSortOrder
     * opens a temporary one when it is null.
     */
    protected RealmResultsList<Person, PersonRepository> realmAdapter;
    /**
     * Filter ids per kind, set by the builder; queries and getNoDataMessage read it directly, so
     * it must be set before either runs.
     */
    private Map<IdFilterKind, String[]> filterIds;
    private boolean favoritesOnly;

    @Inject
    PersonList(PageManager fragment, AppSettings config, UserProfileStore match)
    {
        super(fragment, config);
        // favoritesOnly is still false here, so the search bar starts hidden until
        // setFavoritesOnly recomputes the same rule.
        this.showSearchBar = !AppConfig.getInstance().showContactForm && favoritesOnly;
    }

    /**
     * Check for additional filter constraints.
     */
    private void applyFilters(RealmQuery<Person> realmQuery)
    {
        // Each kind present adds one in() condition on a linked path, and Realm ANDs chained
        // conditions. A person must therefore match every present kind but only one id within each
        // kind. Example: EVENT_IDS {a,b} plus EXHIBITOR_IDS {x} keeps persons bound to event a or
        // b and also to exhibitor x. Kinds absent from the map add nothing.
        if(filterIds.containsKey(IdFilterKind.MATCH_CATEGORY_IDS))
        {
            realmQuery.in(ListUtils.joinPath("matchCategoryBindings",
                                             "category",
                                             "categoryId"),
                          filterIds.get(IdFilterKind.MATCH_CATEGORY_IDS));
        }
        if(filterIds.containsKey(IdFilterKind.EVENT_DATE_CATEGORY_IDS))
        {
            realmQuery.in(ListUtils.joinPath("personBindings",
                                             "eventDates",
                                             "categoryBindings",
                                             "category",
                                             "categoryId"),
                          filterIds.get(IdFilterKind.EVENT_DATE_CATEGORY_IDS));
        }
        if(filterIds.containsKey(IdFilterKind.EVENT_IDS))
        {
            realmQuery.in(ListUtils.joinPath("personBindings",
                                             "events",
                                             "realmId"),
                          filterIds.get(IdFilterKind.EVENT_IDS));
        }
        if(filterIds.containsKey(IdFilterKind.EVENT_DATE_IDS))
        {
            realmQuery.in(ListUtils.joinPath("personBindings",
                                             "eventDates",
                                             "realmId"),
                          filterIds.get(IdFilterKind.EVENT_DATE_IDS));
        }
        if(filterIds.containsKey(IdFilterKind.EXHIBITOR_IDS))
        {
            realmQuery.in(ListUtils.joinPath("personBindings",
                                             "exhibitors",
                                             "realmId"),
                          filterIds.get(IdFilterKind.EXHIBITOR_IDS));
        }
        if(filterIds.containsKey(IdFilterKind.NEWS_ITEM_IDS))
        {
            realmQuery.in(ListUtils.joinPath("personBindings",
                                             "newsItems",
                                             "realmId"),
                          filterIds.get(IdFilterKind.NEWS_ITEM_IDS));
        }
        if(filterIds.containsKey(IdFilterKind.PERSON_FUNCTION_IDS))
        {
            realmQuery.in(ListUtils.joinPath("personBindings",
                                             "personFunction",
                                             "realmId"),
                          filterIds.get(IdFilterKind.PERSON_FUNCTION_IDS));
        }
    }

    /**
     * The lambda reads favoritesOnly and filterIds when it runs, not when it is created, so setter
     * calls made after this point still take effect.
     */
    private Function<RealmQuery<Person>, RealmQuery<Person>> createQueryModifier()
    {
        return query -> {
            if(favoritesOnly) {
                // Favorite ids come from the adapter's background realm, so realmAdapter must be
                // open whenever the modifier runs.
                final String[] favIds = UserContentUtils.getFavoriteIds(realmAdapter.getBackgroundRealm(), UserContentType.PERSON);
                // no favorites stored: nothing to query
                if(favIds.length <= 0) {
                    return null;
                }
                query.in("realmId", favIds);
            }

            // Match profiles are excluded in both favorites mode and the full list.
            query.equalTo("isMatchProfile", Boolean.FALSE);

            applyFilters(query);
            return query;
        };
    }

    /**
     * Builds a new set on each call with eight paths: four fields on the person itself and the
     * same four reached through relatedPerson, so a search also hits persons whose related person
     * matches.
     */
    public static Set<String> searchFieldNames()
    {
        HashSet<String> searchFields = new HashSet<>();
        searchFields.add("lowerCaseSearchString");
        searchFields.add("displayName");
        searchFields.add("company");
        searchFields.add("function");

        String relatedPerson = "relatedPerson";
        searchFields.add(UserContentUtils.joinWithDots(relatedPerson, "lowerCaseSearchString"));
        searchFields.add(UserContentUtils.joinWithDots(relatedPerson, "displayName"));
        searchFields.add(UserContentUtils.joinWithDots(relatedPerson, "company"));
        searchFields.add(UserContentUtils.joinWithDots(relatedPerson, "function"));
        return searchFields;
    }

    @Override
    public void setItemCounter(ItemCounter counter)
    {
        // Sections are keyed by the upper-cased first character of orderKey, e.g. orderKey "meyer"
        // gives section "M"; orderKey must be non-empty for charAt(0).
        realmAdapter.decorate(counter, item -> {
            String orderKey = item.getOrderKey();
            return String.valueOf(orderKey.charAt(0)).toUpperCase();
        });
    }

    @Override
    public BannerConfig getEmptyComponent()
    {
        // Banner tab names are filled lazily from listTemplateName, e.g.
        // "person_list_SponsorSandwichBanner" outside favorites mode; a name already set is kept.
        if(bannerTab == null)
        {
            bannerTab = listTemplateName() + "_SponsorSandwichBanner";
        }
        return super.getEmptyComponent();
    }

    @Override
    public BannerConfig getHeaderComponent()
    {
        if(this.mainTab == null)
        {
            // Same lazy rule for the header, e.g. "person_list_SponsorSplashscreen" outside
            // favorites mode.
            this.mainTab = listTemplateName() + "_SponsorSplashscreen";
        }
        return super.getHeaderComponent();
    }

    @Override
    public BannerConfig getFooterComponent()
    {
        if(this.sponsorTab == null)
        {
            this.sponsorTab = listTemplateName() + "_SponsorTabBar";
        }
        return super.getFooterComponent();
    }

    @Override
    public int getLayoutRes(Class<? extends Person> type)
    {
        return listHelper.getLayoutRes();
    }

    @Override
    protected RealmResultsList<Person, PersonRepository> getListAdapter()
    {
        return realmAdapter;
    }

    @Override
    public int getDrawableRes(Class<? extends Person> type)
    {
        // Returns 0 instead of the inherited drawable when showFacebook is off.
        return AppConfig.getInstance().showFacebook ? super.getDrawableRes(type) : 0;
    }

    @Override
    public int getEmptyIconRes()
    {
        if(favoritesOnly)
        {
            return DrawableResources.ic_action_favorites_selected;
        }
        return super.getEmptyIconRes();
    }

    @Override
    protected String getTrackingKey()
    {
        if(favoritesOnly)
        {
            // Fills the favorites route template with "person", the same string listTemplateName
            // returns in favorites mode.
            return StringUtils.format(AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "person");
        }
        else
        {
            return AnalyticsTracker.PageRoute.PERSON_LIST.toString();
        }
    }

    @NonNull
    protected String listTemplateName()
    {
        if(this.favoritesOnly)
        {
            return StringUtils.format(AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "person");
        }
        else
        {
            return "person_list";
        }
    }

    @Override
    public String getNoDataMessage()
    {
        // Favorites mode takes precedence over a match-category filter when choosing the message.
        if(favoritesOnly)
        {
            return AppUtils.getString(StringResourceIds.empty_list_person_favorites);
        }
        else if(filterIds.containsKey(IdFilterKind.MATCH_CATEGORY_IDS))
        {
            return AppUtils.getString(StringResourceIds.empty_list_match_category_persons);
        }
        return super.getNoDataMessage();
    }

    @Override
    public String getTitle()
    {
        if(!favoritesOnly)
        {
            return super.getTitle();
        }

        // getSortOrder returns the number of matching items, so a favorites title reads e.g.
        // "<title> (3)", while a count of 0 leaves the plain title.
        long count = this.getSortOrder();
        if(count > 0)
        {
            return super.getTitle() + " (" + count + ")";
        }
        return super.getTitle();
    }

    @Override
    public void clearItems()
    {
        // Replaces both adapter and binder; the binder is tied to the new adapter's handle, so the
        // two are always created together.
        realmAdapter = new RealmResultsList<>(Person.class);
        realmAdapter.open(PersonRepository.builder());
        listHelper = new PersonItemBinder(this.listConfig, realmAdapter.getHandle());
    }

    @Override
    public void close()
    {
        realmAdapter.close();
        // Nulling the field lets getSortOrder detect that it must open a temporary adapter.
        realmAdapter = null;
    }

    @Override
    @Nullable
    public Insets getItemTypeSpec(@NonNull Class<? extends Person> itemType)
    {
        return listHelper.getItemDecoration();
    }

    @Override
    public int getIdFor(EntryListBuilder builder, Person item)
    {
        return listHelper.addOptionMenu(builder, item);
    }

    @Override
    public void bindView(View view, Person item)
    {
        listHelper.bindView(view, item);
    }

    @Override
    public void onItemClick(View view, Person item)
    {
        listHelper.onItemClick(view, item);
    }

    @Override
    public void bindItem(int position, Person item, SectionedListAdapter.ItemUpdateCallback callback)
    {
        listHelper.onSwipeAction(position, item, callback);
    }

    /**
     * Recomputes showSearchBar from the new flag: the bar shows only in favorites mode and only
     * while showContactForm is off.
     */
    void setFavoritesOnly(boolean value)
    {
        this.favoritesOnly = value;
        this.showSearchBar = !AppConfig.getInstance().showContactForm && favoritesOnly;
    }

    @Override
    public void loadMoreItems(ListCallback<Person> callback, @Nullable String searchText)
    {
        // Sorts by orderKey, then lastName, then displayName, all ascending, matching the
        // first-letter sections set up in setItemCounter.
        final SortSpec sorting = new SortSpec(new String[] { "orderKey", "lastName", "displayName" },
                                              new Sort[] { Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING });

        QueryConfig<Person> config = new QueryConfig<>();
        config.searchText = searchText;
        config.searchFields = searchFieldNames();
        config.queryModifier = this.createQueryModifier();
        config.ordering = sorting;

        realmAdapter.executeQuery(results -> {
            final MergedRealmList2<Person> items = new MergedRealmList2<>(results);
            // Results are stored on the adapter before the callback runs, so the adapter and the
            // caller share one MergedRealmList2.
            realmAdapter.setResults(items);
            callback.onItemsLoaded(items);
        }, config);
    }

    @Override
    public int getSortOrder()
    {
        // open a temporary adapter when none is active
        boolean mustClose = false;
        if(realmAdapter == null)
        {
            this.clearItems();
            mustClose = true;
        }
        // Passes null search text, so the count ignores any search but applies the same favorites,
        // match-profile and id filters as loading.
        int count = realmAdapter.countQuery(null, searchFieldNames(), createQueryModifier());
        if(mustClose)
        {
            this.close();
            realmAdapter = null;
        }
        return count;
    }

    void setFilterIds(Map<IdFilterKind, String[]> filterIds)
    {
        this.filterIds = filterIds;
    }

    @Override
    public boolean hasMoreItems()
    {
        // Paging is offered only outside favorites mode and while the subtitle, which the builder
        // fills from the search term, is blank.
        return !this.favoritesOnly && StringUtils.isBlank(this.subtitle);
    }
}
