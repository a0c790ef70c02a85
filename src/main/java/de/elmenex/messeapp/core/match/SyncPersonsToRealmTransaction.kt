/*
 * A Realm transaction that turns category ids into bindings on a person and attaches them as
 * topics or tags, depending on the entity kind.
 */
package de.elmenex.messeapp.core.match

import de.elmenex.messeapp.core.badges.CategoryBinding
import de.elmenex.messeapp.core.badges.CategoryBindingRepository
import de.elmenex.messeapp.core.badges.CategoryRepository
import de.elmenex.messeapp.core.badges.EntityKind
import de.elmenex.messeapp.core.model.storage.Person
import io.realm.Realm

internal class SyncPersonsToRealmTransaction(
    private val ids: List<String>,
    private val kind: EntityKind,
    private val person: Person,
    private val bindingRepository: CategoryBindingRepository,
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // The category repository is built on the transaction's realm so its lookups run inside
        // that transaction, and `use` closes it afterwards.
        CategoryRepository.builder().setMainRealm(realm).build().use { categoryRepository ->
            for (id in ids) {
                // An id with no category of the requested kind is skipped without error.
                val category = categoryRepository.findCategory(id) { it.type == kind }
                category?.let {
                    val binding = CategoryBinding()
                    binding.category = it
                    binding.setDataSources(person.getDataSources())
                    bindingRepository.computeRealmId(binding)
                    // Only MATCH and SOTUSER attach the binding; for any other kind it is built
                    // and then dropped.
                    when (kind) {
                        EntityKind.MATCH -> person.topics.add(binding)
                        EntityKind.SOTUSER -> person.tags.add(binding)
                        else -> {}
                    }
                }
            }
        }
    }
}
