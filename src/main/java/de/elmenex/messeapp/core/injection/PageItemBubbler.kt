/*
 * Refreshes the bubble counts of page items and then posts one RebubbleEvent on the default
 * EventBus. bubblePageItems updates each enabled item concurrently and posts after all updates
 * finish. bubbleAll runs this for every item registered with pageManager, and bubble sets a known
 * count and posts at once.
 */
package de.elmenex.messeapp.core.injection

import android.util.Log

import de.elmenex.messeapp.core.events.RebubbleEvent
import de.elmenex.messeapp.core.coroutines.ScopeFactory
import de.elmenex.messeapp.core.network.awaitChannel

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class PageItemBubbler @Inject constructor(private val pageManager: PageManager): CoroutineScope {

    /**
     * Everything launched here runs in the scope from ScopeFactory, and coroutineContext only
     * forwards to that scope.
     */
    private val scope = ScopeFactory.createScope("PageItemBubbler")
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    fun bubblePageItems(pageItems: Collection<PageItem>) = launch {
        pageItems
            .filter { it.isEnabled }
            .map { pageItem ->
                async(Dispatchers.Default) {
                    Log.d("PageItemBubbler", "schedule bubble page item ${pageItem.pageId}")
                    pageItem.updateBubbleCount()
                    pageItem
                }
            }.also {
                // Items come out in the order they finish, not in input order. The loop ends only
                // after all of them are received, so the event below follows every update. An
                // empty or all-disabled list still posts the event.
                for (bubbledItem in awaitChannel(it)) {
                    Log.d("PageItemBubbler", "page item ${bubbledItem.pageId} bubbled")
                }
            }.also { EventBus.getDefault().post(RebubbleEvent()) }
    }

    fun bubbleAll() = bubblePageItems(pageManager.registeredPageItems)

    fun bubble(pageItem: PageItem, bubbleCount: Int?) {
        // A null count leaves the current value as it is, but the event is still posted.
        bubbleCount?.let { pageItem.bubbleCount = it }

        Log.d("PageItemBubbler", "page item ${pageItem.pageId} bubbled")
        EventBus.getDefault().post(RebubbleEvent())
    }
}
