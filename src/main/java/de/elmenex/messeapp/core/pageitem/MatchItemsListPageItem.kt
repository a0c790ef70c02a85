package de.elmenex.messeapp.core.pageitem

import android.view.View
import app.listengine.api.ItemCounter
import app.listengine.api.ListEngine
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * A match list of one connection type (relevant, requested, connected persons or chats), loaded
 * page by page from the match backend, which stores the persons in the realm.
 */
class MatchItemsListPageItem @Inject constructor(
    pageManager: PageManager,
    settings: AppSettings,
    private val profileStore: UserProfileStore,
    private val bubbler: PageItemBubbler,
    private val chatManager: ChatManager
) : ListPage<Person>(pageManager, settings) {

    private lateinit var matchConnectionType: BackendCommunicator.MatchItemsType

    /** Only favourite persons are listed. */
    private var includeAddressBook = false

    private val persons = ArrayList<Person>()
    private var nextPage = 0
    private var hasNextPage = true
    private lateinit var repository: PersonRepository
    private lateinit var binder: PersonItemBinder

    override fun getTrackingKey(): String = "match/list/" + matchConnectionType.name.lowercase()

    override fun getListAdapter(): RealmResultsList<*, *>? = null

    override fun clearItems() {
        repository = PersonRepository.builder().build()
        binder = PersonItemBinder(listConfig, repository)
        binder.setViewMode(if (matchConnectionType == BackendCommunicator.MatchItemsType.CHAT) PersonItemBinder.ViewMode.CHAT else PersonItemBinder.ViewMode.DEFAULT)
        persons.clear()
        nextPage = 0
        hasNextPage = true
    }

    override fun close() {
        repository.close()
    }

    override fun getLayoutRes(itemType: Class<out Person>): Int = binder.layoutRes

    override fun bindView(view: View, entry: Person) = binder.bindView(view, entry)

    override fun onItemClick(v: View, item: Person) = binder.onItemClick(v, item)

    override fun setItemCounter(counter: ItemCounter) {
        counter.baseCount = persons.size
        counter.hasMore = hasNextPage
    }

    override fun hasMoreItems(): Boolean = hasNextPage

    override fun loadMoreItems(callback: ListEngine.ListCallback<Person>?, filterText: String?) {
        persons.clear()
        nextPage = 0
        hasNextPage = true
        loadItems(callback, filterText)
    }

    /** Fetches the next page; persons the backend stored are looked up in the realm by id. */
    override fun loadItems(callback: ListEngine.ListCallback<Person>?, filterText: String?) {
        val page = nextPage
        GlobalScope.launch(Dispatchers.Main) {
            val response = withContext(Dispatchers.IO) {
                BackendHelper.getMatchItems(matchConnectionType, page, PAGE_SIZE, filterText ?: "")
            }
            hasNextPage = response?.hasNextPage ?: false
            nextPage = page + 1
            response?.items?.mapNotNull { it.sotUser?.id }
                ?.mapNotNull { repository.findById(it) }
                ?.filter { !includeAddressBook || repository.store(it).isRangeOpen }
                ?.let { persons.addAll(it) }
            callback?.onItemsLoaded(ArrayList(persons))
        }
    }

    /** Tells the backend that the person's connection was seen and updates the badge counts. */
    fun markProfileViewed(personId: String) {
        BackendHelper.setConnectionViewed(personId) { bubbler.bubbleAll() }
    }

    fun setMatchConnectionType(type: BackendCommunicator.MatchItemsType) {
        matchConnectionType = type
    }

    fun setIncludeAddressBook(include: Boolean) {
        includeAddressBook = include
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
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

    lateinit var matchConnectionType: BackendCommunicator.MatchItemsType

    /**
     * Whether the list also offers the address book contacts.
     */
    var includeAddressBook = false

    private var scope = ScopeFactory.createScope("MatchItemsList")
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    private var realm: Realm? = null
    private var listHelper: PersonItemBinder? = null
    private val persons = mutableListOf<Person>()
    private var nextPage = 0
    private var hasNextPage = true
    private var searchText: String? = null

    /**
     * The ids of the persons listed so far.
     */
    val personIds: List<String> get() = persons.map { it.id }

    override fun clearItems() {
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
        if (searchText != this.searchText) {
            this.searchText = searchText
            persons.clear()
            nextPage = 0
            hasNextPage = true
        }
        if (!hasNextPage) {
            callback.onItemsLoaded(persons)
            return
        }
        launch {
            val response = withContext(Dispatchers.IO) {
                BackendHelper.getMatchItems(matchConnectionType, nextPage, 20, searchText ?: "")
            }
            if (response != null) {
                hasNextPage = response.hasNextPage
                nextPage++
                realm?.let { realm ->
                    realm.refresh()
                    response.items?.mapNotNull { it.sotUser?.id }?.forEach { id ->
                        realm.where(Person::class.java).equalTo("realmId", id).findFirst()?.let { persons.add(it) }
                    }
                }
            } else {
                hasNextPage = false
            }
            callback.onItemsLoaded(persons)
        }
    }

    override fun hasMoreItems(): Boolean = hasNextPage

    override fun setItemCounter(counter: ItemCounter) {
        counter.hasMore = hasNextPage
        counter.baseCount = persons.size
    }

    /**
     * The person's connection was seen: the backend is told and the row is no longer bold.
     */
    fun markProfileViewed(personId: String) {
        BackendHelper.setConnectionViewed(personId, null)
        persons.firstOrNull { it.id == personId }?.let { person ->
            realm?.executeTransaction { person.visible = true }
        }
    }

    override fun getListAdapter(): RealmResultsList<*, *>? = null

    override fun getLayoutRes(itemType: Class<out Person>?): Int = listHelper!!.layoutRes

    override fun getItemTypeSpec(itemType: Class<out Person>): Insets? = listHelper?.itemDecoration

    override fun bindView(view: View, item: Person) {
        listHelper?.bindView(view, item)
    }

    override fun onItemClick(view: View, item: Person) {
        if (matchConnectionType == BackendCommunicator.MatchItemsType.CHAT) {
            listConfig.createChatPageItem().setReceiverId(item.id).build().displayPage()
        } else {
            listHelper?.onItemClick(view, item)
        }
    }

    override fun getTrackingKey(): String = AnalyticsTracker.PageRoute.MATCH_LIST.toString()
}
