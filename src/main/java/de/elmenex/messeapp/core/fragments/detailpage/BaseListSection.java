package de.elmenex.messeapp.core.fragments.detailpage;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.List;

/**
 * A detail page section showing at most maxLines entries of a list, one sub-cell each.
 * If there are more entries, a "show all" button leads to the page created by
 * {@link #createShowAllAction()}.
 *
 * @param <T> The type of list entries this section shows.
 */
public abstract class BaseListSection<T> extends TitledPresenter implements View.OnClickListener {

    private final static String TAG2 = BaseListSection.class.getSimpleName();

    protected final PageManager store;

    public BaseListSection() {
        this(LayoutIds.detail_section_list);
    }

    public BaseListSection(int layoutRes) {
        super(layoutRes);
        store = AppHolder.AppContext.getPageManager();
    }

    @Override
    public void close() {
    }

    /**
     * Returns if the section will react on any clicks on the given detail view. Disabled
     * section (i.e. this method returns false) won't execute the click handlers even if clicked.
     *
     * @return Whether or not this section will handle clicks.
     */
    protected boolean isClickable() {
        return true;
    }

    /**
     * Called when a cell has been clicked.
     *
     * @param cell       The cell view which triggered this method.
     * @param entityData The item data this cell is representing.
     */
    protected abstract void onCellClick(View cell, T entityData);

    @Override
    public void onClick(View v) {

        if (!isClickable()) {
            return;
        }

        int id = v.getId();
        if (id == ViewIds.cell_container) {
            // The tag is the item's position set in refreshViews. getItems() is queried again
            // here, so the list must have the same order as when the cells were built.
            final int index = (Integer) v.getTag();
            final T data = getItems().get(index);
            onCellClick(v, data);
        } else if (id == ViewIds.show_all) {
            PageItem dest = createShowAllAction();
            dest.displayPage();
        }
    }

    /**
     * Returns the layout used to display a sub-cell for the given data.
     *
     * @param modelObject The data to determine a suitable layout for.
     * @return The layout ID.
     */
    protected abstract int getCellLayout(T modelObject);

    /**
     * Returns a layout for a divider shown between two sub-cells.
     *
     * @return The layout ID.
     */
    protected int getDividerLayoutRes() {
        return LayoutIds.detail_section_list_item_divider;
    }

    /**
     * Returns the list of data to be displayed within this section.
     *
     * @return A list of model objects.
     */
    protected abstract List<T> getItems();

    /**
     * Binds the given data to the provided sub-cell view.
     *
     * @param cell        The cell view to used to display the data.
     * @param modelObject The data to be shown in the cell.
     */
    protected abstract void bindCell(View cell, T modelObject);

    /**
     * Returns the next page for the "show all" action.
     */
    protected abstract PageItem createShowAllAction();

    @Override
    @CallSuper
    public boolean bind(BaseDetailFragment.EntityType entityType) {
        super.bind(entityType);

        try {
            // Exceptions while building the views are logged and ignored, and bind still reports
            // success.
            refreshViews();
        } catch (Exception e) {
            Log.e(TAG2, "init failed: " + e.getLocalizedMessage(), e);
        }
        return true;
    }

    @Override
    public void refreshViews() {

        LayoutInflater inflater = AppUtils.getInflater(activity);

        TextView tv = (TextView) view.findViewById(ViewIds.show_all);
        LinearLayout listContainer = (LinearLayout) view.findViewById(ViewIds.list_container);
        // Old cells are removed first, so repeated refreshes do not stack cells.
        listContainer.removeAllViews();

        final List<T> data = getItems();
        // A null list leaves the section visible with no cells. An empty list hides the whole
        // section further down.
        if (data == null) {
            return;
        }
        final int total = data.size();
        // At most maxLines cells are shown. For example, 7 items with maxLines 3 give 3 cells, and
        // the button reads with a total of 7.
        final List<T> limitedData = data.subList(0, Math.min(data.size(), maxLines));
        int index = 0;
        for (index = 0; index < limitedData.size(); index++) {

            if (index > 0) {
                View divider = inflater.inflate(getDividerLayoutRes(), listContainer, false);
                listContainer.addView(divider);
            }
            final T modelObject = limitedData.get(index);
            View cell = inflater.inflate(getCellLayout(modelObject), listContainer, false);
            bindCell(cell, modelObject);
            View cellContainer = cell.findViewById(ViewIds.cell_container);
            cellContainer.setOnClickListener(this);
            cellContainer.setTag(index);
            listContainer.addView(cell);
        }

        // Once the loop finishes, index equals the number of cells built.
        if (index == 0) {
            view.setVisibility(View.GONE);
            return;
        } else {
            view.setVisibility(View.VISIBLE);
            updateShowAllButton(tv, total, index);
        }
    }

    protected void updateShowAllButton(TextView showAll, int totalCount, int visibleCount) {

        if (visibleCount < totalCount) {
            // The button text shows the total count, not the number of hidden items.
            showAll.setText(String.format(AppUtils.getString(StringResourceIds.detail_block_show), totalCount));
            showAll.setOnClickListener(this);
            showAll.setVisibility(View.VISIBLE);
        } else {
            showAll.setVisibility(View.GONE);
        }
    }
}
