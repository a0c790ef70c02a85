package de.elmenex.messeapp.core.tools

import de.elmenex.messeapp.core.badges.Category
import de.elmenex.messeapp.core.badges.EntityKind

import e.a.l.g_2

/**
 * Only the type is kept; the origin, id and args passed in are not stored or used.
 */
internal class CategoryPredicate internal constructor(eventLoggerOrigin: String,
                                                      private val type: EntityKind, categoryId: String, args: Array<out String>) : g_2<Category> {

    /**
     * Accepts a category only when its kind equals the requested one.
     */
    override fun test(category: Category): Boolean {
        return category.type == type
    }
}
