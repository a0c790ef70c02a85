/*
 * Turns model objects into display strings for lists and detail screens: event durations and start
 * times, initials and subtitles for people, and short summaries for exhibitors, news, products and
 * trademarks. It holds no state; each function reads only its argument, string resources through
 * AppUtils and settings from AppConfig, and is exposed with JvmStatic for Java callers.
 */
package de.elmenex.messeapp.core.tools

import de.elmenex.messeapp.core.AppConfig
import de.elmenex.messeapp.core.StringResourceIds
import de.elmenex.messeapp.core.match.data.UserProfile
import de.elmenex.messeapp.core.realm.model.EventDate
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord
import de.elmenex.messeapp.core.model.news.NewsItem
import de.elmenex.messeapp.core.productbinding.Product
import de.elmenex.messeapp.core.cache.trademark.TrademarkRecord
import java.util.Calendar

object EventTextFormatter {

    /**
     * The Java callers reach the object under this name as well as INSTANCE.
     */
    @JvmField
    val instance: EventTextFormatter = this

    /**
     * Returns the all-day text for all-day events, otherwise the minutes between the start and end
     * clock times. Only hour and minute count; a missing start counts as midnight and a missing
     * end as 24:00. Start 09:30 and end 11:00 give 660 - 570 = 90, and start 22:00 with no end
     * gives 1440 - 1320 = 120.
     */
    @JvmStatic
    fun formatDuration(eventDate: EventDate): String {
        if (eventDate.allDay) {
            return AppUtils.resString(StringResourceIds.pr_is_fulltime)
        }
        var endMinutes = 24 * 60
        var startMinutes = 0
        val calendar = Calendar.getInstance()
        if (eventDate.getStartTime() != null) {
            calendar.time = eventDate.getStartTime()
            startMinutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        }
        if (eventDate.endDate != null) {
            calendar.time = eventDate.endDate
            endMinutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        }
        val diff = endMinutes - startMinutes
        String.format(AppUtils.resString(StringResourceIds.eventdate_duration_template), diff)
        return AppUtils.resFormatString(StringResourceIds.eventdate_duration_template, diff)
    }

    /**
     * Falls back to the event's date when there is no separate start time.
     */
    @JvmStatic
    fun formatStartTime(eventDate: EventDate): String =
        DateUtils.formatSimpleTime(eventDate.getStartTime() ?: eventDate.date)

    /**
     * Takes the first character of first and last name, skipping values that are null or blank;
     * returns an empty string when both are missing.
     */
    @JvmStatic
    fun formatInitials(person: PersonProfileView): String {
        var initials = ""
        val firstName = person.firstName
        if (firstName != null && firstName.trim().isNotEmpty()) {
            initials += firstName[0]
        }
        val lastName = person.lastName
        if (lastName != null && lastName.trim().isNotEmpty()) {
            initials += lastName[0]
        }
        return initials
    }

    /**
     * Trims position and company and drops blank ones; a single remaining part is returned as it
     * is, two are combined by the subtitle template in position, company order, and none gives
     * null.
     */
    @JvmStatic
    fun formatProfileSubtitle(userProfile: UserProfile): String? {
        val parts = listOf(userProfile.position, userProfile.company)
            .mapNotNull { it?.trim()?.takeIf { part -> part.isNotEmpty() } }
        return when (parts.size) {
            1 -> parts[0]
            2 -> AppUtils.resFormatString(StringResourceIds.person_subtitle_template, parts[0], parts[1])
            else -> null
        }
    }

    /**
     * Follows the same rule as formatProfileSubtitle, using role and company, apart from the
     * reversed name order.
     */
    @JvmStatic
    fun formatPersonSubtitle(person: PersonProfileView): String? {
        val kind = person.company
        val parts = listOf(person.role, kind)
            .mapNotNull { it?.trim()?.takeIf { part -> part.isNotEmpty() } }
        return when (parts.size) {
            1 -> parts[0]
            2 -> {
                // With reversed name order the company comes first, on its own line above the
                // function.
                if (AppConfig.getInstance().reversedNameOrder) {
                    String.format("%s\n%s", parts[1], parts[0])
                } else {
                    AppUtils.resFormatString(StringResourceIds.person_subtitle_template, parts[0], parts[1])
                }
            }
            else -> null
        }
    }

    /**
     * Shows the first stand's location, with ", ..." appended when there are two or more stands;
     * no stands gives null.
     */
    @JvmStatic
    fun exhibitorSummary(exhibitor: ExhibitorRecord): String? {
        var summary: String? = null
        if (exhibitor.standBindings.size == 1) {
            summary = exhibitor.standBindings[0]?.stand?.location
        } else if (exhibitor.standBindings.size >= 2) {
            summary = exhibitor.standBindings[0]?.stand?.location + ", ..."
        }
        return summary
    }

    /**
     * Joins the formatted publish date and the title of the news item's image with " / "; the
     * separator is written only when the date is non-empty, and an empty result becomes null.
     */
    @JvmStatic
    fun newsSubtitle(newsItem: NewsItem): String? {
        val config = AppConfig.getInstance()
        val date = DateUtils.formatWithStyles(
            newsItem.publishedDate,
            config.listTimeFormat,
            config.detailTimeFormat
        )
        val builder = StringBuilder(date)
        val exhibitor = newsItem.image
        if (exhibitor != null) {
            if (date.isNotEmpty()) builder.append(" / ")
            builder.append(exhibitor.title)
        }
        return if (builder.isEmpty()) null else builder.toString()
    }

    /**
     * Lists the titles of all bindings separated by ", ", with line breaks turned into spaces so
     * the result stays on one line: titles "A" newline "B" and "C" give "A B, C". No bindings
     * gives null.
     */
    @JvmStatic
    fun productExhibitorNames(product: Product): String? {
        if (product.bindings.isEmpty()) return null
        val joined = StringBuilder()
        for (binding in product.bindings) {
            if (joined.isNotEmpty()) joined.append(", ")
            joined.append(binding.title.replace("\n", " "))
        }
        return joined.toString()
    }

    /**
     * Joins the trademark's item titles the same way productExhibitorNames joins binding titles.
     */
    @JvmStatic
    fun trademarkExhibitorNames(trademark: TrademarkRecord): String? {
        if (trademark.items.isEmpty()) return null
        val joined = StringBuilder()
        for (item in trademark.items) {
            if (joined.isNotEmpty()) joined.append(", ")
            joined.append(item.title.replace("\n", " "))
        }
        return joined.toString()
    }
}
