/*
 * Shows the COMPANY_NAME field as a titled text section, hiding the section when there is no name.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.view.View;
import android.widget.TextView;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.FieldGetter;
import de.elmenex.messeapp.core.tools.AppUtils;

public class CompanySection extends TitledPresenter {

    public enum Field {
        /** Company name - value is String, optional */
        COMPANY_NAME,
    }

    private FieldGetter<Field, String> fieldGetter;

    public CompanySection(FieldGetter<Field, String> fieldGetter) {
        super(LayoutIds.detail_section_titled_text);
        this.fieldGetter = fieldGetter;
    }

    @Override
    protected String resolveTitle(BaseDetailFragment.EntityType detailPageType) {
        return AppUtils.resString(StringResourceIds.detail_block_company);
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.COMPANY;
    }

    @Override
    public boolean bind(BaseDetailFragment.EntityType detailPageType) {
        super.bind(detailPageType);

        final String companyName = getValue(fieldGetter, Field.COMPANY_NAME);
        // Only null hides the section; an empty or blank name is still shown.
        if (companyName == null) {
            view.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ViewIds.detail_section_text)).setText(companyName);
        }

        // The subtitle is hidden in both branches, even when the whole view is already gone.
        view.findViewById(ViewIds.detail_section_subtitle).setVisibility(View.GONE);

        // Returns true whether or not a name was shown.
        return true;
    }

    @Override
    public void close() {

    }
}
