package app.common.ui.core.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Calendar days of a date range, each as the start of its day in the default time zone.
 */
public final class DateRanges {

    private DateRanges() {
    }

    /**
     * Every day from the day of start to the day of end, both included; empty if end lies before
     * start.
     */
    public static List<Date> datesBetween(Date start, Date end) {
        List<Date> days = new ArrayList<>();
        Calendar day = startOfDay(start);
        Calendar last = startOfDay(end);
        // The end day is included; if the end lies on an earlier day than the start, the loop
        // never runs and the list stays empty.
        while (!day.after(last)) {
            days.add(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * The days strictly between the day of start and the day of end.
     */
    public static List<Date> daysBetween(Date start, Date end) {
        List<Date> days = datesBetween(start, end);
        // E.g. Monday to Thursday gives four dates, and Tuesday and Wednesday are returned; the
        // same or adjacent days give none. The sublist is a view of the new list.
        return days.size() <= 2 ? Collections.emptyList() : days.subList(1, days.size() - 1);
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
