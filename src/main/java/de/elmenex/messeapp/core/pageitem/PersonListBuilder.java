/*
 * Collects options for a person list page and applies them to the PersonList returned by the base
 * build. Id filters go into a map keyed by IdFilterKind, favoritesOnly switches the list to the
 * user's favorites, and the search term becomes the list subtitle.
 */
package de.elmenex.messeapp.core.pageitem;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.favorites2.ListPageBuilder;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class PersonListBuilder extends ListPageBuilder<PersonListBuilder, PersonList>
{
    /**
     * Passed to each built list by reference, so later with*Ids calls on this builder also change
     * lists already built.
     */
    private Map<IdFilterKind, String[]> filterIds = new HashMap<>();
    private boolean favoritesOnly;
    private String searchTerm;

    @Inject
    PersonListBuilder(Provider<PersonList> provider)
    {
        super(provider);
    }

    @Override
    @NonNull
    protected String getDefaultTitle()
    {
        return AppUtils.getString(StringResourceIds.fav_persons);
    }

    @NonNull
    @Override
    public PersonList build()
    {
        final PersonList list = super.build();

        // Filter ids and the favorites flag are read by the list's query modifier, so they must be
        // set before the list runs any query.
        list.setFilterIds(this.filterIds);
        list.setFavoritesOnly(this.favoritesOnly);
        list.setSubtitle(this.searchTerm);

        return list;
    }

    public PersonListBuilder withFavoritesOnly()
    {
        this.favoritesOnly = true;
        return this;
    }

    public PersonListBuilder withEventDateIds(String... ids)
    {
        // Null or empty arrays are skipped, so that kind adds no filter; a second call for the
        // same kind replaces the earlier ids.
        String[] array = AppUtils.toTypedArray(String.class, ids);
        if(array != null && array.length > 0) filterIds.put(IdFilterKind.EVENT_DATE_IDS, array);

        return this;
    }

    public PersonListBuilder withExhibitorIds(String... ids)
    {
        String[] array = AppUtils.toTypedArray(String.class, ids);
        if(array != null && array.length > 0) filterIds.put(IdFilterKind.EXHIBITOR_IDS, array);

        return this;
    }

    public PersonListBuilder withSearchTerm(String searchTerm)
    {
        // Becomes the list subtitle, which turns off the list's hasMoreItems.
        this.searchTerm = searchTerm;

        return this;
    }

    public PersonListBuilder withNewsItemIds(String... ids)
    {
        String[] array = AppUtils.toTypedArray(String.class, ids);
        if(array != null && array.length > 0) filterIds.put(IdFilterKind.NEWS_ITEM_IDS, array);

        return this;
    }

    public PersonListBuilder withPersonFunctionIds(String... ids)
    {
        String[] array = AppUtils.toTypedArray(String.class, ids);
        if(array != null && array.length > 0) filterIds.put(IdFilterKind.PERSON_FUNCTION_IDS, array);

        return this;
    }

}
