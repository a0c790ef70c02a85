/*
 * Holds the filter state shared by exhibitor list builders: a map from ExhibitorFilterKey to value
 * arrays, plus a click source, its argument and a search query. Each withX method cleans its
 * input, stores it under its key, replacing earlier values for that key, and returns the builder
 * as its subclass type B so calls chain. ExhibitorStringListBuilder hands the resulting filter map
 * to its page.
 */
package de.elmenex.messeapp.core.exhibitor.filter;

import de.elmenex.messeapp.core.list.adapters.ExhibitorItemBinder.ClickMode;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.favorites2.ListPageBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Base class for various filter lists. Manages common filter keys and settings.
 */
public abstract class ListFilterBuilder<B extends ListPageBuilder<B, T>, T extends ListPage<?>> extends ListPageBuilder<B, T> {

    protected ClickMode source;
    protected Object sourceArg;
    protected String query;
    /**
     * Starts empty, so a builder without withX calls gives an unfiltered list; unset keys are
     * simply absent.
     */
    protected Map<ExhibitorFilterKey, String[]> filters = new HashMap<>();

    ListFilterBuilder(Provider<T> pageSupplier) {
        super(pageSupplier);
    }

    public B withCategoryIds(String... categoryIds) {
        // Values pass through AppUtils.removeEmpty; only a non-null, non-empty result is stored,
        // so a call that leaves nothing keeps any earlier value for the key.
        String[] values = AppUtils.removeEmpty(String.class, categoryIds);
        if (values != null && values.length > 0) {
            // Sorting makes the same ids in any order give the same array, which keeps the
            // category part of ExhibitorStringList's banner key stable.
            Arrays.sort(values);
            filters.put(ExhibitorFilterKey.CATEGORY_IDS, values);
        }
        // The unchecked cast assumes each subclass declares itself as B, as
        // ExhibitorStringListBuilder does.
        return (B) this;
    }

    public B withCities(String... cities) {
        String[] values = AppUtils.removeEmpty(String.class, cities);
        if (values != null && values.length > 0) {
            filters.put(ExhibitorFilterKey.CITIES, values);
        }
        return (B) this;
    }

    public B withSource(ClickMode source) {
        // Clears any earlier source argument.
        return withSourceArg(source, null);
    }

    public B withSourceArg(ClickMode source, Object arg) {
        this.source = source;
        sourceArg = arg;
        return (B) this;
    }

    public B withCountries(String... countries) {
        String[] values = AppUtils.removeEmpty(String.class, countries);
        if (values != null && values.length > 0) {
            filters.put(ExhibitorFilterKey.COUNTRIES, values);
        }
        return (B) this;
    }

    public B withHallIds(String... hallIds) {
        String[] values = AppUtils.removeEmpty(String.class, hallIds);
        if (values != null && values.length > 0) {
            filters.put(ExhibitorFilterKey.HALL_IDS, values);
        }
        return (B) this;
    }

    public B withQuery(String query) {
        this.query = query;
        return (B) this;
    }

    public B withFilters(Map<ExhibitorFilterKey, String[]> filters) {
        // Replaces the whole map by reference; later withX calls write into the passed map, which
        // is why ExhibitorStringList passes a copy.
        this.filters = filters;
        return (B) this;
    }

    public B withNewsItemIds(String... newsItemIds) {
        String[] values = AppUtils.removeEmpty(String.class, newsItemIds);
        if (values != null && values.length > 0) {
            filters.put(ExhibitorFilterKey.NEWS_ITEM_IDS, values);
        }
        return (B) this;
    }

    public B withPlzs(String... plzs) {
        String[] values = AppUtils.removeEmpty(String.class, plzs);
        if (values != null && values.length > 0) {
            filters.put(ExhibitorFilterKey.PLZS, values);
        }
        return (B) this;
    }

    public B withProductIds(String... productIds) {
        String[] values = AppUtils.removeEmpty(String.class, productIds);
        if (values != null && values.length > 0) {
            filters.put(ExhibitorFilterKey.PRODUCT_IDS, values);
        }
        return (B) this;
    }

    public B withRegions(String... regions) {
        String[] values = AppUtils.removeEmpty(String.class, regions);
        if (values != null && values.length > 0) {
            filters.put(ExhibitorFilterKey.REGIONS, values);
        }
        return (B) this;
    }

    public B withTrademarkIds(String... trademarkIds) {
        String[] values = AppUtils.removeEmpty(String.class, trademarkIds);
        if (values != null && values.length > 0) {
            filters.put(ExhibitorFilterKey.TRADEMARK_IDS, values);
        }
        return (B) this;
    }

    public B withZipAreas(String... zipAreas) {
        String[] values = AppUtils.removeEmpty(String.class, zipAreas);
        if (values != null && values.length > 0) {
            filters.put(ExhibitorFilterKey.ZIP_AREAS, values);
        }
        return (B) this;
    }
}
