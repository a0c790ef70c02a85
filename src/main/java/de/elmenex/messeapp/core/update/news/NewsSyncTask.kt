/*
 * Imports the news feed of one NewsSource from the JSON web service into a Realm. syncNews fetches
 * the response and returns early on 403 or on an unmodified response unless forced. It then runs
 * four steps in a fixed order: collectRelatedRecords marks this source's stored items and their
 * attached records as unconfirmed, persistNewsItems builds and inserts a NewsItem with its related
 * records for each JSON item, flushPersistenceHelpers calls into the six per-entity repositories,
 * and closePersistenceHelpers closes all ten. All repositories share the Realm passed to the
 * constructor. The web service is injected at the end of construction.
 */
package de.elmenex.messeapp.core.update.news

import android.util.Log
import app.store.EntityType
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.model.UserContentUtils
import de.elmenex.messeapp.core.badges.Category
import de.elmenex.messeapp.core.badges.CategoryBinding
import de.elmenex.messeapp.core.badges.CategoryBindingRepository
import de.elmenex.messeapp.core.badges.CategoryRepository
import de.elmenex.messeapp.core.badges.EntityKind
import de.elmenex.messeapp.core.exhibitor.ExhibitorStore
import de.elmenex.messeapp.core.images.ImageRepository
import de.elmenex.messeapp.core.images.ImageRecord
import de.elmenex.messeapp.core.model.link.Link
import de.elmenex.messeapp.core.model.link.LinkManager
import de.elmenex.messeapp.core.model.news.NewsItem
import de.elmenex.messeapp.core.model.news.NewsItemRepository
import de.elmenex.messeapp.core.model.news.NewsSource
import de.elmenex.messeapp.core.model.storage.PersonBinding
import de.elmenex.messeapp.core.model.storage.PersonBindingRepository
import de.elmenex.messeapp.core.model.storage.PersonFunctionRepository
import de.elmenex.messeapp.core.model.storage.PersonRepository
import de.elmenex.messeapp.core.storage.tag.Tag
import de.elmenex.messeapp.core.storage.tag.TagRepository
import de.elmenex.messeapp.core.network.isModified
import de.elmenex.messeapp.core.network.storeEtag
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.update.json.CategoryRefJson
import de.elmenex.messeapp.core.update.json.ImageJson
import de.elmenex.messeapp.core.update.json.JsonS3Webservice
import de.elmenex.messeapp.core.update.json.LinkJson
import de.elmenex.messeapp.core.update.json.NewsItemJson
import de.elmenex.messeapp.core.update.json.NewsWebserviceResponse
import de.elmenex.messeapp.core.update.json.PersonJson
import de.elmenex.messeapp.core.update.json.TagJson
import io.reactivex.functions.Predicate
import io.realm.Realm
import io.realm.RealmList
import java.util.Locale
import javax.inject.Inject

/**
 * Each instance is bound to one Realm and one NewsSource. It is open, and its pipeline steps are
 * protected so that subclasses can reuse them.
 */
open class NewsSyncTask(realm: Realm, newsSource: NewsSource) {
    private val newsItemPersistenceHelper: NewsItemRepository
    private val categoryBindingPersistenceHelper: CategoryBindingRepository
    private val personBindingPersistenceHelper: PersonBindingRepository
    private val imagePersistenceHelper: ImageRepository
    private val linkPersistenceHelper: LinkManager
    private val tagPersistenceHelper: TagRepository
    private val categoryPersistenceHelper: CategoryRepository
    private val personPersistenceHelper: PersonRepository
    private val personFunctionPersistenceHelper: PersonFunctionRepository
    private val exhibitorPersistenceHelper: ExhibitorStore
    /**
     * Its realmId limits which stored items are marked unconfirmed, and every inserted item is
     * stamped with this source.
     */
    val newsSource: NewsSource = newsSource
    private val logTag = NewsSyncTask::class.java.simpleName

    /**
     * Set by AppHolder.component.inject(this) in init; syncNews reads it, so it is only available
     * after construction.
     */
    @Inject
    lateinit var jsonS3Webservice: JsonS3Webservice

    /**
     * The six repositories that store records belonging to a news item are built with the NEWS
     * data source. The category, person, person-function and exhibitor stores are built with the
     * Realm alone and are used here only for lookups.
     */
    init {
        val newsItemBuilder = NewsItemRepository.builder()
        newsItemBuilder.withDataSource(EntityType.NEWS)
        newsItemBuilder.withRealm(realm)
        newsItemPersistenceHelper = newsItemBuilder.build()

        val categoryBindingBuilder = CategoryBindingRepository.builder()
        categoryBindingBuilder.withDataSource(EntityType.NEWS)
        categoryBindingBuilder.withRealm(realm)
        categoryBindingPersistenceHelper = categoryBindingBuilder.build()

        val personBindingBuilder = PersonBindingRepository.builder()
        personBindingBuilder.withDataSource(EntityType.NEWS)
        personBindingBuilder.withRealm(realm)
        personBindingPersistenceHelper = personBindingBuilder.build()

        val imageBuilder = ImageRepository.builder()
        imageBuilder.setDataSource(EntityType.NEWS)
        imageBuilder.setRealm(realm)
        imagePersistenceHelper = imageBuilder.build()

        val linkBuilder = LinkManager.builder()
        linkBuilder.setDataSource(EntityType.NEWS)
        linkBuilder.setRealm(realm)
        linkPersistenceHelper = linkBuilder.build()

        val tagBuilder = TagRepository.builder()
        tagBuilder.withSource(EntityType.NEWS)
        tagBuilder.withRealm(realm)
        tagPersistenceHelper = tagBuilder.build()

        val categoryBuilder = CategoryRepository.builder()
        categoryBuilder.setMainRealm(realm)
        categoryPersistenceHelper = categoryBuilder.build()

        val personBuilder = PersonRepository.builder()
        personBuilder.setRealm(realm)
        personPersistenceHelper = personBuilder.build()

        val personFunctionBuilder = PersonFunctionRepository.builder()
        personFunctionBuilder.setRealm(realm)
        personFunctionPersistenceHelper = personFunctionBuilder.build()

        val exhibitorBuilder = ExhibitorStore.builder()
        exhibitorBuilder.realm(realm)
        exhibitorPersistenceHelper = exhibitorBuilder.build()

        // Injection runs last, after every repository field has been assigned.
        AppHolder.component.inject(this)
    }

    /**
     * Collects snippets from the title, the summary and each media tag's tagId, lowercases each
     * with Locale.ENGLISH so the result does not depend on the device locale, and appends ";"
     * after each. For example, snippets "Messe" and "Halle" give "messe;halle;". It reads media,
     * so it must run after attachTags.
     */
    private fun appendSearchText(newsItem: NewsItem) {
        val sb = StringBuilder()
        val collectedStrings = mutableListOf<String>()
        collectedStrings.addAll(UserContentUtils.extractSnippets(newsItem.title))
        collectedStrings.addAll(UserContentUtils.extractSnippets(newsItem.summary))
        newsItem.media.map { tag -> UserContentUtils.extractSnippets(tag.tagId) }
                .forEach {
                    collectedStrings.addAll(
                            it
                    )
                }
        for (umlautPart in collectedStrings) {
            sb.append(umlautPart.toLowerCase(Locale.ENGLISH)).append(";")
        }
        newsItem.setSearchText(sb.toString())
    }

    /**
     * Refs whose direct flag is false are dropped, while null or true are kept. A category that is
     * unknown, or not a NEWS category, is logged and skipped. With null refs an empty list is
     * still set and saved.
     */
    private fun attachCategories(newsItem: NewsItem, refs: ArrayList<CategoryRefJson>?) {
        val categoryBindingList = RealmList<CategoryBinding>()
        if (refs != null) {
            val categoryRefs = refs.filter { it.direct != false }
            for (category in categoryRefs) {
                val categoryObj = categoryPersistenceHelper.findCategory(category.idRef, NewsCategoryFilter())
                if (categoryObj == null) {
                    Log.w(logTag, "unknown category for news item '"
                            + newsItem.realmId
                            + "', category: " + category.idRef)
                    continue
                }
                val categoryBinding = CategoryBinding()
                categoryBinding.setCategory(categoryObj)
                categoryBinding.setEntityRealmId(newsItem.realmId)
                categoryBindingList.add(categoryBinding)
            }
        }
        newsItem.setAttachments(categoryBindingList)
        categoryBindingPersistenceHelper.saveAll(categoryBindingList)
    }

    /**
     * A null id leaves the item untouched. A found exhibitor is stored through setImage, and an
     * unknown one is only logged.
     */
    private fun attachExhibitor(newsItem: NewsItem, exhibitorId: String?) {
        if (exhibitorId == null) {
            return
        }
        val exhibitor = exhibitorPersistenceHelper.confirmById(exhibitorId)
        if (exhibitor == null) {
            Log.w(logTag, ("unknown person for news item '"
                    + newsItem.realmId
                    + "', exhibitor: " + exhibitorId))
        } else {
            newsItem.setImage(exhibitor)
        }
    }

    /**
     * Each image JSON becomes an ImageRecord holding its url. The list is assigned through setTags
     * and saved through the image repository; null input yields an empty list.
     */
    private fun attachLabels(newsItem: NewsItem, images: ArrayList<ImageJson>?) {
        val imageList = RealmList<ImageRecord>()
        if (images != null) {
            for (image in images) {
                val imageRecord = ImageRecord()
                imageRecord.setImageName("")
                imageRecord.setImageUrl(image.url)
                imageList.add(imageRecord)
            }
        }
        newsItem.setTags(imageList)
        imagePersistenceHelper.saveImages(imageList)
    }

    /**
     * Each link JSON becomes a Link, with its target stored as the url; null input yields an empty
     * list.
     */
    private fun attachLinks(newsItem: NewsItem, persons: ArrayList<LinkJson>?) {
        val links = RealmList<Link>()
        if (persons != null) {
            for (linkJson in persons) {
                val link = Link()
                // A missing type defaults to "url".
                link.setType(if (linkJson.type == null) "url" else linkJson.type)
                link.setTitle(linkJson.title)
                link.setUrl(linkJson.target)
                links.add(link)
            }
        }
        newsItem.setLinks(links)
        linkPersistenceHelper.save(links)
    }

    /**
     * Only persons found by idRef get a binding, and unknown ones are logged and skipped. The
     * function looked up by functionIdRef is stored as returned. The bindings are assigned through
     * setFiles.
     */
    private fun attachPersons(newsItem: NewsItem, persons: ArrayList<PersonJson>?) {
        val personBindingList = RealmList<PersonBinding>()
        if (persons != null) {
            for (personJson in persons) {
                val personBinding = PersonBinding()
                val person = personPersistenceHelper.findById(personJson.idRef)
                if (person == null) {
                    Log.w(logTag, ("unknown person for news item '"
                            + newsItem.realmId
                            + "', person: " + personJson.idRef))
                    continue
                }
                personBinding.setPerson(person)
                personBinding.setFunction(personFunctionPersistenceHelper.findById(personJson.functionIdRef))
                personBindingList.add(personBinding)
            }
        }
        newsItem.setFiles(personBindingList)
        personBindingPersistenceHelper.savePersons(personBindingList)
    }

    /**
     * Each tag name becomes a Tag assigned as media, which appendSearchText later turns into
     * search snippets.
     */
    private fun attachTags(newsItem: NewsItem, tags: ArrayList<TagJson>?) {
        val tagList = RealmList<Tag>()
        if (tags != null) {
            for (tmpTag in tags) {
                val tag = Tag()
                tag.setTagId(tmpTag.tagName)
                tagList.add(tag)
            }
        }
        newsItem.setMedia(tagList)
        tagPersistenceHelper.saveAll(tagList)
    }

    /**
     * Closes all ten repositories. syncNews calls it only on the success path, after
     * flushPersistenceHelpers.
     */
    protected fun closePersistenceHelpers() {
        newsItemPersistenceHelper.close()
        categoryPersistenceHelper.close()
        categoryBindingPersistenceHelper.close()
        personBindingPersistenceHelper.close()
        imagePersistenceHelper.close()
        linkPersistenceHelper.close()
        personPersistenceHelper.close()
        personFunctionPersistenceHelper.close()
        exhibitorPersistenceHelper.close()
        tagPersistenceHelper.close()
    }

    /**
     * Calls one method on each of the six repositories whose records collectRelatedRecords marked
     * unconfirmed; the lookup-only stores are not called here.
     */
    protected fun flushPersistenceHelpers() {
        newsItemPersistenceHelper.getUnconfirmedItems()
        categoryBindingPersistenceHelper.handleAllUnconfirmedData()
        personBindingPersistenceHelper.getUnconfirmedPersons()
        imagePersistenceHelper.listUnconfirmed()
        linkPersistenceHelper.collectAllUnconfirmed()
        tagPersistenceHelper.findAll()
    }

    /**
     * Returns true on 403, on an unmodified response that was skipped, and after a full import.
     * Returns false on a null body or on any Throwable. force bypasses only the modification
     * check, not the 403 check.
     */
    open fun syncNews(force: Boolean): Boolean {
        try {
            val news = jsonS3Webservice.news()
            val response = news.execute()
            val statusCode = AppUtils.statusCode(response.raw())
            val url = news.request().url().toString()
            if (statusCode == 403) { // web service not accessible
                Log.w(logTag, "webservice not available: $url")
                return true
            }

            // also check whether any modification is detectable to avoid unnecessary updates
            val newsWebserviceResponse: NewsWebserviceResponse? = if (!response.raw().isModified() && !force) {
                // On this path the ETag is still stored before returning.
                Log.i(logTag, "skip unmodified webservice: $url")
                response.raw().storeEtag()
                return true
            } else {
                // The ETag is stored in both branches, before the body is read.
                response.raw().storeEtag()
                response.body()
            }

            if (newsWebserviceResponse != null) {
                // Marking runs before inserting, so it covers only records that were stored before
                // this sync.
                collectRelatedRecords()
                persistNewsItems(newsWebserviceResponse.newsItems)
                flushPersistenceHelpers()
                closePersistenceHelpers()
            } else {
                return false
            }
        } catch (t: Throwable) {
            Log.e(logTag, "failed", t)
            return false
        }
        return true
    }

    /**
     * Copies the scalar fields and derives the sort key from the title. Relations are attached in
     * a fixed order, with tags before the search text that reads them. The search text is set on
     * the object returned by insert, not on the local instance.
     */
    protected fun persistNewsItems(newsItems: ArrayList<NewsItemJson>) {
        for (newsItemJson in newsItems) {
            val newsItem = NewsItem()
            newsItem.setNewsSource(newsSource)
            newsItem.setRealmId(newsItemJson.id)
            newsItem.setTitle(newsItemJson.title)
            newsItem.setSortKey(UserContentUtils.getSortKey(newsItemJson.title))
            newsItem.setSummary(newsItemJson.subtitle)
            newsItem.setBody(newsItemJson.text)
            newsItem.setLink(newsItemJson.url)
            newsItem.setPublishedDate(newsItemJson.date)
            newsItem.setImageUrl(newsItemJson.logo)
            attachCategories(newsItem, newsItemJson.categoryIds)
            attachLabels(newsItem, newsItemJson.images)
            attachLinks(newsItem, newsItemJson.links)
            attachPersons(newsItem, newsItemJson.persons)
            attachTags(newsItem, newsItemJson.tags)
            attachExhibitor(newsItem, newsItemJson.exhibitorId)
            appendSearchText(newsItemPersistenceHelper.insert(newsItem))
        }
    }

    /**
     * Finds the stored items whose newsSource realmId equals this task's source, using the field
     * path joined from "newsSource" and "realmId". It marks them, and the bindings, images, links
     * and tags they reference, as unconfirmed.
     */
    protected fun collectRelatedRecords() {
        val query = newsItemPersistenceHelper.realm
                .where(NewsItem::class.java)
        query.equalTo(UserContentUtils.joinWithDots("newsSource", "realmId"),
                newsSource.realmId)
        val newsItems = query.findAll()
        // @formatter:off
        newsItemPersistenceHelper.setConfirmedAll(false, newsItems)
        // distinct() collapses records referenced by several items, so each one is passed only
        // once.
        categoryBindingPersistenceHelper.setConfirmed(false, newsItems.flatMap { i -> i.attachments }.distinct())
        personBindingPersistenceHelper.setConfirmedInCollection(false, newsItems.flatMap { i -> i.files }.distinct())
        imagePersistenceHelper.setConfirmedIn(false, newsItems.flatMap { i -> i.tags }.distinct())
        linkPersistenceHelper.setConfirmed(false, newsItems.flatMap { i -> i.links }.distinct())
        tagPersistenceHelper.setFlagsFor(false, newsItems.flatMap { i -> i.media }.distinct())
        // @formatter:on
    }

    /**
     * Accepts only categories whose type is EntityKind.NEWS, so attachCategories cannot bind other
     * kinds of category.
     */
    private class NewsCategoryFilter : Predicate<Category> {
        override fun test(c: Category): Boolean {
            return c.type == EntityKind.NEWS
        }
    }
}
