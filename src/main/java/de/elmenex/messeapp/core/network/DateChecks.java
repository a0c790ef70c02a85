/*
 * Date helpers based on the device's default calendar and time zone. They extract the hour and
 * minute, test whether a date falls today, tomorrow, yesterday or on a weekend, and cut off the
 * time of day.
 */
package de.elmenex.messeapp.core.network;

import android.text.format.DateUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Date;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class DateChecks {

    @NotNull
    public static final Pair<Integer, Integer> toHoursMinutes(@NotNull Date $this$hoursMinutes) {
        Intrinsics.checkNotNullParameter($this$hoursMinutes, "$this$hoursMinutes");
        Calendar cal = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(cal, "cal");
        cal.setTime($this$hoursMinutes);
        // Fields 11 and 12 are Calendar.HOUR_OF_DAY and MINUTE, so 14:05 gives the pair (14, 5).
        return TuplesKt.to(cal.get(11), cal.get(12));
    }

    public static final boolean isToday(@NotNull Date $this$isToday) {
        Intrinsics.checkNotNullParameter($this$isToday, "$this$isToday");
        return DateUtils.isToday($this$isToday.getTime());
    }

    public static final boolean isTomorrow(@NotNull Date $this$isTomorrow) {
        Intrinsics.checkNotNullParameter($this$isTomorrow, "$this$isTomorrow");
        // The date is moved back by one day of milliseconds and then checked against today. For
        // example, tomorrow at 09:00 minus 86400000 ms is today at 09:00.
        return DateUtils.isToday($this$isTomorrow.getTime() - 86400000L);
    }

    public static final boolean isWeekend(@NotNull Date $this$isWeekend) {
        Intrinsics.checkNotNullParameter($this$isWeekend, "$this$isWeekend");
        Calendar cal = Calendar.getInstance();
        cal.setTime($this$isWeekend);
        int day = cal.get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
    }

    public static final boolean isYesterday(@NotNull Date $this$isYesterday) {
        Intrinsics.checkNotNullParameter($this$isYesterday, "$this$isYesterday");
        // The mirror of isTomorrow: adding one day moves a time from yesterday into today.
        return DateUtils.isToday($this$isYesterday.getTime() + 86400000L);
    }

    @NotNull
    public static final Date withoutTime(@NotNull Date $this$withoutTime) {
        Intrinsics.checkNotNullParameter($this$withoutTime, "$this$withoutTime");
        Calendar cal = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(cal, "cal");
        cal.setTime($this$withoutTime);
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Zeroing them gives
        // local midnight of the same date, so 14:05:30.250 becomes 00:00:00.000.
        cal.set(11, 0);
        cal.set(12, 0);
        cal.set(13, 0);
        cal.set(14, 0);
        Date time = cal.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "cal.time");
        return time;
    }
}
