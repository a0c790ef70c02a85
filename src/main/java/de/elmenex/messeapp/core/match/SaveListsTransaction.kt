/*
 * A Realm transaction that passes its realm, with the persons, extra persons and others lists, to
 * BackendHelper.storeMatchPersons, so all three are stored in one write.
 */
package de.elmenex.messeapp.core.match

import de.elmenex.messeapp.core.match.data.MatchPersonJson
import io.realm.Realm

internal class SaveListsTransaction(
    private val persons: List<MatchPersonJson>,
    private val extraPersons: List<MatchPersonJson>,
    private val others: List<MatchPersonJson>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        BackendHelper.storeMatchPersons(realm, persons, extraPersons, others)
    }
}
