/*
 * Renders one ticket on a detail page: a QR code, owner and price details, order data rows, and
 * action links for the PDF and a wallet URL. bind reads the ticket once through the field getter
 * with the single TICKET key and hands it to four binders, each filling its own part of the
 * inflated section layout. The order-data and link binders add child rows dynamically and hide
 * their whole card when no row was added, so missing fields leave no empty card behind.
 */
package de.elmenex.messeapp.core.fragments.detailpage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringResourceIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.detail.BaseDetailFragment
import de.elmenex.messeapp.core.detail.FieldGetter
import de.elmenex.messeapp.core.storage.ticket.Ticket
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.network.ViewUtils
import java.io.File

class TicketSection(private val dataSource: FieldGetter<SectionKey, Ticket>) : BasePresenter(LayoutIds.detail_section_ticket) {
    override fun refreshViews() {}

    private fun bindOwnerInfo(ticket: Ticket) {
        val ownerNameView = view.findViewById<TextView>(ViewIds.text_owner_name)
        val ownerCompanyView = view.findViewById<TextView>(ViewIds.text_owner_company)
        val ticketNameView = view.findViewById<TextView>(ViewIds.text_ticket_name)
        val priceView = view.findViewById<TextView>(ViewIds.text_price)
        val statusView = view.findViewById<TextView>(ViewIds.text_status)

        // Null name parts are dropped before joining, so a ticket with only a first name yields
        // just that name with no trailing space.
        val ownerName = listOfNotNull(ticket.getOwnerFirstName(), ticket.getOwnerLastName()).joinToString(" ")

        ViewUtils.setTextOrHide(ownerNameView, ownerName)
        ViewUtils.setTextOrHide(ticketNameView, ticket.getName())
        // The currency suffix is added only when a price is present, so 25 becomes "25 EUR"; a
        // null price stays null and is passed to setTextOrHide as such.
        ViewUtils.setTextOrHide(priceView, ticket.getPrice()?.run { "$this EUR" })
        ViewUtils.setTextOrHide(ownerCompanyView, ticket.getOwnerCompany())
        ViewUtils.setTextOrHide(statusView, ticket.getStatus())
    }

    private fun bindTicketLinks(ticket: Ticket) {
        val ticketLinksLayout = view.findViewById<ViewGroup>(ViewIds.container_ticket_links)

        val pdf = ticket.getPdfFile()
        if (pdf != null) {
            val pdfTitle = AppUtils.resString(StringResourceIds.ticket_links_show_pdf)
            addLinkItem(ticketLinksLayout, pdfTitle) {
                // The PDF is looked up in the app's local file directory, with the attachment's
                // note used as the file name; the path is built on click, not at bind time.
                val filePath = File(AppUtils.getLocalFileDir(), pdf.getNote()).absolutePath

                val detailPage = AppHolder.component.pageManager()
                        .createInternalPdfPageItem()
                        .withFilePath(filePath)
                        .setTitle(ticket.getName() ?: pdfTitle)
                        .build()

                detailPage.displayPage()
            }
        }

        val walletUrl = ticket.getWalletUrl()
        if (walletUrl != null) {
            val walletTitle = AppUtils.resString(StringResourceIds.ticket_links_save_in_wallet)
            addLinkItem(ticketLinksLayout, walletTitle) {
                val detailPage = AppHolder.component.pageManager()
                        .createInfoPageItem()
                        .setUrl(walletUrl)
                        .setTitle(walletTitle)
                        .build()

                detailPage.displayPage()
            }
        }

        // This check runs after both optional links, so the card is hidden only when neither a PDF
        // nor a wallet URL exists.
        if (ticketLinksLayout.childCount <= 0) {
            ViewUtils.setGone(view.findViewById<View>(ViewIds.card_ticket_links))
        }
    }

    private fun bindOrderValues(ticket: Ticket) {
        val orderValuesLayout = view.findViewById<ViewGroup>(ViewIds.container_order_values)

        // Labels and values are matched by index, so a new row needs an entry at the same position
        // in both lists. The loop runs over the label list, so the value list must be at least as
        // long.
        val orderValueTitleIds = listOf(StringResourceIds.ticket_order_label_date, StringResourceIds.ticket_order_label_number, StringResourceIds.ticket_order_label_fair, StringResourceIds.ticket_order_label_email)
        val orderValues = orderValueTitleIds.map { titleId -> AppUtils.resString(titleId) }

        val dataValues = listOf(ticket.getOrderDate(), ticket.getOrderNumber(), ticket.getFairName(), ticket.getOrderEmail())

        for (i in orderValues.indices) {
            val orderTitleValue = orderValues[i]
            val value = dataValues[i]
            // Null fields produce no row; when all four are null, the order card is hidden below.
            if (value != null) {
                val itemView = LayoutInflater.from(activity).inflate(LayoutIds.detail_section_ticket_order_item, orderValuesLayout, false)
                val labelView = itemView.findViewById<TextView>(ViewIds.text_order_label)
                val valueView = itemView.findViewById<TextView>(ViewIds.text_order_value)
                labelView.text = orderTitleValue
                valueView.text = value
                orderValuesLayout.addView(itemView)
            }
        }

        if (orderValuesLayout.childCount <= 0) {
            ViewUtils.setGone(view.findViewById<View>(ViewIds.card_ticket_order_values))
        }
    }

    private fun bindQrCode(ticket: Ticket) {
        val qrCodeView = view.findViewById<ImageView>(ViewIds.img_qrcode)
        val qrCodeCaptionView = view.findViewById<TextView>(ViewIds.text_qrcode_content)

        // Renders the QR content as a 512 by 512 bitmap; the same content is shown below it as
        // text.
        qrCodeView.setImageBitmap(AppUtils.createQrCode(ticket.getQrCodeContent(), 512, 512))
        ViewUtils.setTextOrHide(qrCodeCaptionView, ticket.getQrCodeContent())
    }

    private fun addLinkItem(orderValuesLayout: ViewGroup, title: String, onClick: (View) -> Unit) {
        // The item layout's root must be a TextView, or this cast throws.
        val linkView = LayoutInflater.from(activity).inflate(LayoutIds.detail_section_ticket_link_item, orderValuesLayout, false) as TextView
        linkView.setText(title)
        linkView.setOnClickListener { onClick(it) }
        orderValuesLayout.addView(linkView)
    }

    override fun getKind(): SectionSpec.SectionKind {
        return SectionSpec.SectionKind.TICKET
    }

    override fun bind(detailPageType: BaseDetailFragment.EntityType): Boolean {
        val ticket = getValue(dataSource, SectionKey.TICKET)

        bindQrCode(ticket)
        bindOwnerInfo(ticket)
        bindOrderValues(ticket)
        bindTicketLinks(ticket)

        return true
    }

    override fun close() {}

    enum class SectionKey {
        TICKET
    }
}
