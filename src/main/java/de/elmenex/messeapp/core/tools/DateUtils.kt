package de.elmenex.messeapp.core.tools

import de.elmenex.messeapp.core.StringResourceIds
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date arithmetic and the date texts of lists and detail pages, in the device's locale and time
 * zone.
 */
object DateUtils {

    @JvmStatic
    fun addMinutes(date: Date, minutes: Int): Date = Calendar.getInstance().run {
        time = date
        add(Calendar.MINUTE, minutes)
        time
    }

    /** Midnight at the start of the date's day. */
    @JvmStatic
    fun truncateToDay(date: Date): Date = Calendar.getInstance().run {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        time
    }

    @JvmStatic
    fun truncateToMinute(date: Date): Date = Calendar.getInstance().run {
        time = date
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        time
    }

    /** The time of day of the date on 1 January 1970, the day that times without a date lie on. */
    @JvmStatic
    fun toEpochDate(date: Date): Date = Calendar.getInstance().run {
        time = truncateToMinute(date)
        set(1970, Calendar.JANUARY, 1)
        time
    }

    @JvmStatic
    fun today(): Date = truncateToDay(Date())

    @JvmStatic
    fun fullDateFormat(omitYear: Boolean): DateFormat = bestFormat(if (omitYear) "EEEEdMMMM" else "EEEEdMMMMyyyy")

    @JvmStatic
    fun longDateFormat(omitYear: Boolean): DateFormat = bestFormat(if (omitYear) "dMMMM" else "dMMMMyyyy")

    @JvmStatic
    fun mediumDateFormat(omitYear: Boolean): DateFormat = bestFormat(if (omitYear) "dMMM" else "dMMMyyyy")

    @JvmStatic
    fun shortDateFormat(omitYear: Boolean): DateFormat = bestFormat(if (omitYear) "ddMM" else "ddMMyyyy")

    @JvmStatic
    fun formatFull(date: Date): String = fullDateFormat(false).format(date)

    @JvmStatic
    fun formatLong(date: Date): String = longDateFormat(false).format(date)

    /** An empty text for a missing date, as for the date ranges of detail pages. */
    @JvmStatic
    fun formatMedium(date: Date?): String = if (date == null) "" else mediumDateFormat(false).format(date)

    @JvmStatic
    fun formatMediumWithOptions(date: Date, omitYear: Boolean): String = mediumDateFormat(omitYear).format(date)

    @JvmStatic
    fun formatDateWithOptions(date: Date, full: Boolean, omitYear: Boolean): String =
        (if (full) fullDateFormat(omitYear) else longDateFormat(omitYear)).format(date)

    @JvmStatic
    fun formatMonthYear(date: Date): String = bestFormat("MMMMyyyy").format(date)

    /** The weekday on the first line, the day and month on the second (or after a comma). */
    @JvmStatic
    fun formatDateLines(date: Date?, singleLine: Boolean): String = if (date == null) "" else
        bestFormat("EEEE").format(date) + (if (singleLine) ", " else "\n") + bestFormat("dMMMM").format(date)

    @JvmStatic
    fun formatTime(date: Date): String = DateFormat.getTimeInstance(DateFormat.SHORT).format(date)

    @JvmStatic
    fun formatSimpleTime(date: Date): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)

    /** The date and the time in the given styles; a NONE style leaves that part out. */
    @JvmStatic
    fun formatWithStyles(date: Date?, dateStyle: DateStyle, timeStyle: DateStyle): String = when {
        date == null || dateStyle == DateStyle.NONE && timeStyle == DateStyle.NONE -> ""
        dateStyle == DateStyle.NONE -> DateFormat.getTimeInstance(timeStyle.style).format(date)
        timeStyle == DateStyle.NONE -> DateFormat.getDateInstance(dateStyle.style).format(date)
        else -> DateFormat.getDateTimeInstance(dateStyle.style, timeStyle.style).format(date)
    }

    /**
     * "Today", "Tomorrow" and the like for the days around today, followed by the formatted date
     * unless omitDate; other days only in the given format.
     */
    @JvmStatic
    fun formatRelativeWith(date: Date, format: DateFormat, omitDate: Boolean): String {
        val days = Math.round((truncateToDay(date).time - today().time) / 86_400_000.0).toInt()
        val relative = when (days) {
            -2 -> StringResourceIds.today_minus_2
            -1 -> StringResourceIds.today_minus_1
            0 -> StringResourceIds.today
            1 -> StringResourceIds.today_plus_1
            2 -> StringResourceIds.today_plus_2
            else -> return format.format(date)
        }
        return if (omitDate) AppUtils.getString(relative) else AppUtils.getString(relative) + ", " + format.format(date)
    }

    private fun bestFormat(skeleton: String): DateFormat = Locale.getDefault().let {
        SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(it, skeleton), it)
    }
}

fun Date.truncateToDay(): Date = DateUtils.truncateToDay(this)

fun Date.addMinutes(minutes: Int): Date = DateUtils.addMinutes(this, minutes)

fun formatMedium(omitYear: Boolean): DateFormat = DateUtils.mediumDateFormat(omitYear)

fun Date.formatWithStyles(dateStyle: DateStyle, timeStyle: DateStyle): String = DateUtils.formatWithStyles(this, dateStyle, timeStyle)
