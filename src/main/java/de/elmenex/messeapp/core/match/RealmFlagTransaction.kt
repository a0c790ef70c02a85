package de.elmenex.messeapp.core.match

import de.elmenex.messeapp.core.model.storage.Person
import io.realm.Realm

/**
 * A Realm transaction that sets the given person's hidden flag to the supplied boolean.
 */
internal class RealmFlagTransaction(

        realm: Realm,
        private val person: Person,
        col: String,
        private val flag: Boolean) : Realm.Transaction {

    override fun execute(realm: Realm) {

        person.setHidden(flag)
    }
}
