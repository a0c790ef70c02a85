/*
 * Shows an entity's time as one text block, built either from a single DATE plus start and end
 * times or, without DATE, from a start and end date, and hides the section when the text comes out
 * empty.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.view.View;
import android.widget.TextView;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.detail.BaseDetailFragment.EntityType;
import de.elmenex.messeapp.core.detail.FieldGetter;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocationSection
    extends TitledPresenter
{
    public enum LocationField {
        DATE,
        START_DATE,
        END_DATE,
        IS_FULL_TIME,
    }

    private FieldGetter<LocationField, Object> dateSource;

    public LocationSection(FieldGetter<LocationField, Object> dateSource) {
        super(LayoutIds.detail_section_titled_text);
        this.dateSource = dateSource;
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.LOCATION;
    }

    @Override
    protected String resolveTitle(EntityType type) {
        return AppUtils.getString(StringResourceIds.detail_block_time);
    }


    @Override
    public boolean bind(EntityType type) {
        // super.bind sets up the title. This method returns true in every case, even when the
        // section ends up hidden.
        super.bind(type);

        Date startDate = (Date) getValue(dateSource, LocationField.START_DATE);
        Date endDate = (Date) getValue(dateSource, LocationField.END_DATE);

        // IS_FULL_TIME falls back to false when the source gives no value.
        boolean isFullTime = getValueOrDefault(dateSource, LocationField.IS_FULL_TIME, false);

        String st;
        // With a DATE there are up to two lines: the formatted date, then either the full-time
        // label or the start-end time range. Empty parts are dropped and the rest are joined with
        // a newline.
        if(hasValue(dateSource, LocationField.DATE)){
            final Date date = (Date) getValue(dateSource, LocationField.DATE);
            String dateString = DateUtils.formatDateLines(date, false);
            String startToEndString = AppUtils.formatTimeRange(startDate, endDate);
            List<String> list = new ArrayList<>();
            if(!dateString.isEmpty()){
                list.add(dateString);
            }
            if(isFullTime){
                list.add(AppUtils.getString(StringResourceIds.pr_is_fulltime));
            } else if(!startToEndString.isEmpty() ) {
                list.add(startToEndString);
            }
            st = AppUtils.join("\n", list);
        }
        else {
            String start;
            String end;

            // Without a DATE, a missing or equal start and end use the line date format and other
            // pairs use the medium format. formatRange then combines start and end with the
            // from-to string resource.
            if (startDate == null || endDate == null || startDate.equals(endDate)) {
                start = DateUtils.formatDateLines(startDate, false);
                end = DateUtils.formatDateLines(endDate, false);
            }
            else {
                start = DateUtils.formatMedium(startDate);
                end = DateUtils.formatMedium(endDate);
            }

            st = AppUtils.formatRange(start, end, StringResourceIds.detail_block_time_from_to);
        }
        if(AppUtils.isEmpty(st)){
            view.setVisibility(View.GONE);
        }else {
            ((TextView)view.findViewById(ViewIds.detail_section_text)).setText(st);
        }
        // The subtitle is hidden in every case.
        view.findViewById(ViewIds.detail_section_subtitle).setVisibility(View.GONE);
        return true;
    }

    @Override
    public void close() {}
}
