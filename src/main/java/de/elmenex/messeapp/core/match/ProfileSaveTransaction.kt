/*
 * Realm transaction that links a person to its parent and connected persons from backend JSON,
 * saves it and stores its categories and interests. The ref carries the person in and the saved
 * copy out, so callers read the result from it after the transaction.
 */
package de.elmenex.messeapp.core.match

import de.elmenex.messeapp.core.match.data.MatchPersonJson
import de.elmenex.messeapp.core.badges.EntityKind
import de.elmenex.messeapp.core.model.storage.Person
import de.elmenex.messeapp.core.model.storage.PersonRepository
import io.realm.Realm
import io.realm.RealmList
import io.realm.kotlin.oneOf
import kotlin.jvm.internal.Ref

internal class ProfileSaveTransaction(
    private val realm: Realm,
    private val ref: Ref.ObjectRef<Person>,
    private val json: MatchPersonJson,
    private val personRepository: PersonRepository,
) : Realm.Transaction {
    override fun execute(realm2: Realm) {
        val person2 = realm.where(Person::class.java)
            .equalTo("realmId", ref.element.realmId)
            .findFirst()
        if (person2 != null) {
            // detach the previously linked person
            person2.parent?.parent = null
        }
        // json.person holds the realmId of the person to link; when no stored person matches, the
        // link is left unset.
        json.person?.let { person3Remote ->
            val person3 = realm.where(Person::class.java)
                .equalTo("realmId", person3Remote)
                .findFirst()
            if (person3 != null) {
                val person3Managed = realm.copyFromRealm(person3)
                ref.element.parent = person3Managed
                // still need bidirectional association
                person3Managed.parent = ref.element
            }
        }
        // The children list is replaced, not merged; ids with no stored person are simply absent
        // from it.
        json.connectedSotUsers?.let { connectedSotUsers ->
            val connectedSotUserPersons = realm.where(Person::class.java)
                .oneOf("realmId", connectedSotUsers.toTypedArray())
                .findAll()
            ref.element.children = RealmList<Person>().apply {
                addAll(connectedSotUserPersons)
            }
        }

        val person = personRepository.save(ref.element)
        BackendHelper.storeRequestGroups(realm, person, EntityKind.SOTUSER, json.categories)
        BackendHelper.storeRequestGroups(realm, person, EntityKind.MATCH, json.interests)
        ref.element = realm.copyFromRealm(person)
        // visible falls back to true when myConnectionViewed is null, and is set on the copy after
        // the save.
        ref.element.visible = json.myConnectionViewed ?: true
    }
}
