/*
 * Presents a ticket detail page: it loads a Ticket through the inherited detail base and answers
 * that base's field lookups. getReader chooses a getter by the key enum class. Section keys return
 * the loaded ticket itself, and detail keys report only SHAREABLE, as false. Any other key logs a
 * warning and throws DetailFieldException. No writer is offered. The tracking key joins the
 * ticket-details route with the loaded ticket's id, and the persistence helper is closed on
 * destroy.
 */
package de.elmenex.messeapp.core.detail

import android.util.Log
import androidx.fragment.app.Fragment
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.fragments.detailpage.DetailPageFragment
import de.elmenex.messeapp.core.fragments.detailpage.TicketSection
import de.elmenex.messeapp.core.storage.ticket.Ticket
import de.elmenex.messeapp.core.storage.ticket.TicketRepository as TicketPersistenceHelper
import javax.inject.Inject

public class TicketDetailPresenter @Inject constructor()
    : BaseDetailFragment<Ticket>() {
    /**
     * The helper is built during construction from the inherited realm as it stands then, and
     * onDestroyInternal closes it.
     */
    private val persistenceHelper: TicketPersistenceHelper = TicketPersistenceHelper.builder().withRealm(realm).build()
    /**
     * The key is derived from the currently loaded ticket on each access; while no entity is
     * loaded it is null.
     */
    private val cacheKey: String?
        get() = if (entity == null) null else AnalyticsTracker.PageRoute.TICKET_DETAILS.toString() + (entity as Ticket).id

    fun loadTicket(ticketId: String) {
        loadEntity(Ticket::class.java, ticketId)
    }

    override fun getTrackingKey(): String? = cacheKey

    override fun getEntityType(): BaseDetailFragment.EntityType = BaseDetailFragment.EntityType.TICKET

    /**
     * Dispatch compares exact Class objects, so any enum class other than the two handled ones
     * throws instead of yielding a getter.
     */
    override fun <E : Enum<E>, V : Any> getReader(fieldEnumClass: Class<E>, returnValueClass: Class<V>): FieldGetter<E, V> {
        if (fieldEnumClass == TicketSection.SectionKey::class.java)
            return createTicketFieldGetter(returnValueClass)
        else if (fieldEnumClass == BaseDetailFragment.DetailKey::class.java)
            return createOptionFieldGetter(returnValueClass)
        else
            throw DetailFieldException("no field getter for ${fieldEnumClass.simpleName} configured.")
    }

    private fun <E : Enum<E>, V : Any> createTicketFieldGetter(valueClass: Class<V>) = FieldGetter<E, V> { field ->
        when (field as TicketSection.SectionKey) {
            // Class.cast throws ClassCastException if the requested value class does not match the
            // loaded ticket.
            TicketSection.SectionKey.TICKET -> valueClass.cast(entity)
            else -> {
                val msg = "cannot get field ${field.name}"
                Log.w(LOG_TAG, msg)
                throw DetailFieldException(msg)
            }
        }
    }

    private fun <E : Enum<E>, V : Any> createOptionFieldGetter(valueClass: Class<V>): FieldGetter<E, V> = OptionFieldGetter<E, V>(valueClass)

    private class OptionFieldGetter<E : Enum<E>, V : Any>(private val valueClass: Class<V>) : FieldGetter<E, V> {

        override fun get(field: E): V {
            when (field as BaseDetailFragment.DetailKey) {
                // Boxed false is cast to V, so callers must request Boolean or a supertype, or the
                // cast throws.
                BaseDetailFragment.DetailKey.SHAREABLE -> return valueClass.cast(false)
                else -> {
                    val msg = "cannot get field ${field.name}"
                    Log.w(LOG_TAG, msg)
                    throw DetailFieldException(msg)
                }
            }
        }
    }


    /**
     * Null means no ticket field can be written through this presenter.
     */
    override fun <E : Enum<E>, V : Any> getWriter(fieldEnumClass: Class<E>, valueClass: Class<V>): FieldSetter<E, V>? = null

    override fun getHeaderLayout(): Int {
        return 0
    }

    override fun createFragment(): Fragment {
        return DetailPageFragment<Ticket>()
    }

    override fun onDestroyInternal() {
        super.onDestroyInternal()
        persistenceHelper.close()
    }
}
