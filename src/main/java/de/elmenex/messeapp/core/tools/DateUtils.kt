/*
 * Builds and applies date formats in the default locale and time zone, and does day- and
 * minute-level arithmetic with Calendar. The public format helpers pick a DateFormat style and,
 * when asked, strip the year through pattern, then pass through format, which turns a null date
 * into an empty string. formatRelativeWith measures whole days from today via truncateToDay and
 * maps them onto the five relativeDays labels. Every call creates a new DateFormat, so no instance
 * is shared between callers.
 */
package de.elmenex.messeapp.core.tools

import de.elmenex.messeapp.core.StringResourceIds
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date arithmetic and the date formats of lists and detail pages, in the device locale. A null
 * date formats as an empty string.
 */
object DateUtils {

    /**
     * Indexed by day offset plus 2: offset -2 reads index 0, today index 2, +2 index 4.
     */
    private val relativeDays = intArrayOf(
        StringResourceIds.today_minus_2, StringResourceIds.today_minus_1, StringResourceIds.today,
        StringResourceIds.today_plus_1, StringResourceIds.today_plus_2
    )

    @JvmStatic
    fun today(): Date = truncateToDay(Date())

    @JvmStatic
    fun truncateToDay(date: Date): Date {
        // Fields are cleared from the hour down, so the result is 00:00:00.000 of the same
        // calendar day in the default time zone.
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    @JvmStatic
    fun truncateToMinute(date: Date): Date = Date(date.time - date.time % 60000L)

    /**
     * The time of day of the given date on 1 January 1970, the day that times without a date
     * (start and end times of event dates) are stored on.
     */
    @JvmStatic
    fun toEpochDate(date: Date): Date {
        val source = Calendar.getInstance()
        source.time = date
        val calendar = Calendar.getInstance()
        // clear() zeroes every field, so seconds and milliseconds are dropped; e.g. 14:35:12 on
        // any day gives 14:35:00 on 1 January 1970, local time.
        calendar.clear()
        calendar.set(1970, Calendar.JANUARY, 1, source.get(Calendar.HOUR_OF_DAY), source.get(Calendar.MINUTE))
        return calendar.time
    }

    @JvmStatic
    fun addMinutes(date: Date, minutes: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar.add carries into hours and days, and negative minutes subtract.
        calendar.add(Calendar.MINUTE, minutes)
        return calendar.time
    }

    @JvmStatic
    fun fullDateFormat(omitYear: Boolean): DateFormat = pattern(DateFormat.FULL, omitYear)

    @JvmStatic
    fun longDateFormat(omitYear: Boolean): DateFormat = pattern(DateFormat.LONG, omitYear)

    @JvmStatic
    fun mediumDateFormat(omitYear: Boolean): DateFormat = pattern(DateFormat.MEDIUM, omitYear)

    @JvmStatic
    fun shortDateFormat(omitYear: Boolean): DateFormat = pattern(DateFormat.SHORT, omitYear)

    /**
     * The locale's date pattern of the given style, without the year if asked.
     */
    private fun pattern(style: Int, omitYear: Boolean): DateFormat {
        // Only a SimpleDateFormat exposes a pattern to edit; any other format is returned with its
        // year.
        val format = DateFormat.getDateInstance(style, Locale.getDefault())
        if (omitYear && format is SimpleDateFormat) {
            // The first branch takes the year letters with neighbouring separators that are not d,
            // M, L, E or a and replaces them with a space; the second matches a quoted literal and
            // puts it back unchanged, so letters inside quotes are never taken as the year.
            // Example: "MMM d, y" loses ", y" and trims to "MMM d"; "d. MMMM y" becomes "d. MMMM".
            val withoutYear = format.toPattern().replace(Regex("(?:[^dMLEa']|'[^']*')*y+(?:[^dMLEa']|'[^']*')*|('[^']*')")) { it.groups[1]?.value ?: " " }.trim()
            return SimpleDateFormat(withoutYear, Locale.getDefault())
        }
        return format
    }

    @JvmStatic
    fun formatDateLines(date: Date?, omitYear: Boolean): String = format(date, fullDateFormat(omitYear))

    @JvmStatic
    fun formatFull(date: Date?): String = format(date, fullDateFormat(false))

    @JvmStatic
    fun formatLong(date: Date?): String = format(date, longDateFormat(false))

    @JvmStatic
    fun formatMedium(date: Date?): String = format(date, mediumDateFormat(false))

    @JvmStatic
    fun formatMediumWithOptions(date: Date?, omitYear: Boolean): String = format(date, mediumDateFormat(omitYear))

    @JvmStatic
    fun formatDateWithOptions(date: Date?, withWeekday: Boolean, omitYear: Boolean): String =
        format(date, if (withWeekday) fullDateFormat(omitYear) else longDateFormat(omitYear))

    @JvmStatic
    fun formatMonthYear(date: Date?): String = format(date, SimpleDateFormat("MMMM yyyy", Locale.getDefault()))

    @JvmStatic
    fun formatTime(date: Date?): String = format(date, DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()))

    /**
     * Always 24-hour hours and minutes, unlike formatTime, which follows the locale's short time
     * style.
     */
    @JvmStatic
    fun formatSimpleTime(date: Date?): String = format(date, SimpleDateFormat("HH:mm", Locale.getDefault()))

    @JvmStatic
    fun formatWithStyles(date: Date?, dateStyle: DateStyle, timeStyle: DateStyle): String {
        if (date == null) return ""
        return when {
            dateStyle == DateStyle.NONE && timeStyle == DateStyle.NONE -> ""
            dateStyle == DateStyle.NONE -> DateFormat.getTimeInstance(timeStyle.style, Locale.getDefault()).format(date)
            timeStyle == DateStyle.NONE -> DateFormat.getDateInstance(dateStyle.style, Locale.getDefault()).format(date)
            else -> DateFormat.getDateTimeInstance(dateStyle.style, timeStyle.style, Locale.getDefault()).format(date)
        }
    }

    /**
     * Names the day relative to today (two days back to two days ahead); the date follows unless
     * omitDate is set. Other days use the given format.
     */
    @JvmStatic
    fun formatRelativeWith(date: Date?, dateFormat: DateFormat, omitDate: Boolean): String {
        if (date == null) return ""
        // Both values are local midnights, and rounding absorbs 23- or 25-hour days at
        // daylight-saving changes; e.g. yesterday at 18:00 gives -86400000 / 86400000 = -1, and
        // across a 23-hour day -82800000 / 86400000 = -0.96 rounds to -1.
        val days = Math.round((truncateToDay(date).time - today().time) / 86400000.0).toInt()
        if (days < -2 || days > 2) return dateFormat.format(date)
        val label = AppUtils.getString(relativeDays[days + 2])
        return if (omitDate) label else label + ", " + dateFormat.format(date)
    }

    private fun format(date: Date?, format: DateFormat): String = if (date == null) "" else format.format(date)
}

/**
 * These top-level functions only delegate to DateUtils, giving Kotlin callers extension-style
 * calls.
 */
fun Date.formatWithStyles(dateStyle: DateStyle, timeStyle: DateStyle): String =
    DateUtils.formatWithStyles(this, dateStyle, timeStyle)

fun Date.truncateToDay(): Date = DateUtils.truncateToDay(this)

fun formatMedium(omitYear: Boolean): DateFormat = DateUtils.mediumDateFormat(omitYear)

fun Date.addMinutes(minutes: Int): Date = DateUtils.addMinutes(this, minutes)
