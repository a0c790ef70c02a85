/*
 * Binds a custom entity to a list row with a logo, taking title and subtitle from the entity's
 * attributes. The layout and its Insets.create() decoration come from the overrides, and favourite
 * handling stays with FavoriteActionHandler and the page manager handed to it.
 */
package de.elmenex.messeapp.app

import android.view.View
import android.widget.TextView
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.customentity.CustomEntity
import de.elmenex.messeapp.core.injection.PageManager
import de.elmenex.messeapp.core.list.adapters.FavoriteActionHandler
import de.elmenex.messeapp.core.view.IconView
import de.elmenex.module.android.listengine.recycler.Insets

/**
 * A custom entity row: its "title" and "subtitle" properties, the title's initial as logo, and the
 * favourite option.
 */
class CustomEntityItemBinder(pageManager: PageManager) : FavoriteActionHandler(pageManager) {

    override fun getLayoutRes(): Int = LayoutIds.default_item_with_logo

    override fun getItemDecoration(): Insets = Insets.create()

    override fun bindView(view: View, item: CustomEntity) {
        // A missing title becomes the empty string, so the text view is cleared and the logo below
        // falls back to a blank.
        val title = findAttributeValue(item, "title") ?: ""
        view.findViewById<TextView>(ViewIds.listitem_title).text = title
        val subtitle = findAttributeValue(item, "subtitle")
        view.findViewById<TextView>(ViewIds.listitem_subtitle).apply {
            text = subtitle
            // A null or empty subtitle is set to GONE, so no empty line stays reserved in the row.
            visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // For the title "Messe" the logo shows 'M'; an empty title gives ' '.
        view.findViewById<IconView>(ViewIds.listitem_icon).setLogoWithChar(null, title.firstOrNull() ?: ' ')
        view.findViewById<View>(ViewIds.badges_container).visibility = View.GONE
    }
}
