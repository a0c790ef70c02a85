/*
 * A text view that formats a date according to three XML attributes read once in the constructor:
 * a numeric format code, a flag to drop the year and a flag to drop the date part. setDate turns
 * the code into a DateFormat and passes it to displayDate, which lets DateUtils.formatRelativeWith
 * build the shown text.
 */
package de.elmenex.messeapp.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import de.elmenex.messeapp.core.tools.DateUtils;
import de.elmenex.messeapp.core.ResourceStyleables;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a date in the format chosen by the dateFormat attribute.
 */
public class TimeAwareDateTextView extends AppCompatTextView {

    private boolean omitYear;
    private boolean omitDate;
    /**
     * Format code from XML: 0 to 3 select the full, long, medium and short DateUtils formats, and
     * any other value uses a fixed pattern.
     */
    private int dateFormat;

    public TimeAwareDateTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeAwareDateTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray styledAttributes = context.getTheme()
                .obtainStyledAttributes(attrs, ResourceStyleables.tatv_TimeAwareDateTextView, 0, 0);

        // The default 4 matches no case in setDate, so views without the attribute get the fixed
        // "EE, dd. MMMM" pattern.
        dateFormat = styledAttributes.getInt(ResourceStyleables.tatv_TimeAwareDateTextView_dateFormat, 4);
        omitYear = styledAttributes.getBoolean(ResourceStyleables.tatv_TimeAwareDateTextView_omitYear, false);
        omitDate = styledAttributes.getBoolean(ResourceStyleables.tatv_TimeAwareDateTextView_omitDate, false);
    }

    /**
     * The parameter hides the int field of the same name; only the omitDate flag comes from the
     * view's state.
     */
    public void displayDate(Date date, DateFormat dateFormat) {
        setText(DateUtils.formatRelativeWith(date, dateFormat, omitDate));
    }

    public void setDate(Date date) {
        DateFormat dateFormat;
        switch (this.dateFormat) {
            case 0:
                dateFormat = DateUtils.fullDateFormat(omitYear);
                break;
            case 1:
                dateFormat = DateUtils.longDateFormat(omitYear);
                break;
            case 2:
                dateFormat = DateUtils.mediumDateFormat(omitYear);
                break;
            case 3:
                dateFormat = DateUtils.shortDateFormat(omitYear);
                break;
            default:
                // This pattern always uses US locale names, and omitYear has no effect here
                // because the pattern has no year.
                dateFormat = new SimpleDateFormat("EE, dd. MMMM", Locale.US);
        }
        displayDate(date, dateFormat);
    }

}
