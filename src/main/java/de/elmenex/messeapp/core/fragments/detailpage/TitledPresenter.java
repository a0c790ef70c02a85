/*
 * Adds a resolved section title to BasePresenter. bind stores the section for later use by
 * subclasses and asks resolveTitle for the text. When the text is null it hides the title cell if
 * the layout has one, and otherwise only the title view.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;

// presents a section whose title block is resolved by the subclass or hidden
public abstract class TitledPresenter extends BasePresenter {

    /**
     * Section from the last bind; it is null until bind runs, so subclasses must read it only
     * afterwards.
     */
    protected BaseDetailFragment.EntityType section2;

    TitledPresenter(int layoutRes) {
        super(layoutRes);
    }

    /**
     * Returning null hides the title.
     */
    protected abstract String resolveTitle(BaseDetailFragment.EntityType section);

    @CallSuper
    @Override
    public boolean bind(BaseDetailFragment.EntityType section) {
        this.section2 = section;
        TextView cellTitle = view.findViewById(ViewIds.detail_block_title);
        String title = resolveTitle(section);
        if (title == null) {
            View titleCell = view.findViewById(ViewIds.detail_block_title_cell);
            if (titleCell == null) {
                cellTitle.setVisibility(View.GONE);
            }
            else {
                titleCell.setVisibility(View.GONE);
            }
        }
        else {
            cellTitle.setText(title);
        }
        return true;
    }
}
