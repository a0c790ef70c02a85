/*
 * Shows an alphabetical list, split into letter sections, of the distinct values one exhibitor
 * attribute takes (such as every city) among exhibitors matching the current filters.
 * ExhibitorStringListBuilder sets the attribute, the value extractor and the filter map before the
 * page is used. loadMoreItems runs an asynchronous Realm query, turns records into strings through
 * stringProvider, sorts them and stores them in results, which setItemCounter then groups. Tapping
 * a value opens an exhibitor list narrowed to it on top of the same filters.
 */
package de.elmenex.messeapp.core.exhibitor.filter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.listengine.api.ItemCounter;
import app.listengine.api.ListEngine.ListCallback;
import app.util.StringUtils;
import app.store.ResourceHandle;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.list.query.RealmResultsList;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.tools.OptionalValue;
import de.elmenex.module.android.bannerengine.BannerConfig;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmObject;

import java.text.Collator;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class ExhibitorStringList extends ListPage<String> {

    @Inject
    ExhibitorStringList(PageManager environment, AppSettings context) {
        super(environment, context);
    }

    /**
     * Realm field name used for the search, the distinct step, the tracking route and the click
     * target; only "city", "country", "region", "postCode" and "zipArea" get a route and a target.
     */
    private String attributeField;
    /**
     * Every key here becomes an "in" condition in loadMoreItems.
     */
    private Map<ExhibitorFilterKey, String[]> filters;
    private Function<ExhibitorRecord, String> stringProvider;
    /**
     * Last sorted list handed to the callback; it stays null until the first query result arrives,
     * and setItemCounter reads it.
     */
    private List<String> results;

    @Override
    protected String getTrackingKey() {
        // Any other attribute name gives a null tracking key.
        switch (attributeField) {
            case "city": return AnalyticsTracker.PageRoute.CITY_LIST.toString();
            case "country": return AnalyticsTracker.PageRoute.COUNTRY_LIST.toString();
            case "region": return AnalyticsTracker.PageRoute.REGION_LIST.toString();
            case "postCode": return AnalyticsTracker.PageRoute.PLZ_LIST.toString();
            case "zipArea": return AnalyticsTracker.PageRoute.ZIP_AREA_LIST.toString();
            default: return null;
        }
    }

    /**
     * One category id is replaced by its category path, giving
     * "organization_category_<path>_city_list"; ids "a" and "b" give
     * "organization_category_a_category_b_city_list" in array order. Without a category filter the
     * key is "organization_city_list".
     */
    private String buildCacheKey() {
        StringBuilder cacheKey = new StringBuilder("organization");
        if (filters.containsKey(ExhibitorFilterKey.CATEGORY_IDS)) {
            String[] filterValues = filters.get(ExhibitorFilterKey.CATEGORY_IDS);
            if (filterValues.length == 1) {
                // single category: use its path
                String categoryPath = UserContentUtils.getCategoryPath(getActivity2().getRealm(), filterValues[0], EntityKind.EXHIBITOR);
                cacheKey.append("_category_");
                cacheKey.append(categoryPath);
            } else {
                // fallback for multiple values
                for (String categoryId : filterValues) {
                    cacheKey.append("_category_");
                    cacheKey.append(categoryId);
                }
            }
        }
        cacheKey.append("_").append(attributeField).append("_list");
        return cacheKey.toString();
    }

    @Override
    public BannerConfig getHeaderComponent() {
        // Set only on the first call, so later filter changes do not alter this banner key.
        if (mainTab == null) {
            mainTab = buildCacheKey() + "_SponsorSplashscreen";
        }
        return super.getHeaderComponent();
    }

    @Override
    protected RealmResultsList<? extends RealmObject, ? extends ResourceHandle> getListAdapter() {
        // Returns no Realm results list; this page's items come from loadMoreItems.
        return null;
    }

    @Override
    public void setItemCounter(ItemCounter listDataAdapter) {
        // Sections are keyed by the upper-cased first character of the accent-stripped value;
        // sortNames has already dropped empty strings, so charAt(0) has a character to read.
        ListUtils.groupIntoSections(
            listDataAdapter,
            results,
            it -> String.valueOf(StringUtils.stripAccents(it).charAt(0)).toUpperCase());
    }

    @Override
    public int getLayoutRes(Class<? extends String> aClass) {
        return LayoutIds.item_string;
    }

    @Override
    public void bindView(View view, String item) {
        TextView titleTv = view.findViewById(ViewIds.listitem_name);
        titleTv.setText(item);
    }

    @Override
    public BannerConfig getEmptyComponent() {
        if (bannerTab == null) {
            bannerTab = buildCacheKey() + "_SponsorSandwichBanner";
        }
        return super.getEmptyComponent();
    }

    @Override
    public BannerConfig getFooterComponent() {
        if (sponsorTab == null) {
            sponsorTab = buildCacheKey() + "_SponsorTabBar";
        }
        return super.getFooterComponent();
    }

    @Override
    public void onItemClick(View view, String item) {
        PageItem listPage = buildFilteredList(item);
        // buildFilteredList returns null for an attribute outside the five handled names, and the
        // tap is only logged.
        if (listPage == null) {
            Log.w("ExhibitorStringList", "exhibitor list for '" + attributeField + "' not configured.");
        } else {
            listPage.displayPage();
        }
    }

    @Override
    public void clearItems() {
    }

    @Override
    public void close() {
    }

    /**
     * These package-private setters are called by ExhibitorStringListBuilder.build.
     */
    void setAttributeField(String attributeField) {
        this.attributeField = attributeField;
    }

    void setFilters(Map<ExhibitorFilterKey, String[]> filters) {
        this.filters = filters;
    }

    void setStringProvider(Function<ExhibitorRecord, String> stringProvider) {
        this.stringProvider = stringProvider;
    }

    /**
     * Records whose provider returns null or an empty string are dropped before sorting.
     */
    private List<String> sortNames(List<ExhibitorRecord> exhibitors) {

        // Drop records without a value.
        List<String> names = (List<String>) Observable.fromIterable(exhibitors)
            .map(e -> {
                String value = stringProvider.apply(e);
                // Null and empty values both become an absent OptionalValue, so one filter step
                // drops them.
                return OptionalValue.ofNullable(value == null || value.isEmpty() ? null : value);
            })
            .filter(OptionalValue::isPresent)
            .map(OptionalValue::get)
            .toList()
            .blockingGet();

        Collator c = Collator.getInstance(Locale.getDefault());
        // PRIMARY strength compares base letters only, so "berlin" and "Berlin" sort as equal;
        // Collections.sort is stable, so such entries keep the order the query gave.
        c.setStrength(Collator.PRIMARY);
        Collections.sort(names, c);
        return names;
    }

    @Override
    public void loadMoreItems(final ListCallback<String> listCallback, @Nullable String filter) {
        // A filter "Ber" becomes the pattern "*ber*", matching values containing it anywhere; a
        // blank or null filter adds no search condition.
        String query = StringUtils.isBlank(filter) ? null : "*" + filter.toLowerCase() + "*";

        Realm realm = getActivity2().getRealm();

        RealmQuery<ExhibitorRecord> q = realm.where(ExhibitorRecord.class);
        if (query != null) {
            q.like(attributeField, query, Case.INSENSITIVE);
        }
        // Conditions for separate keys are chained and must all match; within one key, a record
        // matches if its field holds any listed value.
        if (!filters.isEmpty()) {
            q.beginGroup();
            for (ExhibitorFilterKey key : filters.keySet()) {
                String fieldName = ListUtils.getKeyPathForLocationList(key);
                String[] values = filters.get(key);
                if (key == ExhibitorFilterKey.CATEGORY_IDS) {
                    // A category filter also matches exhibitors in child categories of the chosen
                    // ones.
                    values = UserContentUtils.appendChildCategoryIds(realm, values, EntityKind.EXHIBITOR);
                }
                q.in(fieldName, values);
            }
            q.endGroup();
        }
        q.distinct(attributeField);

        // drop duplicates and sort list
        UserContentUtils.addChangeListener(q.findAllAsync(), (exhibitors) -> listCallback.onItemsLoaded((results = sortNames(exhibitors))));
    }

    @Nullable
    private ExhibitorList2 buildFilteredList(String value) {
        // Copies the filter map so the value added below narrows only the new list and leaves this
        // page's filters unchanged.
        ExhibitorListAzFactory builder = listConfig.createExhibitorsListPageItem().withFilters(new HashMap<>(filters));
        switch (attributeField) {
            case "city": builder.withCities(value); break;
            case "country": builder.withCountries(value); break;
            case "region": builder.withRegions(value); break;
            case "postCode": builder.withPlzs(value); break;
            case "zipArea": builder.withZipAreas(value); break;
            default: return null;
        }
        builder.setTitle(value);
        return builder.build();
    }
}
