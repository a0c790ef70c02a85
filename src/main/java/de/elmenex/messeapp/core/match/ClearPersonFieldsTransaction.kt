/*
 * A Realm transaction that nulls status, remark, job title, mobile, picture URL and parent on each
 * given person; a null result set changes nothing.
 */
package de.elmenex.messeapp.core.match

import de.elmenex.messeapp.core.model.storage.Person
import io.realm.Realm
import io.realm.RealmResults

internal class ClearPersonFieldsTransaction(
    private val persons: RealmResults<Person>?
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        persons?.forEach { person ->
            person.setStatus(null)
            person.setRemark(null)
            person.setJobTitle(null)
            person.setMobile(null)
            person.setPictureUrl(null)
            person.setParent(null)
        }
    }
}
