/*
 * Shows function, company and department values as a titled block with up to two text lines. The
 * showNewsFeed flag decides the title: the company when set, otherwise the function. The other of
 * those two, then the department, fill the lines. bind skips the whole block when showNewsDates is
 * set; otherwise it calls refreshViews, which redraws everything from data and can be called again
 * to update it.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.view.View;
import android.widget.TextView;

import app.util.StringUtils;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.FieldGetter;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TitledTextSection extends TitledPresenter {

    private FieldGetter<TitledTextKey, String> data;

    public TitledTextSection(FieldGetter<TitledTextKey, String> data) {
        super(LayoutIds.detail_section_titled_text);
        this.data = data;
    }

    @Override
    protected String resolveTitle(BaseDetailFragment.EntityType type) {
        if (AppConfig.getInstance().showNewsFeed) {
            // Either field may be null or empty; nothing here substitutes the other one as the
            // title.
            return (String) getValue(data, TitledTextKey.COMPANY);
        }
        return (String) getValue(data, TitledTextKey.FUNCTION);
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.INFO;
    }

    @Override
    public boolean bind(BaseDetailFragment.EntityType type) {
        // This check runs before super.bind, so with showNewsDates set the base binding is skipped
        // and the section counts as not shown.
        if (AppConfig.getInstance().showNewsDates) {
            view.setVisibility(View.GONE);
            return false;
        }
        super.bind(type);
        refreshViews();
        return true;
    }

    @Override
    public void refreshViews() {
        String func = (String) getValue(data, TitledTextKey.FUNCTION);
        String comp = (String) getValue(data, TitledTextKey.COMPANY);
        String dept = (String) getValue(data, TitledTextKey.DEPARTMENT);

        // The whole block is hidden when firstNonEmpty over the three values yields an empty
        // string. Otherwise it is made visible below, since an earlier call may have hidden it.
        if (StringUtils.firstNonEmpty(new String[]{func, comp, dept}).isEmpty()) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);

        List<String> lines = new ArrayList<>();
        /*
         * Whichever of company and function is not used as title
         * goes into the text lines, followed by the department.
         */
        if (AppConfig.getInstance().showNewsFeed) {
            // Always allow multiple lines
            TextView title = (TextView) view.findViewById(ViewIds.detail_block_title);
            // Lets a company title wrap; in the other mode the title keeps whatever line setting
            // its layout gives.
            title.setSingleLine(false);
            if (!AppUtils.isNullOrEmpty(func)) {
                lines.add(func);
            }
        } else {
            if (!AppUtils.isNullOrEmpty(comp)) {
                lines.add(comp);
            }
        }
        if (!AppUtils.isNullOrEmpty(dept)) {
            lines.add(dept);
        }
        // The title can still stand alone. For example, with showNewsFeed set and only the company
        // filled, the company becomes the title and the content area is hidden.
        if (lines.isEmpty()) {
            view.findViewById(ViewIds.detail_section_content).setVisibility(View.GONE);
            return;
        }
        view.findViewById(ViewIds.detail_section_content).setVisibility(View.VISIBLE);
        TextView[] displayLines = {
            (TextView) view.findViewById(ViewIds.detail_section_text),
            (TextView) view.findViewById(ViewIds.detail_section_subtitle),
        };
        // There are two display slots. Extra lines are dropped, and unused slots are hidden. Slots
        // in use are made visible again here.
        for (int i = 0; i < displayLines.length; i++) {
            // For example, without showNewsFeed, a filled company and department fill both slots.
            // With only the department filled, it goes into the text slot and the subtitle slot is
            // hidden.
            if (lines.size() > i) {
                displayLines[i].setText(lines.get(i));
                displayLines[i].setVisibility(View.VISIBLE);
            } else {
                displayLines[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void close() {

    }

    public enum TitledTextKey {
        /**
         * Keys into data; each holds a String that may be null or empty.
         */
        FUNCTION, COMPANY, DEPARTMENT
    }
}
