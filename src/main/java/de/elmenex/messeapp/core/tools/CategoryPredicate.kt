/*
 * Rx Predicate that ActionHandler.openCategory hands to findCategory; test accepts a Category only
 * when its type equals the EntityKind given at construction.
 */
package de.elmenex.messeapp.core.tools

import de.elmenex.messeapp.core.badges.Category
import de.elmenex.messeapp.core.badges.EntityKind

import io.reactivex.functions.Predicate

internal class CategoryPredicate internal constructor(eventLoggerOrigin: String,
                                                      private val type: EntityKind, categoryId: String, args: Array<out String>) : Predicate<Category> {

    override fun test(category: Category): Boolean {
        return category.type == type
    }
}
