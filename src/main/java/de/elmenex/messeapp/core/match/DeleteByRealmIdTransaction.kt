/*
 * Deletes, in one Realm transaction, every ScheduleRecord whose realmId equals any of the given
 * ids.
 */
package de.elmenex.messeapp.core.match

import de.elmenex.messeapp.core.schedule.ScheduleRecord
import io.realm.Realm
import io.realm.kotlin.oneOf

internal class DeleteByRealmIdTransaction(private val realmIds: Array<String>) :
        Realm.Transaction {

    override fun execute(realm: Realm) {

        val scheduleRecords = realm.where(ScheduleRecord::class.java).apply {

            oneOf("realmId", realmIds)
        }.findAll()

        // The matches are removed inside the transaction that Realm runs execute in.
        scheduleRecords.deleteAllFromRealm()
    }
}
