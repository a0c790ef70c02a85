/*
 * Turns a list of Deferred values into a channel that gives each result as soon as it completes.
 * awaitChannel keeps a set of pending items, and each call to selectAndRemove takes out the first
 * one to finish.
 */
package de.elmenex.messeapp.core.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.selects.select

fun <V, T: Deferred<V>> CoroutineScope.awaitChannel(list: List<T>): ReceiveChannel<V> {
    return produce {
        // Using a set means a Deferred listed twice is awaited and sent only once.
        val l = list.toMutableSet()

        while (l.isNotEmpty()) {
            send(selectAndRemove(l))
        }
    }
}

private suspend fun <V, T: Deferred<V>> selectAndRemove(set: Set<T>): V {
    var selectedDeferred: T? = null
    val selectedValue: V = select {
        for (deferred in set) {
            deferred.onAwait { value ->
                selectedDeferred = deferred
                value
            }
        }
    }
    // The cast works because awaitChannel passes its mutable set. Removing the finished item here
    // is what lets that loop end.
    selectedDeferred?.let { (set as MutableCollection<T>).remove(it) }
    return selectedValue
}
