package de.elmenex.module.android.listengine.recycler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.listengine.api.ItemCounter;
import app.listengine.api.ListEngine;
import app.listengine.model.KeyWithFlag;
import app.listengine.model.KeyWithIndex;
import app.listengine.model.Marker;
import app.store.Identifiable;

import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.ViewIds;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shows the items of a ListEngine in rows, grouped under section headers as the engine's
 * ItemCounter describes them: each counted entry is a header row followed by that many items.
 * Without entries the first baseCount items are shown flat. It also keeps the multi-selection,
 * whose changes it posts on the EventBus under the list's tag.
 */
public class SectionedListAdapter<T> extends RecyclerView.Adapter<SectionedListAdapter.RowHolder> {

    /**
     * Handed to ListEngine.bindItem; the engine calls it once an option has changed the item, and
     * the row is bound again.
     */
    public interface ItemUpdateCallback {
        void onUpdate();
    }

    static final int TYPE_HEADER = 1;

    private final ListEngine<T> engine;
    private final String listTag;
    private final boolean selectable;
    @Nullable
    private final RecyclerTouchHandler.ItemClickListener<T> clickListener;

    private List<T> items = Collections.emptyList();
    private ItemCounter counter = new ItemCounter();
    /** One value per row: an item index, or -1 - section index for a header. */
    private int[] rows = new int[0];
    private final Map<Integer, Class<? extends T>> classByViewType = new HashMap<>();
    private final Map<Class<?>, Insets> insetsByClass = new HashMap<>();

    /** The selected ids; while select-all is active, the ids left out of the selection. */
    private final Set<String> selectedIds = new LinkedHashSet<>();
    private boolean selectAllActive;
    private boolean selectionMode;

    public SectionedListAdapter(ListEngine<T> engine, String listTag, boolean selectable,
                                @Nullable RecyclerTouchHandler.ItemClickListener<T> clickListener) {
        this.engine = engine;
        this.listTag = listTag;
        this.selectable = selectable;
        this.clickListener = clickListener;
    }

    /**
     * Takes a newly loaded result; the engine then describes its sections in a fresh counter that
     * starts out counting every item.
     */
    public void setItems(@Nullable List<T> items) {
        this.items = items == null ? Collections.<T>emptyList() : items;
        ItemCounter newCounter = new ItemCounter();
        newCounter.baseCount = this.items.size();
        engine.setItemCounter(newCounter);
        counter = newCounter;
        rows = buildRows(newCounter, this.items.size());
        insetsByClass.clear();
        notifyDataSetChanged();
    }

    /**
     * Lays out the rows for itemCount loaded items: a header row before each counted entry's
     * items, or the first baseCount items when there are no entries. Counts beyond the loaded items
     * are cut off.
     */
    static int[] buildRows(ItemCounter counter, int itemCount) {
        int[] result = new int[Math.max(0, counter.total())];
        int row = 0;
        int next = 0;
        if (counter.hasEntries()) {
            for (int section = 0; section < counter.entries.size(); section++) {
                result[row++] = -1 - section;
                int count = counter.entries.get(section).count;
                for (int i = 0; i < count && next < itemCount; i++) {
                    result[row++] = next++;
                }
            }
        } else {
            while (next < Math.min(counter.baseCount, itemCount)) {
                result[row++] = next++;
            }
        }
        int[] trimmed = new int[row];
        System.arraycopy(result, 0, trimmed, 0, row);
        return trimmed;
    }

    ItemCounter getCounter() {
        return counter;
    }

    /**
     * The item shown in the given row, or null for a header or a position outside the list.
     */
    @Nullable
    public T getItemAt(int position) {
        if (position < 0 || position >= rows.length || rows[position] < 0) {
            return null;
        }
        return items.get(rows[position]);
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < rows.length && rows[position] < 0;
    }

    @Override
    public int getItemCount() {
        return rows.length;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getItemViewType(int position) {
        T item = getItemAt(position);
        if (item == null) {
            return TYPE_HEADER;
        }
        Class<? extends T> itemClass = (Class<? extends T>) item.getClass();
        int layout = engine.getLayoutRes(itemClass);
        classByViewType.put(layout, itemClass);
        return layout;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            int headerLayout = engine.getDefaultLayoutRes();
            return new RowHolder(headerLayout != 0
                    ? inflater.inflate(headerLayout, parent, false)
                    : createDefaultHeader(parent.getContext()));
        }
        View view = inflater.inflate(viewType, parent, false);
        // Clickable for the pressed state only; RecyclerTouchHandler turns the taps into clicks.
        view.setClickable(true);
        int background = engine.getDrawableRes(classByViewType.get(viewType));
        if (background != 0) {
            view.setBackgroundResource(background);
        }
        return new RowHolder(view);
    }

    private static View createDefaultHeader(Context context) {
        TextView title = new TextView(context);
        title.setId(ViewIds.text_section_title);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        title.setPadding(padding, padding / 2, padding, padding / 2);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.DKGRAY);
        title.setBackgroundColor(0xFFEEEEEE);
        title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return title;
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        View view = holder.itemView;
        T item = getItemAt(position);
        if (item == null) {
            int section = -1 - rows[position];
            String label = counter.entries.get(section).label;
            TextView title = view.findViewById(ViewIds.text_section_title);
            if (title != null) {
                title.setText(label);
            }
            engine.bindViewField(view, label, section);
            return;
        }
        engine.bindView(view, item);
        view.setActivated(selectionMode && isSelected(item));
        bindChildClicks(holder, item);
        bindOptions(holder, item);
    }

    private void bindChildClicks(final RowHolder holder, final T item) {
        Set<Integer> ids = engine.getSelectedIds();
        if (ids == null) {
            return;
        }
        for (int id : ids) {
            View child = holder.itemView.findViewById(id);
            if (child != null) {
                child.setOnClickListener(v -> {
                    if (selectionMode) {
                        toggleSelection(holder.getAdapterPosition());
                    } else if (clickListener != null) {
                        clickListener.onItemClick(v, item);
                    }
                });
            }
        }
    }

    /**
     * The engine names the row's option view and fills in its options. Without options the view
     * is hidden; a single option is run by a click on the view, which shows that option's icon;
     * several options open a menu.
     */
    private void bindOptions(final RowHolder holder, final T item) {
        EntryListBuilder builder = new EntryListBuilder(false);
        int anchorId = engine.getIdFor(builder, item);
        View anchor = anchorId == 0 ? null : holder.itemView.findViewById(anchorId);
        if (anchor == null) {
            return;
        }
        if (builder.entries.isEmpty()) {
            anchor.setVisibility(View.GONE);
            return;
        }
        anchor.setVisibility(View.VISIBLE);
        if (builder.entries.size() == 1) {
            final EntryListBuilder.Entry entry = builder.entries.get(0);
            if (anchor instanceof ImageView && entry.icon != 0) {
                ((ImageView) anchor).setImageResource(entry.icon);
            }
            if (entry.text != 0) {
                anchor.setContentDescription(anchor.getResources().getString(entry.text));
            }
            anchor.setOnClickListener(v -> engine.bindItem(entry.id, item, updateCallback(holder)));
        } else {
            if (anchor instanceof ImageView) {
                ((ImageView) anchor).setImageResource(DrawableResources.abc_ic_menu_overflow_material);
            }
            anchor.setOnClickListener(v -> showOptionMenu(v, holder, item));
        }
    }

    private void showOptionMenu(View anchor, final RowHolder holder, final T item) {
        EntryListBuilder builder = new EntryListBuilder(true);
        engine.getIdFor(builder, item);
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        for (EntryListBuilder.Entry entry : builder.entries) {
            popup.getMenu().add(Menu.NONE, entry.id, Menu.NONE, entry.text);
        }
        popup.setOnMenuItemClickListener(menuItem -> {
            engine.bindItem(menuItem.getItemId(), item, updateCallback(holder));
            return true;
        });
        popup.show();
    }

    private ItemUpdateCallback updateCallback(final RowHolder holder) {
        return () -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                notifyDataSetChanged();
            } else {
                notifyItemChanged(position);
            }
        };
    }

    /**
     * The divider insets below the given row: none below headers, above headers and below the
     * last row, otherwise the engine's spec for the item's class.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    Insets getInsets(int position) {
        T item = getItemAt(position);
        if (item == null || position + 1 >= rows.length || rows[position + 1] < 0) {
            return null;
        }
        Class<? extends T> itemClass = (Class<? extends T>) item.getClass();
        if (!insetsByClass.containsKey(itemClass)) {
            insetsByClass.put(itemClass, engine.getItemTypeSpec(itemClass));
        }
        return insetsByClass.get(itemClass);
    }

    //region selection

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void startSelectionMode() {
        selectionMode = true;
        EventBus.getDefault().post(new KeyWithFlag(listTag, getSelectedCount()));
        notifyDataSetChanged();
    }

    public void exitSelectionMode() {
        selectionMode = false;
        selectAllActive = false;
        selectedIds.clear();
        EventBus.getDefault().post(new Marker());
        notifyDataSetChanged();
    }

    /**
     * Selects or deselects the item in the given row; deselecting the last one leaves selection
     * mode.
     */
    public void toggleSelection(int position) {
        T item = getItemAt(position);
        if (!selectionMode || item == null) {
            return;
        }
        String id = idOf(item);
        if (!selectedIds.remove(id)) {
            selectedIds.add(id);
        }
        if (isSelectionEmpty()) {
            exitSelectionMode();
            return;
        }
        EventBus.getDefault().post(new KeyWithIndex(listTag, getSelectedCount()));
        notifyItemChanged(position);
    }

    public void selectAll() {
        selectAllActive = true;
        selectedIds.clear();
        EventBus.getDefault().post(new KeyWithIndex(listTag, getSelectedCount()));
        notifyDataSetChanged();
    }

    /**
     * A copy of the selected ids. While isSelectAllActive, these are the ids left out of an
     * otherwise complete selection.
     */
    public Set<String> getSelectedIds() {
        return new LinkedHashSet<>(selectedIds);
    }

    public boolean isSelectAllActive() {
        return selectAllActive;
    }

    public int getSelectedCount() {
        return selectAllActive ? items.size() - selectedIds.size() : selectedIds.size();
    }

    public boolean isAllItemsSelected() {
        return !items.isEmpty() && getSelectedCount() == items.size();
    }

    public boolean isSelectionEmpty() {
        return getSelectedCount() == 0;
    }

    private boolean isSelected(T item) {
        return selectAllActive != selectedIds.contains(idOf(item));
    }

    private static String idOf(Object item) {
        return item instanceof Identifiable ? ((Identifiable) item).getId() : String.valueOf(item);
    }

    //endregion

    public static final class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
