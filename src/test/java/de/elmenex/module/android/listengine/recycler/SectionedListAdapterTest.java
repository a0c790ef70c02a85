package de.elmenex.module.android.listengine.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.listengine.api.ItemCounter;
import app.listengine.api.ListEngine;

import de.elmenex.module.android.bannerengine.BannerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SectionedListAdapterTest {

    @Test
    public void sectionsPutAHeaderRowBeforeTheItemsOfEachCountedEntry() {
        List<String> fruit = Arrays.asList("Apple", "Avocado", "Banana", "Cherry");
        SectionedListAdapter<String> adapter = new SectionedListAdapter<>(new InitialsEngine(fruit, true), "list", true, null);
        adapter.setItems(fruit);

        assertEquals(7, adapter.getItemCount());
        assertTrue(adapter.isHeader(0));
        assertEquals("Apple", adapter.getItemAt(1));
        assertEquals("Avocado", adapter.getItemAt(2));
        assertTrue(adapter.isHeader(3));
        assertEquals("Banana", adapter.getItemAt(4));
        assertTrue(adapter.isHeader(5));
        assertEquals("Cherry", adapter.getItemAt(6));
        assertNull(adapter.getItemAt(5));

        List<String> two = Arrays.asList("Apple", "Banana");
        SectionedListAdapter<String> flat = new SectionedListAdapter<>(new InitialsEngine(two, false), "list", true, null);
        flat.setItems(two);
        assertEquals(2, flat.getItemCount());
        assertEquals("Banana", flat.getItemAt(1));
    }

    @Test
    public void afterSelectAllTheSelectedIdsAreTheOnesLeftOut() {
        List<String> fruit = Arrays.asList("Apple", "Banana", "Cherry");
        SectionedListAdapter<String> adapter = new SectionedListAdapter<>(new InitialsEngine(fruit, false), "list", true, null);
        adapter.setItems(fruit);
        adapter.startSelectionMode();
        adapter.selectAll();
        assertTrue(adapter.isAllItemsSelected());

        adapter.toggleSelection(1);
        assertTrue(adapter.isSelectAllActive());
        assertEquals(Collections.singleton("Banana"), adapter.getSelectedIds());
        assertEquals(2, adapter.getSelectedCount());

        adapter.toggleSelection(0);
        adapter.toggleSelection(2);
        assertFalse(adapter.isSelectionMode());
        assertTrue(adapter.getSelectedIds().isEmpty());
    }

    /** Groups items by their first letter, as the list pages do, or leaves the counter flat. */
    private static final class InitialsEngine implements ListEngine<String> {
        private final List<String> items;
        private final boolean sections;

        InitialsEngine(List<String> items, boolean sections) {
            this.items = items;
            this.sections = sections;
        }

        @Override
        public void setItemCounter(ItemCounter counter) {
            if (!sections) {
                return;
            }
            String last = null;
            for (String item : items) {
                String key = item.substring(0, 1);
                if (!key.equals(last)) {
                    counter.addEntry(key, 0);
                    last = key;
                }
                counter.entries.get(counter.entries.size() - 1).count++;
            }
        }

        @Override
        public void loadMoreItems(ListCallback<String> callback, String filterText) {
        }

        @Override
        public void loadItems(ListCallback<String> callback, String filterText) {
        }

        @Override
        public void clearItems() {
        }

        @Override
        public BannerConfig getHeaderComponent() {
            return null;
        }

        @Override
        public BannerConfig getFooterComponent() {
            return null;
        }

        @Override
        public BannerConfig getEmptyComponent() {
            return null;
        }

        @Override
        public int getLayoutRes(Class<? extends String> itemType) {
            return 0;
        }

        @Override
        public int getDefaultLayoutRes() {
            return 0;
        }

        @Override
        public int getDrawableRes(Class<? extends String> itemType) {
            return 0;
        }

        @Override
        public SectionPair getRecyclerConfig() {
            return null;
        }

        @Override
        public int getIdFor(EntryListBuilder options, String entry) {
            return 0;
        }

        @Override
        public void bindView(View view, String entry) {
        }

        @Override
        public void bindViewField(View view, String field, int position) {
        }

        @Override
        public boolean hasMoreItems() {
            return false;
        }

        @Override
        public Set<Integer> getSelectedIds() {
            return null;
        }

        @Override
        public Insets getItemTypeSpec(Class<? extends String> entityType) {
            return null;
        }

        @Override
        public void bindItem(int position, String item, SectionedListAdapter.ItemUpdateCallback callback) {
        }

        @Override
        public void close() {
        }
    }
}
