/*
 * A Realm transaction that stores two lists of persons through the persistence helper. It writes
 * the stored extra persons into a shared reference, which the caller can read once the transaction
 * has run.
 */
package de.elmenex.messeapp.core.match

import de.elmenex.messeapp.core.match.data.MatchPersonJson
import de.elmenex.messeapp.core.model.storage.Person
import de.elmenex.messeapp.core.model.storage.PersonRepository as PersonPersistenceHelper
import io.realm.Realm
import kotlin.jvm.internal.Ref

internal class SavePersonsTransaction(
    private val persons: List<MatchPersonJson>,
    private val personPersistenceHelper: PersonPersistenceHelper,
    private val result: Ref.ObjectRef<List<Person>>,
    private val extraPersons: List<MatchPersonJson>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // The first list is stored before the extras, and its returned persons are discarded. The
        // realm argument is not used; storing goes through the helper.
        persons.forEach { BackendHelper.storePerson(personPersistenceHelper, it) }
        // only the second list is handed back
        result.element = extraPersons.map { BackendHelper.storePerson(personPersistenceHelper, it) }
    }
}
