/*
 * Checks ListUtils.groupIntoSectionsWithMode and ListSortOrder parsing without any fair data. The
 * helpers build sorted name lists, group them by first letter into an ItemCounter, and the tests
 * read its entries (label, count) and its total. The total counts the items plus one row per shown
 * section, so the presence or absence of headers shows up in that number.
 */
package de.elmenex.messeapp.core.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.listengine.api.ItemCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The sectioning and sort order that the list pages (exhibitors, events, persons,
 * products) rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ListUtilsTest {

    /**
     * Returns count copies of the same string, so each initial forms exactly one group.
     */
    private static List<String> names(String initial, int count) {
        return new ArrayList<>(Collections.nCopies(count, initial + "name"));
    }

    /**
     * The section key is the first character, so "Mon 9:00" and "Mon 10:00" fall into one section
     * "M".
     */
    private static ItemCounter group(List<String> sorted, ListUtils.SectionMode mode) {
        ItemCounter counter = new ItemCounter();
        ListUtils.groupIntoSectionsWithMode(counter, sorted, name -> name.substring(0, 1), mode);
        return counter;
    }

    @Test
    public void initialSectionsShowOnlyForMoreThanTenItemsInTwoOrMoreGroups() {
        // 6 A plus 5 B gives 11 items in two groups, so DEFAULT shows both sections and the total
        // is 11 + 2 headers = 13.
        List<String> eleven = names("A", 6);
        eleven.addAll(names("B", 5));
        ItemCounter shown = group(eleven, ListUtils.SectionMode.DEFAULT);
        assertEquals(2, shown.entries.size());
        assertEquals("A", shown.entries.get(0).label);
        assertEquals(6, shown.entries.get(0).count);
        assertEquals(5, shown.entries.get(1).count);
        assertEquals(13, shown.total());

        // With exactly 10 items DEFAULT shows no sections and the total is just the 10 items.
        List<String> ten = names("A", 5);
        ten.addAll(names("B", 5));
        ItemCounter flat = group(ten, ListUtils.SectionMode.DEFAULT);
        assertFalse(flat.hasEntries());
        assertEquals(10, flat.total());

        // In this mode two items with different initials are enough for two sections, while a
        // single shared initial gives none.
        assertEquals(2, group(Arrays.asList("Anna", "Bert"), ListUtils.SectionMode.SHOW_SECTIONS_IF_MORE_THAN_ONE).entries.size());
        assertFalse(group(Arrays.asList("Anna", "Alf"), ListUtils.SectionMode.SHOW_SECTIONS_IF_MORE_THAN_ONE).hasEntries());
    }

    @Test
    public void aForcedDaySectionStaysForASingleGroupAndNoSectionsModeOnlyCounts() {
        // Both entries start with "M", so forcing sections still yields one section, and the total
        // is 2 items + 1 header = 3.
        ItemCounter forced = group(Arrays.asList("Mon 9:00", "Mon 10:00"), ListUtils.SectionMode.FORCE_SECTIONS);
        assertEquals(1, forced.entries.size());
        assertEquals(3, forced.total());

        // NO_SECTIONS adds no headers even for 20 items, so the total equals the item count.
        ItemCounter none = group(names("A", 20), ListUtils.SectionMode.NO_SECTIONS);
        assertFalse(none.hasEntries());
        assertEquals(20, none.total());
    }

    @Test
    public void configuredSortOrdersParseToTheirGrouping() {
        // The configured value "Chronological" maps to the day-grouped chronological order.
        ListSortOrder byDay = ListSortOrder.Companion.parse("Chronological");
        assertEquals(ListSortOrder.CHRONOLOGICAL_GROUP_BY_DAY, byDay);
        assertTrue(byDay.isChronological());
        assertFalse(byDay.isUngrouped());
        assertTrue(ListSortOrder.Companion.parse("lexicographicalGroupNone").isUngrouped());
        // The AssertionError is not an IllegalArgumentException, so it escapes the catch and fails
        // the test if the parse is accepted.
        try {
            ListSortOrder.Companion.parse("alphabetical");
            throw new AssertionError("unknown sort order accepted");
        } catch (IllegalArgumentException expected) {
            // the navigation parser reports it
        }
    }
}
