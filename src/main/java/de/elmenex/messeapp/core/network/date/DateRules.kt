package de.elmenex.messeapp.core.network.date

import de.elmenex.messeapp.core.tools.DateUtils
import java.util.Date

/**
 * Today or a later day: only for these are a day's scheduled halls worth a new route.
 */
val Date.isEligible: Boolean
    get() = !DateUtils.truncateToDay(this).before(DateUtils.today())
