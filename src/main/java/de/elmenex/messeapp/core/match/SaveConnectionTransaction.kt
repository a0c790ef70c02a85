/*
 * Realm transaction that writes status to the exhibitor's connectionStatus and targetId to its
 * requestMessage. Run it with executeTransaction so that a managed exhibitor is changed inside a
 * write transaction.
 */
package de.elmenex.messeapp.core.match

import de.elmenex.messeapp.core.match.data.MatchConnectionStatus
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord
import io.realm.Realm

internal class SaveConnectionTransaction(
        private val exhibitor: ExhibitorRecord,
        private val realm: Realm,
        id: String,
        private val status: MatchConnectionStatus,
        private val targetId: String?
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        exhibitor.connectionStatus = status
        exhibitor.requestMessage = targetId
    }
}
