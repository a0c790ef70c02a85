/*
 * Pages a backend list of match entries into locally stored Person rows for a list engine.
 * clearItems opens a Realm and a fresh coroutine scope and resets paging. loadMoreItems then
 * fetches the next page of 20 on the IO dispatcher, resolves each returned user id to a Person in
 * that Realm and appends it to the shared persons list, which every callback receives whole. A
 * change of search text restarts paging, and a fetch whose search text has since changed is
 * dropped. close cancels the scope and closes the Realm; the next load sets everything up again
 * through clearItems.
 */
package de.elmenex.messeapp.core.pageitem

import android.view.View
import app.listengine.api.ItemCounter
import app.listengine.api.ListEngine.ListCallback
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.coroutines.ScopeFactory
import de.elmenex.messeapp.core.favorites2.ListPage
import de.elmenex.messeapp.core.injection.PageItemBubbler
import de.elmenex.messeapp.core.injection.PageManager
import de.elmenex.messeapp.core.list.adapters.PersonItemBinder
import de.elmenex.messeapp.core.list.query.RealmResultsList
import de.elmenex.messeapp.core.match.BackendCommunicator
import de.elmenex.messeapp.core.match.BackendHelper
import de.elmenex.messeapp.core.match.ChatManager
import de.elmenex.messeapp.core.match.UserProfileStore
import de.elmenex.messeapp.core.model.storage.Person
import de.elmenex.messeapp.core.model.storage.PersonRepository
import de.elmenex.messeapp.core.sponsor2.AppSettings
import de.elmenex.module.android.listengine.recycler.Insets
import io.realm.Realm
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One tab of the match lists: the persons the backend lists as relevant, requested, connected or
 * chatting with the user, fetched page by page and stored as persons. A tap opens the person, in
 * the chat tab the conversation.
 */
class MatchItemsListPageItem @Inject constructor(
    pageManager: PageManager,
    settings: AppSettings,
    private val profileStore: UserProfileStore,
    private val pageItemBubbler: PageItemBubbler,
    private val chatManager: ChatManager,
) : ListPage<Person>(pageManager, settings), CoroutineScope {

    /**
     * Chooses the backend list to page and, for CHAT, the row view mode and the tap target; it
     * must be set before clearItems or loadMoreItems read it, or Kotlin throws for the
     * uninitialized property.
     */
    lateinit var matchConnectionType: BackendCommunicator.MatchItemsType

    /**
     * Whether the list also offers the address book contacts.
     */
    var includeAddressBook = false

    /**
     * Replaced in clearItems after close has cancelled it, since a cancelled scope starts no new
     * coroutines.
     */
    private var scope = ScopeFactory.createScope("MatchItemsList")
    /**
     * Read on every launch, so new loads always run in the current scope.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * Null before the first clearItems and after close; loadMoreItems takes null as the sign to
     * set up again.
     */
    private var realm: Realm? = null
    private var listHelper: PersonItemBinder? = null
    /**
     * Grows page by page; the same list object is handed to every callback.
     */
    private val persons = mutableListOf<Person>()
    /**
     * Zero-based index of the page the next fetch requests, advanced only after a non-null
     * response.
     */
    private var nextPage = 0
    private var hasNextPage = true
    private var searchText: String? = null

    /**
     * The ids of the persons listed so far.
     */
    val personIds: List<String> get() = persons.map { it.id }

    override fun clearItems() {
        // Runs first so the previous Realm is closed and any fetch in flight is cancelled before
        // new ones replace them.
        close()
        scope = ScopeFactory.createScope("MatchItemsList")
        val realm = AppHolder.component.realm().also { realm = it }
        listHelper = PersonItemBinder(listConfig, PersonRepository.builder().setRealm(realm).build()).apply {
            if (matchConnectionType == BackendCommunicator.MatchItemsType.CHAT) setViewMode(PersonItemBinder.ViewMode.CHAT)
        }
        persons.clear()
        nextPage = 0
        hasNextPage = true
    }

    override fun close() {
        scope.cancel()
        realm?.close()
        realm = null
    }

    override fun loadMoreItems(callback: ListCallback<Person>, searchText: String?) {
        if (realm == null) clearItems()
        // A different search text, null included, discards loaded rows and restarts at page 0; the
        // same text continues paging.
        if (searchText != this.searchText) {
            this.searchText = searchText
            persons.clear()
            nextPage = 0
            hasNextPage = true
        }
        // With no more pages the callback still fires with the rows already loaded, so every call
        // gets an answer.
        if (!hasNextPage) {
            callback.onItemsLoaded(persons)
            return
        }
        launch {
            val response = withContext(Dispatchers.IO) {
                // The backend call runs on the IO dispatcher with the page index and a page size
                // of 20.
                BackendHelper.getMatchItems(matchConnectionType, nextPage, 20, searchText ?: "")
            }
            // Compares the text this call was made with against the current one; after a newer
            // search the old page is dropped without calling back.
            if (searchText != this@MatchItemsListPageItem.searchText) return@launch
            if (response != null) {
                // Example: a first response with hasNextPage true moves nextPage from 0 to 1, so
                // the next call asks for page 1; false stops further fetches.
                hasNextPage = response.hasNextPage
                nextPage++
                realm?.let { realm ->
                    realm.refresh()
                    // Entries without a user id, and ids with no stored Person, are skipped, so a
                    // page can add fewer than 20 rows.
                    response.items?.mapNotNull { it.sotUser?.id }?.forEach { id ->
                        realm.where(Person::class.java).equalTo("realmId", id).findFirst()?.let { persons.add(it) }
                    }
                }
            } else {
                // A failed fetch ends paging; only clearItems or a new search text allows another
                // request.
                hasNextPage = false
            }
            callback.onItemsLoaded(persons)
        }
    }

    override fun hasMoreItems(): Boolean = hasNextPage

    override fun setItemCounter(counter: ItemCounter) {
        counter.hasMore = hasNextPage
        // baseCount is the number of rows loaded so far, not a backend total.
        counter.baseCount = persons.size
    }

    /**
     * The person's connection was seen: the backend is told and the row is no longer bold.
     */
    fun markProfileViewed(personId: String) {
        // The backend is told with no callback; the local row changes only if the person is among
        // the loaded rows, inside a Realm transaction as managed objects require.
        BackendHelper.setConnectionViewed(personId, null)
        persons.firstOrNull { it.id == personId }?.let { person ->
            realm?.executeTransaction { person.visible = true }
        }
    }

    /**
     * Null because rows arrive through loadMoreItems rather than a Realm query adapter.
     */
    override fun getListAdapter(): RealmResultsList<*, *>? = null

    /**
     * Requires clearItems to have created listHelper; otherwise the !! throws.
     */
    override fun getLayoutRes(itemType: Class<out Person>?): Int = listHelper!!.layoutRes

    override fun getItemTypeSpec(itemType: Class<out Person>): Insets? = listHelper?.itemDecoration

    override fun bindView(view: View, item: Person) {
        listHelper?.bindView(view, item)
    }

    override fun onItemClick(view: View, item: Person) {
        // In the CHAT list a tap opens the chat page addressed to the person's id instead of the
        // binder's own action.
        if (matchConnectionType == BackendCommunicator.MatchItemsType.CHAT) {
            listConfig.createChatPageItem().setReceiverId(item.id).build().displayPage()
        } else {
            listHelper?.onItemClick(view, item)
        }
    }

    override fun getTrackingKey(): String = AnalyticsTracker.PageRoute.MATCH_LIST.toString()
}
