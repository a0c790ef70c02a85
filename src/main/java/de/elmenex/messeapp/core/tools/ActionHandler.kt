/*
 * Turns link actions, given as a kind string or a LinkType plus string arguments, into navigation:
 * detail, list, hallplan and match pages, dial, video, PDF, browser or mail intents, or resolving
 * an instant-connect token. reactOnActionKind parses the kind with parseActionType and hands it to
 * reactOnAction, which routes each type to one private handler inside runBlocking and returns that
 * handler's ActionResult. The entity detail handlers share one order: check the arguments, check
 * in Realm that the target exists, send an analytics NAVIGATE event, build the page through the
 * shared page manager, then open it. A page opens as the new back-stack root when any argument
 * equals "displayRoot", and is pushed otherwise. Argument positions are fixed per handler; the
 * first argument is usually an id and the next one the origin reported to analytics.
 */
package de.elmenex.messeapp.core.tools

import android.content.Intent
import android.net.Uri
import android.util.Log

import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.StringResourceIds
import de.elmenex.messeapp.core.list.ListSortOrder
import de.elmenex.messeapp.core.match.BackendCommunicator
import de.elmenex.messeapp.core.match.BackendHelper
import de.elmenex.messeapp.core.badges.CategoryRepository
import de.elmenex.messeapp.core.badges.EntityKind
import de.elmenex.messeapp.core.customentity.CustomEntity
import de.elmenex.messeapp.core.customentity.CustomEntityManager
import de.elmenex.messeapp.core.realm.model.EventDate
import de.elmenex.messeapp.core.realm.model.SectionPart
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord
import de.elmenex.messeapp.core.productbinding.Product
import de.elmenex.messeapp.core.model.storage.Person
import de.elmenex.messeapp.core.cache.trademark.TrademarkRecord
import de.elmenex.messeapp.core.favorites2.ListPageBuilder

import io.realm.RealmObject

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale

import kotlinx.coroutines.runBlocking

/**
 * Holds no state apart from pageManager; every handler is private and is reached only through
 * reactOnAction.
 */
object ActionHandler {

    /**
     * Fetched once, when the object is first used; openMatchConnection and
     * sendInstantConnectRequest instead ask AppHolder for the page manager on each call.
     */
    private val pageManager = AppHolder.getComponent().pageManager

    /**
     * Outcome of one action. Only sendInstantConnectRequest fills title and message, with the
     * not-logged-in dialog strings for HANDLED_ERROR; every other result leaves them null.
     */
    class ActionResult(val status: ActionStatus) {
        var title: String? = null
        var message: String? = null
    }

    /**
     * NOT_HANDLED covers short arguments, unknown entities or pages, a missing activity and
     * unmapped link types; HANDLED_ERROR is returned only when an instant connect is tried while
     * logged out.
     */
    enum class ActionStatus {
        HANDLED_SUCCESS,
        HANDLED_ERROR,
        NOT_HANDLED
    }

    /**
     * args[0] is the person id and args[1] an optional origin. The Realm check runs first, so no
     * analytics event is sent for unknown ids. Example: action "home" with args ["p7","teaser"]
     * tracks origin "home_teaser" and target "person_p7"; args ["p7"] gives origin "home_unknown",
     * and a null action gives "null_unknown", because Kotlin's String? concatenation writes null
     * as "null".
     */
    private fun openPersonDetail(action: String?, args: Array<out String>): ActionResult {
        if (args.isEmpty() || isEntityMissing(Person::class.java, args[0])) {
            return ActionResult(ActionStatus.NOT_HANDLED)
        }

        val personId = args[0]
        val origin = action + "_" + (if (args.size > 1) args[1] else "unknown")
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.NAVIGATE,
                origin, "person_$personId")

        val builder = pageManager.createPersonDetailsPageItem()
        builder.withPersonId(personId)
        val page = builder.build()
        // Any argument equal to "displayRoot" counts, so args ["p7","displayRoot"] opens the page
        // as root and also reports "displayRoot" as the origin.
        if (hasDisplayRoot(args)) {
            page.openAsRoot()
        } else {
            page.displayPage()
        }
        return ActionResult(ActionStatus.HANDLED_SUCCESS)
    }

    private fun openPersonFunctionList(action: String?, args: Array<out String>): ActionResult {
        if (args.isEmpty()) {
            return ActionResult(ActionStatus.NOT_HANDLED)
        }

        val personId = args[0]
        val origin = action + "_" + (if (args.size > 1) args[1] else "unknown")
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.NAVIGATE,
                origin, "personFunction_$personId")

        Log.i("ActionHandler", "person function list action not implemented")
        return ActionResult(ActionStatus.NOT_HANDLED)
    }

    /**
     * Same flow as openPersonDetail, with args[0] checked against Product objects in Realm.
     */
    private fun openProductDetail(action: String?, args: Array<out String>): ActionResult {
        if (args.isEmpty() || isEntityMissing(Product::class.java, args[0])) {
            return ActionResult(ActionStatus.NOT_HANDLED)
        }

        val productId = args[0]
        val origin = action + "_" + (if (args.size > 1) args[1] else "unknown")
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.NAVIGATE,
                origin, "productDetails_$productId")

        val builder = pageManager.createProductDetailsPageItem()
        builder.setProductId(productId)
        val page = builder.build()
        if (hasDisplayRoot(args)) {
            page.openAsRoot()
        } else {
            page.displayPage()
        }
        return ActionResult(ActionStatus.HANDLED_SUCCESS)
    }

    /**
     * Needs the hall name in args[0] and the stand name in args[1], so the origin moves to
     * args[2]. Neither name is checked in Realm before it is passed to the hallplan page.
     */
    private fun openHallplanStand(action: String?, args: Array<out String>): ActionResult {
        if (args.size < 2) {
            return ActionResult(ActionStatus.NOT_HANDLED)
        }

        val hallName = args[0]
        val standName = args[1]
        val origin = action + "_" + (if (args.size > 2) args[2] else "unknown")
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.NAVIGATE,
                origin, "target_hallplan")
        val builder = pageManager.createHallplanPageItem()
        builder.withHallName(hallName)
        builder.withMarkedStandName(standName)
        val page = builder.build()
        if (hasDisplayRoot(args)) {
            page.openAsRoot()
        } else {
            page.displayPage()
        }
        return ActionResult(ActionStatus.HANDLED_SUCCESS)
    }

    /**
     * Same flow as openPersonDetail, with args[0] checked against TrademarkRecord objects in
     * Realm.
     */
    private fun openTrademarkDetail(action: String?, args: Array<out String>): ActionResult {
        if (args.isEmpty() || isEntityMissing(TrademarkRecord::class.java, args[0])) {
            return ActionResult(ActionStatus.NOT_HANDLED)
        }

        val trademarkId = args[0]
        val origin = action + "_" + (if (args.size > 1) args[1] else "unknown")
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.NAVIGATE,
                origin, "trademarkDetails_$trademarkId")

        val builder = pageManager.createTrademarkDetailsPageItem()
        builder.setTrademarkId(trademarkId)
        val page = builder.build()
        if (hasDisplayRoot(args)) {
            page.openAsRoot()
        } else {
            page.displayPage()
        }
        return ActionResult(ActionStatus.HANDLED_SUCCESS)
    }

    /**
     * Returns true when no object of clazz has its realmId field equal to realmId, and logs a
     * warning in that case. use closes the Realm instance when the block ends, including on the
     * return from inside it. refresh() moves the instance to the latest committed data before the
     * query, so objects written since the instance was last updated are found.
     */
    private fun isEntityMissing(clazz: Class<out RealmObject>, realmId: String): Boolean {
        AppHolder.getComponent().realm.use { realm ->
            realm.refresh()
            val found = realm.where(clazz).equalTo("realmId", realmId)
                    .findFirst() != null
            if (!found) {
                val message = String.format("Kein %s gefunden für ID: %s",
                        clazz.simpleName, realmId)
                Log.w("ActionHandler", message)
            }
            return !found
        }
    }

    /**
     * Opens the match lists page on the tab given by type. It always pushes the page, ignoring
     * displayRoot, sends no analytics event and always returns HANDLED_SUCCESS.
     */
    private fun openMatchConnection(type: BackendCommunicator.MatchItemsType,
                                    args: Array<out String>): ActionResult {
        if (args.isNotEmpty()) {
            // TODO: when should we use the args[0]???
        }

        val builder = AppHolder.getComponent().pageManager.createMatchListsPageItem()
        builder.setInitialTab(type)
        builder.build().displayPage()

        return ActionResult(ActionStatus.HANDLED_SUCCESS)
    }

    /**
     * args[0] is looked up as a page id with findPageItem. The analytics event is sent before the
     * lookup, so it is recorded even when no page matches and NOT_HANDLED is returned.
     */
    private fun openPageById(action: String?, args: Array<out String>): ActionResult {
        if (args.isEmpty()) {
            return ActionResult(ActionStatus.NOT_HANDLED)
        }

        val pageId = args[0]
        val origin = action + "_" + (if (args.size > 1) args[1] else "unknown")
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.NAVIGATE,
                origin, "target_$pageId")

        val page = pageManager.findPageItem(pageId)
        if (page != null) {
            if (hasDisplayRoot(args)) {
                page.openAsRoot()
            } else {
                page.displayPage()
            }
            return ActionResult(ActionStatus.HANDLED_SUCCESS)
        }
        Log.e("ActionHandler", "openPageForId failed: no page for id $pageId found.")
        return ActionResult(ActionStatus.NOT_HANDLED)
    }

    private fun openUrl(action: String?, args: Array<out String>): ActionResult {
        if (args.isEmpty()) {
            return ActionResult(ActionStatus.NOT_HANDLED)
        }

        val url = args[0]
        val origin = action + "_" + (if (args.size > 1) args[1] else "unknown")
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.OPEN_URL,
                origin, "url_$url")

        // Without a current activity nothing opens and NOT_HANDLED is returned, although the
        // OPEN_URL event has already been sent. The activity itself is passed only to PdfHelper;
        // the other branches go through AppUtils.
        val activity = AppHolder.getComponent().activity
        if (activity != null) {
            if (url.startsWith("tel:") || url.startsWith("telprompt:")) {
                AppUtils.dial(url)
            } else if (url.endsWith(".mp4")) {
                val videoUri = Uri.parse(url)
                val videoIntent = Intent(Intent.ACTION_VIEW)
                videoIntent.setDataAndType(videoUri, "video/mp4")
                AppUtils.startIntent(videoIntent)
            } else if (url.toLowerCase(Locale.US).endsWith(".pdf")) {
                PdfHelper.openPdf(activity, url)
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                AppUtils.startIntent(intent)
            }
            return ActionResult(ActionStatus.HANDLED_SUCCESS)
        }
        return ActionResult(ActionStatus.NOT_HANDLED)
    }

    private fun sendMail(args: Array<out String>): ActionResult {
        if (args.isEmpty()) {
            return ActionResult(ActionStatus.NOT_HANDLED)
        }

        val defaultSubject = extractSubject(args[0])
        val coreUrlString = args[0]
        // The address list is everything before the first "?"; without a "?" the whole string is
        // used.
        val mailToSubstringEndIndex = coreUrlString.indexOf("?")
        val coreUrlString1 = coreUrlString.substring(0, if (mailToSubstringEndIndex > -1) mailToSubstringEndIndex else args[0].length)
        val addresses = splitAddresses(coreUrlString1)
        val ccAddresses = if (args.size > 1) splitAddresses(args[1]) else null
        val bccAddresses = if (args.size > 2) splitAddresses(args[2]) else null

        // splitAddresses never returns an empty array, so addresses[0] exists; for an args[0] that
        // starts with "?" it is the empty string.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", addresses[0], null))
        intent.putExtra(Intent.EXTRA_EMAIL, addresses)
        // When the CC or BCC arguments are absent, these extras are put as null.
        intent.putExtra(Intent.EXTRA_CC, ccAddresses)
        intent.putExtra(Intent.EXTRA_BCC, bccAddresses)
        intent.putExtra(Intent.EXTRA_SUBJECT, if (args.size > 3) args[3] else defaultSubject)
        intent.putExtra(Intent.EXTRA_TEXT, if (args.size > 4) args[4] else null)

        // The activity is checked only after the intent is built; without one no chooser is shown
        // and NOT_HANDLED is returned.
        val activity = AppHolder.getComponent().activity
        if (activity == null) {
            Log.e("sendMail", "cannot send mail without activity context")
            return ActionResult(ActionStatus.NOT_HANDLED)
        }
        // The chooser lets the user pick a mail app, titled with the share_email_intent_title
        // string.
        activity.startActivity(Intent.createChooser(intent,
                AppUtils.getString(StringResourceIds.share_email_intent_title)))
        return ActionResult(ActionStatus.HANDLED_SUCCESS)
    }

    /**
     * args[0] is a comma-separated list of hall Realm ids, passed straight to the halls list page
     * without an existence check or an analytics event. Example: "h1,h2," becomes ["h1","h2"]
     * because trailing empty parts are dropped, while "h1,,h2" keeps its inner empty part.
     */
    private fun openHallsList(args: Array<out String>): ActionResult {
        if (args.isEmpty()) {
            return ActionResult(ActionStatus.NOT_HANDLED)
        }

        val hallRealmIdsString = args[0]
        val builder = pageManager.createHallsListPageItem()
        builder.withRealmIds(*hallRealmIdsString.split(",".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray())
        val page = builder.build()
        if (hasDisplayRoot(args)) {
            page.openAsRoot()
        } else {
            page.displayPage()
        }
        return ActionResult(ActionStatus.HANDLED_SUCCESS)
    }

    /**
     * Der "displayRoot" Handler steht an beliebiger Stelle in der ActionArg-Liste, wenn der
     * neue Screen als neuer Root auf dem Backstack platziert werden soll.
     *
     * @param args ActionArgs
     * @return true, wenn die ActionArgs den String "displayRoot" enthalten.
     */
    private fun hasDisplayRoot(args: Array<out String>): Boolean {
        // Exact, case-sensitive match against every argument, including position 0 and the origin
        // slot.
        return args.contains("displayRoot")
    }

    private fun extractSubject(query: String): String? {
        val lowerCaseQuery = query.toLowerCase()
        if (lowerCaseQuery.contains("subject=")) {
            try {
                val subjectStart = query.indexOf("subject=", ignoreCase = true) + "subject=".length
                val subjectEnd = query.indexOf("&", subjectStart)
                val rawSubject = query.substring(subjectStart, if (subjectEnd > -1) subjectEnd else query.length)
                return URLDecoder.decode(rawSubject, "UTF-8").toString()
            } catch (ignore: UnsupportedEncodingException) {
                // ignore
            }
        }
        return null
    }

    private fun splitAddresses(coreUrlString: String?): Array<String> {
        if (coreUrlString != null && "" != coreUrlString) {
            val stringAddresses = coreUrlString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            return stringAddresses.map { it.trim { it <= ' ' } }.toTypedArray()
        }
        return arrayOf("")
    }

    /**
     * Origin ist dabei im Format [Quellpage]_[Ziel] zu codieren, wobei [Quellpage] die ID des
     * Screens ist, von dem aus navigiert wird, und [Ziel] entweder der Instant oder eine ID
     * des Zielscreens.
     *
     * Beispiel für das Navigieren von Hauptliste zur Hallenliste: hauptliste_hallenliste
     *
     * @param eventLoggerOrigin [Quellpage] des Origins
     * @param args Argumente für den ActionHandler (Link etc.)
     * @return ActionResult
     */
    private fun openCustomEntity(eventLoggerOrigin: String?, args: Array<out String>): ActionResult {
        // The entity is checked twice: first in Realm by realmId, then loaded through a
        // CustomEntityManager, which use closes when the block ends. Either miss returns
        // NOT_HANDLED before any analytics event is sent.
        if (args.isEmpty() || isEntityMissing(CustomEntity::class.java, args[0])) {
            return ActionResult(ActionStatus.NOT_HANDLED)
        }

        val realmId = args[0]
        val origin = if (args.size > 1) args[1] else "unknown"
        CustomEntityManager.builder().build().use { customEntityManager ->
            val entity = customEntityManager.findByRealmId(realmId)
            if (entity == null) {
                Log.w("ActionHandler", "Keine Custom Entity gefunden für ID: $realmId")
                return ActionResult(ActionStatus.NOT_HANDLED)
            }

            // The origin joins eventLoggerOrigin and args[1] (or "unknown"), and the target
            // carries the entity's flags rather than its id.
            AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.NAVIGATE,
                    eventLoggerOrigin + "_" + origin, "customEntity_" + entity.flags)

            val builder = pageManager.createDynamicDetailPageItem()
            builder.setDetailPageId(realmId)
            val page = builder.build()
            if (hasDisplayRoot(args)) {
                page.openAsRoot()
            } else {
                page.displayPage()
            }
            return ActionResult(ActionStatus.HANDLED_SUCCESS)
        }
    }

    /**
     * Origin ist dabei im Format [Quellpage]_[Ziel] zu codieren, wobei [Quellpage] die ID des
     * Screens ist, von dem aus navigiert wird, und [Ziel] entweder der Instant oder eine ID
     * des Zielscreens.
     *
     * Beispiel für das Navigieren von Hauptliste zur Hallenliste: hauptliste_hallenliste
     *
     * @param eventLoggerOrigin [Quellpage] des Origins
     * @param args Argumente für den ActionHandler (Link etc.)
     * @param type Typ der Kategorie
     * @return ActionResult
     */
    private fun openCategory(eventLoggerOrigin: String?, args: Array<out String>, type: EntityKind): ActionResult {
        // args[0] is the category id and args[1] the origin; use closes the repository when the
        // block ends, also on the early returns.
        if (args.isEmpty()) {
            return ActionResult(ActionStatus.NOT_HANDLED)
        }

        val categoryId = args[0]
        val origin = if (args.size > 1) args[1] else "unknown"
        // Unlike the detail handlers, this sends the NAVIGATE event before the category is looked
        // up, so it is recorded even when the category does not exist. Example: action "home",
        // args ["c5"] tracks origin "home_unknown".
        CategoryRepository.builder().build().use { categoryRepository ->
            AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.NAVIGATE,
                    eventLoggerOrigin + "_" + origin, type.apiName + "_category_" + categoryId)

            // The CategoryPredicate passed along tests that a category's type equals type. A null
            // result is logged as an error and returns NOT_HANDLED.
            val category = categoryRepository.findCategory(categoryId,
                    CategoryPredicate(eventLoggerOrigin + "_" + origin, type, categoryId, args))
            if (category == null) {
                Log.e("ActionHandler", "gotoCategory failed: Category (id: " + categoryId + "  type: " +
                        type + ") does not exist")
                return ActionResult(ActionStatus.NOT_HANDLED)
            }

            // Each supported kind gets its own list page filtered to this single category id, and
            // event dates are also sorted chronologically and grouped by day. Any other EntityKind
            // yields null and then NOT_HANDLED. All branches produce a ListPageBuilder, so the
            // title and build steps below are shared.
            val builder: ListPageBuilder<*, *>? = when (type) {
                EntityKind.EXHIBITOR -> {
                    val b = pageManager.createExhibitorsListPageItem()
                    b.withCategoryIds(categoryId)
                    b
                }
                EntityKind.TRADEMARK -> {
                    val b = pageManager.createTrademarksListPageItem()
                    b.categories(categoryId)
                    b
                }
                EntityKind.PRODUCT -> {
                    val b = pageManager.createProductsListPageItem()
                    b.categoryIds(categoryId)
                    b
                }
                EntityKind.EVENT -> {
                    val b = pageManager.createEventsListPageItem()
                    b.categoryIds(categoryId)
                    b
                }
                EntityKind.EVENTDATE -> {
                    val b = pageManager.createEventDatesListPageItem()
                    b.setSortMode(ListSortOrder.CHRONOLOGICAL_GROUP_BY_DAY)
                    b.withCategoryIds(categoryId)
                    b
                }
                EntityKind.CUSTOM_ENTITY -> {
                    val b = pageManager.createCustomEntitiesListPageItem()
                    b.withCategoryIds(categoryId)
                    b
                }
                else -> {
                    null
                }
            }

            if (builder == null) {
                Log.e("ActionHandler", "gotoCategory failed: $categoryId $type")
                return ActionResult(ActionStatus.NOT_HANDLED)
            }

            // The list page is titled with the category's name.
            builder.setTitle(category.name)

            val page = builder.build()
            if (hasDisplayRoot(args)) {
                page.openAsRoot()
            } else {
                page.displayPage()
            }

            return ActionResult(ActionStatus.HANDLED_SUCCESS)
        }
    }

    /**
     * Same flow as openPersonDetail, with the event id in args[0] checked against SectionPart
     * objects in Realm.
     */
    private fun openEventDetail(action: String?, args: Array<out String>): ActionResult {
        if (args.isEmpty() || isEntityMissing(SectionPart::class.java, args[0])) {
            return ActionResult(ActionStatus.NOT_HANDLED)
        }

        val eventId = args[0]
        val origin = action + "_" + (if (args.size > 1) args[1] else "unknown")
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.NAVIGATE,
                origin, "eventDetails_$eventId")

        val builder = pageManager.createEventDetailsPageItem()
        builder.setEventId(eventId)
        val page = builder.build()
        if (hasDisplayRoot(args)) {
            page.openAsRoot()
        } else {
            page.displayPage()
        }
        return ActionResult(ActionStatus.HANDLED_SUCCESS)
    }

    /**
     * Same flow as openPersonDetail, with args[0] checked against EventDate objects in Realm.
     */
    private fun openEventDateDetail(action: String?, args: Array<out String>): ActionResult {
        if (args.isEmpty() || isEntityMissing(EventDate::class.java, args[0])) {
            return ActionResult(ActionStatus.NOT_HANDLED)
        }

        val eventDateId = args[0]
        val origin = action + "_" + (if (args.size > 1) args[1] else "unknown")
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.NAVIGATE,
                origin, "eventDateDetails_$eventDateId")

        val builder = pageManager.createEventDateDetailsPageItem()
        builder.setEventDateId(eventDateId)
        val page = builder.build()
        if (hasDisplayRoot(args)) {
            page.openAsRoot()
        } else {
            page.displayPage()
        }
        return ActionResult(ActionStatus.HANDLED_SUCCESS)
    }

    /**
     * The argument count decides the meaning. ["H1"] uses origin "unknown" and no topic day;
     * ["H1","menu"] uses origin "menu"; ["H1","menu","d2"] also preselects topic day "d2". The
     * hall name is not checked in Realm.
     */
    private fun openHallplanHall(action: String?, args: Array<out String>): ActionResult {
        if (args.isEmpty()) {
            return ActionResult(ActionStatus.NOT_HANDLED)
        }

        val hallName = args[0]
        val topicDayId: String?
        val origin: String
        when {
            args.size == 1 -> {
                origin = "unknown"
                topicDayId = null
            }
            args.size != 2 -> {
                origin = args[1]
                topicDayId = args[2]
            }
            else -> {
                origin = args[1]
                topicDayId = null
            }
        }
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.NAVIGATE,
                action + "_" + origin, "hallplan_hall_" + hallName)

        val builder = pageManager.createHallplanPageItem()
        builder.withHallName(hallName)
        // With fewer than three arguments the topic day passed here is null.
        builder.withSelectedTopicDayId(topicDayId)
        val page = builder.build()
        if (hasDisplayRoot(args)) {
            page.openAsRoot()
        } else {
            page.displayPage()
        }
        return ActionResult(ActionStatus.HANDLED_SUCCESS)
    }

    /**
     * Same flow as openPersonDetail, with args[0] checked against ExhibitorRecord objects in
     * Realm.
     */
    private fun openExhibitorDetail(action: String?, args: Array<out String>): ActionResult {
        if (args.isEmpty() || isEntityMissing(ExhibitorRecord::class.java, args[0])) {
            return ActionResult(ActionStatus.NOT_HANDLED)
        }

        val exhibitorId = args[0]
        val origin = action + "_" + (if (args.size > 1) args[1] else "unknown")
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.NAVIGATE,
                origin, "exhibitorDetails_$exhibitorId")

        val builder = pageManager.createExhibitorDetailsPageItem()
        builder.setExhibitorId(exhibitorId)
        val page = builder.build()
        if (hasDisplayRoot(args)) {
            page.openAsRoot()
        } else {
            page.displayPage()
        }
        return ActionResult(ActionStatus.HANDLED_SUCCESS)
    }

    /**
     * Führt die mit [LinkType] beschriebene Aktion aus. Passende Eventlogger werden automatisch gesendet.
     *
     * @param action Aktions-String
     * @param args Argumente für den ActionHandler (Link etc.)
     */
    fun reactOnAction(action: String?, actionType: LinkType, vararg args: String): ActionResult {
        // runBlocking is needed because sendInstantConnectRequest suspends on a backend call. It
        // blocks the calling thread until the chosen handler returns, so every action runs
        // synchronously on the caller's thread. All category links share openCategory with their
        // EntityKind, and three match types share openMatchConnection with different tabs.
        return runBlocking {
            when (actionType) {
                LinkType.PAGE_LINK -> {
                    openPageById(action, args)
                }
                LinkType.URL -> {
                    openUrl(action, args)
                }
                LinkType.SEND_MAIL -> {
                    sendMail(args)
                }
                LinkType.ORGANIZATION_LINK -> {
                    openExhibitorDetail(action, args)
                }
                LinkType.ORGANIZATION_CATEGROY_LINK -> {
                    openCategory(action, args, EntityKind.EXHIBITOR)
                }
                LinkType.EVENT_LINK -> {
                    openEventDetail(action, args)
                }
                LinkType.EVENT_CATEGORY_LINK -> {
                    openCategory(action, args, EntityKind.EVENT)
                }
                LinkType.EVENTDATE_LINK -> {
                    openEventDateDetail(action, args)
                }
                LinkType.EVENTDATE_CATEGORY_LINK -> {
                    openCategory(action, args, EntityKind.EVENTDATE)
                }
                LinkType.PERSON_LINK -> {
                    openPersonDetail(action, args)
                }
                LinkType.PERSONFUNCTION_LINK -> {
                    openPersonFunctionList(action, args)
                }
                LinkType.HALL_LINK -> {
                    openHallplanHall(action, args)
                }
                LinkType.STAND_LINK -> {
                    openHallplanStand(action, args)
                }
                LinkType.PRODUCT_LINK -> {
                    openProductDetail(action, args)
                }
                LinkType.PRODUCT_CATEGORY_LINK -> {
                    openCategory(action, args, EntityKind.PRODUCT)
                }
                LinkType.ORGANIZATION_NEWS_LINK -> {
                    // TODO: implement the organization_news action
                    Log.i("ActionHandler", "action $actionType not yet implemented")
                    ActionResult(ActionStatus.NOT_HANDLED)
                }
                LinkType.ORGANIZATION_NEWS_CATEGORY_LINK -> {
                    // TODO: implement the organization_news_category action
                    Log.i("ActionHandler", "action $actionType not yet implemented")
                    ActionResult(ActionStatus.NOT_HANDLED)
                }
                LinkType.CUSTOMENTITY_LINK -> {
                    openCustomEntity(action, args)
                }
                LinkType.CUSTOMENTITY_CATEGORY_LINK -> {
                    openCategory(action, args, EntityKind.CUSTOM_ENTITY)
                }
                LinkType.SPECIFIC_HALL_LIST -> {
                    openHallsList(args)
                }
                LinkType.TRADEMARK_LINK -> {
                    openTrademarkDetail(action, args)
                }
                LinkType.TRADEMARK_CATEGORY_LINK -> {
                    openCategory(action, args, EntityKind.TRADEMARK)
                }
                LinkType.SHOW_MATCH_CONNECTION_REQUEST -> {
                    openMatchConnection(BackendCommunicator.MatchItemsType.REQUESTED, args)
                }
                LinkType.SHOW_MATCH_CONNECTION_CONNECTED -> {
                    openMatchConnection(BackendCommunicator.MatchItemsType.CONNECTED, args)
                }
                LinkType.MATCH_INSTANT_CONNECT -> {
                    sendInstantConnectRequest(args)
                }
                LinkType.PROCESS_CHAT_MESSAGE -> {
                    openMatchConnection(BackendCommunicator.MatchItemsType.CHAT, args)
                }
                else -> {
                    ActionResult(ActionStatus.NOT_HANDLED)
                }
            }
        }
    }

    /**
     * A kind that parseActionType does not recognise becomes NONE and ends as NOT_HANDLED; action
     * is passed on unchanged and becomes part of the analytics origins.
     */
    fun reactOnActionKind(action: String?, actionKind: String,
                          vararg args: String): ActionResult {
        val actionType = parseActionType(actionKind)
        return reactOnAction(action, actionType, *args)
    }

    /**
     * args[0] is the connect token. A logged-out user gets HANDLED_ERROR carrying the
     * not-logged-in dialog title and message. Otherwise the backend result's targetId is used as a
     * person id: if it exists locally the person page is pushed, without consulting displayRoot,
     * and a null result or an unknown person gives NOT_HANDLED. No analytics event is sent.
     */
    private suspend fun sendInstantConnectRequest(args: Array<out String>): ActionResult {
        val token = if (args.isNotEmpty()) args[0] else return ActionResult(ActionStatus.NOT_HANDLED)

        if (!BackendHelper.isLoggedIn()) {
            val r = ActionResult(ActionStatus.HANDLED_ERROR)
            r.title = AppUtils.getString(StringResourceIds.dialog_match_not_logged_in_title)
            r.message = AppUtils.getString(StringResourceIds.dialog_match_not_logged_in_message)
            return r
        }

        // This call suspends until the backend answers, and because of the runBlocking in
        // reactOnAction the caller's thread waits with it.
        val result = BackendHelper.getConnectionResult(token)

        if (result != null) {
            val personId = result.targetId
            if (isEntityMissing(Person::class.java, personId)) {
                return ActionResult(ActionStatus.NOT_HANDLED)
            }

            val builder = AppHolder.getComponent().pageManager.createPersonDetailsPageItem()
            builder.withPersonId(personId)
            val page = builder.build()
            page.displayPage()
            return ActionResult(ActionStatus.HANDLED_SUCCESS)
        }
        return ActionResult(ActionStatus.NOT_HANDLED)
    }

    /**
     * Maps a kind string to a LinkType by exact, case-sensitive comparison, with several aliases
     * per type; "exhibitor", "organization" and "navigateToExhibitor" all give ORGANIZATION_LINK.
     * null and unknown strings, including other casings such as "URL", give NONE.
     */
    fun parseActionType(action: String?): LinkType {
        if (action == null) {
            return LinkType.NONE
        }

        return when (action) {
            "organizationcategorylink" -> LinkType.ORGANIZATION_CATEGROY_LINK
            "organizationnewscategorylink" -> LinkType.ORGANIZATION_NEWS_CATEGORY_LINK
            "eventcategorylink" -> LinkType.EVENT_CATEGORY_LINK
            "eventdatecategorylink" -> LinkType.EVENTDATE_CATEGORY_LINK
            "productcategorylink" -> LinkType.PRODUCT_CATEGORY_LINK
            "customentitycategorylink" -> LinkType.CUSTOMENTITY_CATEGORY_LINK
            "trademarkcategorylink" -> LinkType.TRADEMARK_CATEGORY_LINK
            "organizationlink" -> LinkType.ORGANIZATION_LINK
            "personlink" -> LinkType.PERSON_LINK
            "personfunctionlink" -> LinkType.PERSONFUNCTION_LINK
            "eventlink" -> LinkType.EVENT_LINK
            "eventdatelink" -> LinkType.EVENTDATE_LINK
            "halllink" -> LinkType.HALL_LINK
            "standlink" -> LinkType.STAND_LINK
            "customentitylink" -> LinkType.CUSTOMENTITY_LINK
            "productlink" -> LinkType.PRODUCT_LINK
            "trademarklink" -> LinkType.TRADEMARK_LINK
            "organizationnewslink" -> LinkType.ORGANIZATION_NEWS_LINK
            "exhibitor" -> LinkType.ORGANIZATION_LINK
            "organization" -> LinkType.ORGANIZATION_LINK
            "organizationcategory" -> LinkType.ORGANIZATION_CATEGROY_LINK
            "organizationCategory" -> LinkType.ORGANIZATION_CATEGROY_LINK
            "exhibitorCategory" -> LinkType.ORGANIZATION_CATEGROY_LINK
            "pagelink" -> LinkType.PAGE_LINK
            "showMatchConnectionRequest" -> LinkType.SHOW_MATCH_CONNECTION_REQUEST
            "showMatchConnectionConnected" -> LinkType.SHOW_MATCH_CONNECTION_CONNECTED
            "connect" -> LinkType.MATCH_INSTANT_CONNECT
            "processChatMessage" -> LinkType.PROCESS_CHAT_MESSAGE
            "getChatMessage" -> LinkType.GET_CHAT_MESSAGE
            "url" -> LinkType.URL
            "executeURL" -> LinkType.URL
            "openExternURLRequest" -> LinkType.URL
            "openInternURLRequest" -> LinkType.URL
            "externURL" -> LinkType.URL
            "internURL" -> LinkType.URL
            "externUrl" -> LinkType.URL
            "internUrl" -> LinkType.URL
            "executeUrl" -> LinkType.URL
            "navigateToEventCategory" -> LinkType.EVENT_CATEGORY_LINK
            "navigateToEventDateCategory" -> LinkType.EVENTDATE_CATEGORY_LINK
            "navigateToExhibitorCategory" -> LinkType.ORGANIZATION_CATEGROY_LINK
            "navigateToCustomEntityCategory" -> LinkType.CUSTOMENTITY_CATEGORY_LINK
            "page" -> LinkType.PAGE_LINK
            "navigateToRequest" -> LinkType.PAGE_LINK
            "navigateToExhibitor" -> LinkType.ORGANIZATION_LINK
            "navigateToPerson" -> LinkType.PERSON_LINK
            "navigateToPersonFunction" -> LinkType.PERSONFUNCTION_LINK
            "navigateToHallplan" -> LinkType.HALL_LINK
            "navigateToCustomEntity" -> LinkType.CUSTOMENTITY_LINK
            "navigateToEvent" -> LinkType.EVENT_LINK
            "navigateToEventDate" -> LinkType.EVENTDATE_LINK
            "customEntity" -> LinkType.CUSTOMENTITY_LINK
            "eventDate" -> LinkType.EVENTDATE_LINK
            "event" -> LinkType.EVENT_LINK
            "sendMail" -> LinkType.SEND_MAIL
            "hallList" -> LinkType.SPECIFIC_HALL_LIST
            "hallplanStand" -> LinkType.STAND_LINK
            else -> LinkType.NONE
        }
    }
}
