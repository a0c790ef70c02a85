/*
 * Shows venue details taken from the first PathDetails record in the activity's Realm. These are
 * the formatted address, which opens a map search on tap and a copy menu on long press, and
 * arrival and departure cards listing pages resolved by id. onViewsReady loads the record and only
 * then binds views and installs listeners. When no record exists, nothing is bound and no
 * listeners are set, so the lateinit routingInfo is never read.
 */
package de.elmenex.messeapp.core.routing

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringResourceIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.fragments.BaseFragment
import de.elmenex.messeapp.core.injection.PageItem
import de.elmenex.messeapp.core.injection.PageManager
import de.elmenex.messeapp.core.path.PathDetails
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.UiHelper
import de.elmenex.messeapp.core.network.ViewUtils
import de.elmenex.messeapp.core.view.TitledCardView
import app.util.StringUtils
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EFragment

@EFragment(
    resName = "fragment_routing_info",
)
open class RoutingInfoFragment : BaseFragment() {

    private lateinit var routingInfo: PathDetails

    override fun getTitle2(): CharSequence? {
        return AppUtils.getString(StringResourceIds.routing_info_title)
    }


    /**
     * Hides the card when the id list is empty. Ids that findPageItem cannot resolve are dropped,
     * and each remaining page becomes a row opening that page when tapped.
     */
    private fun populateCard(pageManager: PageManager, pageIds: List<String>, view: TitledCardView) {
        if (pageIds.isEmpty()) {
            ViewUtils.setGone(view)
        } else {
            val pages = pageIds
                .mapNotNull { id -> pageManager.findPageItem(id) }
            // When any page has a parent tag, untagged pages get the fallback icon so all rows
            // keep an icon column. For example, with three pages of which one is tagged, the other
            // two show the fallback. With no tagged pages, every icon is hidden.
            val withParentTag = pages.filter { it.getParentTag() != null }.isNotEmpty()

            var first = true
            for (page in pages) {
                // Adds a divider before every row except the first, so dividers appear only
                // between rows.
                if (!first) {
                    view.inflateContent(LayoutIds.detail_section_list_item_divider)
                }
                first = false

                val content = view.inflateContent(LayoutIds.navi_item)
                val title = content.findViewById<TextView>(ViewIds.title)
                val subtitle = content.findViewById<TextView>(ViewIds.subtitle)
                val icon = content.findViewById<ImageView>(ViewIds.icon)

                AppUtils.setText(page.getTitle(), title)
                AppUtils.setText(page.getBadgeLabel(), subtitle)
                when (page.getParentTag()) {
                    null -> if (withParentTag) {
                        val provider = AppHolder.getComponent().iconProvider()
                        icon.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                        icon.setImageDrawable(provider.getIconOrFallback(null, null, null))
                    } else {
                        ViewUtils.setGone(icon)
                    }
                    else -> {
                        val provider = AppHolder.getComponent().iconProvider()
                        icon.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                        icon.setImageDrawable(provider.getIconOrFallback(page.getParentTag(), null, null))
                    }
                }

                content.setOnClickListener(RouteItemClickListener(page))
            }
        }
    }

    private fun setupClickListeners() {
        requireView().findViewById<LinearLayout>(ViewIds.routing_fairground)
            .setOnClickListener {
                // Joins name, street, zip and city, and country into the map search query in the
                // form "name, street, zip city, country".
                val url = StringUtils.format("https://maps.google.com/maps?q=%s, %s, %s %s, %s",
                    routingInfo.name,
                    routingInfo.street,
                    routingInfo.zipCode,
                    routingInfo.city,
                    routingInfo.country)
                val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                AppUtils.startActivity(mapIntent)
            }
        requireView().findViewById<LinearLayout>(ViewIds.routing_fairground).setOnLongClickListener { v ->
            val cardView = requireView().findViewById<TitledCardView>(ViewIds.card_fairground)
                ?: throw NullPointerException("null cannot be cast to non-null type de.elmenex.messeapp.core.view.TitledCardView")
            // Offers to copy the displayed formatted address. Returning true consumes the long
            // press, so the tap handler does not also fire.
            context?.let { UiHelper.instance.showCopyMenu(it, v, "", requireView().findViewById<TextView>(ViewIds.routing_fairground_address).text) }
            return@setOnLongClickListener true
        }
    }

    private fun bindRoutingInfo() {
        requireView().findViewById<TextView>(ViewIds.routing_fairground_address).setText(
            AppUtils.formatAddress(routingInfo.name,
                routingInfo.street,
                routingInfo.zipCode,
                routingInfo.city,
                routingInfo.country
            ))

        val pageManager = AppHolder.getComponent().pageManager()
        val arrivalPageIds = routingInfo.arrivalNavigations
        populateCard(pageManager, arrivalPageIds, requireView().findViewById(ViewIds.routing_arrival_card))
        val departurePageIds = routingInfo.departureNavigations
        populateCard(pageManager, departurePageIds, requireView().findViewById(ViewIds.routing_departure_card))
    }

    @AfterViews
    fun onViewsReady() {
        val realm = baseActivity.realm
        // Uses only the first PathDetails record; any further records are ignored.
        realm.where(PathDetails::class.java).findFirst()?.let {
            routingInfo = it
            bindRoutingInfo()
            setupClickListeners()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Opens the page the row was built from.
     */
    private class RouteItemClickListener(private val item: PageItem) : View.OnClickListener {
        override fun onClick(v: View) {
            item.openDirect(null)
        }
    }

}
