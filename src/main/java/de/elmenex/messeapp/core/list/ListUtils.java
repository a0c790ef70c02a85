package de.elmenex.messeapp.core.list;

import android.util.Log;

import app.listengine.api.ItemCounter;
import de.elmenex.messeapp.core.l6.r.days.DayFilterKey;
import de.elmenex.messeapp.core.eventlist.FilterKey;
import de.elmenex.messeapp.core.exhibitor.filter.ExhibitorFilterKey;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.Collection;

/**
 * Fills an ItemCounter with section headers for runs of consecutive items that share a key. It
 * also maps filter keys to the field paths used for filtering each kind of list. Grouping records
 * the item count, builds the sections in one pass, and then drops them unless the chosen
 * SectionMode and the section sizes justify showing them.
 */
public final class ListUtils {

    public enum SectionMode { DEFAULT, NO_SECTIONS, FORCE_SECTIONS, SHOW_SECTIONS_IF_MORE_THAN_ONE }

    public static <T> void groupIntoSections(final ItemCounter pInfo, Collection<T> pContent, Function<T, String> pSectionHeaderFun) {
        groupIntoSectionsWithMode(pInfo, pContent, pSectionHeaderFun, SectionMode.DEFAULT);
    }

    /**
     * Sections follow adjacent runs, not distinct keys: keys A, A, B, A give the entries A:2, B:1,
     * A:1. The counter c indexes entries from 0 for the sections added here, so entries is
     * expected to be empty on entry. NO_SECTIONS and null content return after setting baseCount
     * and add no entries.
     */
    public static <T> void groupIntoSectionsWithMode(final ItemCounter pInfo, Collection<T> pContent, Function<T, String> pSectionHeaderFun, SectionMode mode) {
        pInfo.baseCount = pContent == null ? 0 : pContent.size();
        if (pContent == null || mode == SectionMode.NO_SECTIONS) {
            return;
        }
        int c = -1;
        String lastKey = null;
        for (T t : pContent) {
            String tKey = null;
            try {
                // A throwing header function is logged and yields a null key, so the item still
                // counts toward a section.
                tKey = pSectionHeaderFun.apply(t);
            } catch (Exception e) {
                Log.e("ListUtils", "could not apply section header function", e);
            }
            // A new section starts on the first item, or when the key differs from the previous
            // one. Two consecutive null keys count as equal, so they share one null-keyed section.
            if ((c == -1 || (tKey != null && !tKey.equals(lastKey)) || (tKey == null && lastKey != null))) {
                pInfo.addEntry(tKey, 0);
                lastKey = tKey;
                c++;
            }
            pInfo.entries.get(c).count = pInfo.entries.get(c).count + 1;
        }

        // FORCE_SECTIONS keeps the sections unconditionally; every other mode clears them when
        // shouldShowSections() rejects them, leaving a flat list of baseCount items.
        if (mode != SectionMode.FORCE_SECTIONS && pInfo.hasEntries() && !shouldShowSections(pInfo, mode)) {
            pInfo.entries.clear();
            pInfo.baseCount = pContent.size();
        }
    }

    /**
     * Only CATEGORY_IDS has a path here. DAYS returns null, and any other key throws
     * IllegalArgumentException.
     */
    public static String getKeyPathForSimpleList(FilterKey filterKey) {
        switch (filterKey) {
            case CATEGORY_IDS:
                return joinPath("categoryBindings", "category", "categoryId");
            case DAYS:
                return null;
            default:
                throw new IllegalArgumentException("unknown list type: " + filterKey.name());
        }
    }

    /**
     * DAYS maps to the plain "date" field, while the other keys navigate through bindings or
     * related objects.
     */
    public static String getKeyPathForEventList(DayFilterKey filterKey) {
        switch (filterKey) {
            case CATEGORY_IDS:
                return joinPath("categoryBindings", "category", "categoryId");
            case EVENT_CATEGORY_IDS:
                return joinPath("event", "categoryBindings", "category", "categoryId");
            case EVENT_IDS:
                return joinPath("event", "realmId");
            case LOCATION_NAMES:
                return joinPath("location", "name");
            case DAYS:
                return "date";
            default:
                throw new IllegalArgumentException("unknown list type: " + filterKey.name());
        }
    }

    public static String getKeyPathForLocationList(ExhibitorFilterKey filterKey) {
        switch (filterKey) {
            case CATEGORY_IDS:
                return joinPath("categoryBindings", "category", "categoryId");
            case PLZS:
                return "postCode";
            case ZIP_AREAS:
                return "zipArea";
            case CITIES:
                return "city";
            case REGIONS:
                return "region";
            case HALL_IDS:
                return joinPath("standBindings", "stand", "hall", "realmId");
            case STAND_IDS:
                return joinPath("standBindings", "stand", "realmId");
            case COUNTRIES:
                return "country";
            case PERSON_IDS:
                return joinPath("personBindings", "person", "realmId");
            case PRODUCT_IDS:
                return joinPath("products", "realmId");
            case TRADEMARK_IDS:
                return joinPath("trademarks", "realmId");
            case NEWS_ITEM_IDS:
                return joinPath("newsItems", "realmId");
            default:
                throw new IllegalArgumentException("unknown list type: " + filterKey.name());
        }
    }

    /**
     * SHOW_SECTIONS_IF_MORE_THAN_ONE needs only two or more sections. DEFAULT also needs more than
     * 10 items in total across the sections. For example, sections of 5 and 6 (11 items) are
     * shown, but 5 and 5 (10 items) are not.
     */
    private static boolean shouldShowSections(ItemCounter pInfo, SectionMode mode) {
        if (mode == SectionMode.SHOW_SECTIONS_IF_MORE_THAN_ONE) {
            return pInfo.entries.size() > 1;
        }
        if (pInfo.entries.size() < 2) {
            return false;
        }
        // total count greater than 10
        return (Integer) Observable.fromIterable(pInfo.entries).reduce(0, (i, sh) -> i + sh.count).blockingGet() > 10;
    }

    /**
     * Passes "." as the separator to AppUtils.join for the path elements.
     */
    public static String joinPath(String... pathElements) {
        return AppUtils.join(".", pathElements);
    }
}
