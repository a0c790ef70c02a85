/*
 * Handles uncaught failures of one chat page load. A MessageException is logged and turned into an
 * InvalidAppDeviceEvent on the default EventBus, with no retry. Any other error is logged, and a
 * new coroutine on the same page waits and then repeats loadItems with the original callback and
 * filter.
 */
package de.elmenex.messeapp.core.chat.list

import android.util.Log
import de.elmenex.messeapp.core.error.MessageException
import de.elmenex.messeapp.core.events.InvalidAppDeviceEvent
import app.listengine.api.ListEngine.ListCallback
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The handler is its own CoroutineExceptionHandler context key, so passing an instance to launch
 * installs it for that coroutine together with the request it repeats.
 */
class ChatFetchExceptionHandler(private val page: ChatMessageListPageItem, private val listener: ListCallback<Message2>, private val filterQuery: String?): AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, e: Throwable) {
        when (e) {
            is MessageException -> {
                Log.e("ChatMessageListPageItem", "Fetch data failed: invalid app device", e)
                EventBus.getDefault().post(InvalidAppDeviceEvent())
            }
            else -> {
                Log.e("ChatMessageListPageItem", "Error fetching page, retry in 10s", e)
                page.launch {
                    // Waits 10 seconds (1000 ms × 10), then calls loadItems again, which
                    // cancels any fetch that is still running.
                    delay(1000 * 10)
                    page.loadItems(listener, filterQuery)
                }
            }
        }
    }
}
