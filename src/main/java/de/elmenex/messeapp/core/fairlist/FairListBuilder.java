/*
 * Collects FairListBase options and copies them into a new page in build: favourites mode, sorted
 * category ids, realm ids, property filters, sort spec, section key and descriptor, and a
 * subtitle. Options left unset reach the page as null or false. The page then falls back to its
 * own defaults where it has them, such as the sort spec and section key.
 */
package de.elmenex.messeapp.core.fairlist;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.list.SortSpec;
import de.elmenex.messeapp.core.customentity.CustomEntity;
import de.elmenex.messeapp.core.favorites2.ListPageBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class FairListBuilder extends ListPageBuilder<FairListBuilder, FairListBase> {
    private boolean favoritesOnly;
    private String[] categoryIds;
    private String[] realmIds;
    private Map<String, String[]> propertyFilters;

    private Predicate<CustomEntity> sectionDescriptor;
    private Function<CustomEntity, String> sectionKey;
    private SortSpec sortSpec;

    private String title2;

    @Inject
    FairListBuilder(Provider<FairListBase> fairListProvider) {
        super(fairListProvider);
        // Starts empty, so the page always gets a non-null map and applies no property filter by
        // default.
        propertyFilters = new HashMap<>();
    }

    @Override
    @NonNull
    public FairListBase build() {
        final FairListBase fairList = super.build();

        fairList.setCategoryIds(categoryIds);
        fairList.setPropertyFilters(propertyFilters);
        fairList.setRealmIds(realmIds);
        fairList.setSortSpec(sortSpec);
        fairList.setSectionKey(sectionKey);
        fairList.setSectionDescriptor(sectionDescriptor);
        fairList.setFavoritesOnly(favoritesOnly);
        // The text from withTitle becomes the page subtitle, which also makes hasMoreItems false.
        fairList.setSubtitle(title2);

        return fairList;
    }

    public FairListBuilder withFavoritesOnly() {
        favoritesOnly = true;
        return this;
    }

    public FairListBuilder withCategoryIds(String... ids) {
        ids = AppUtils.nonNullArray(String.class, ids);
        // Sorted so the tracking key does not depend on the order in which the ids are given.
        Arrays.sort(ids);
        this.categoryIds = ids;
        return this;
    }

    public FairListBuilder withTitle(String title) {
        this.title2 = title;
        return this;
    }
}
