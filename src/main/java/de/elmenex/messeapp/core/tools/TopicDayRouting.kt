package de.elmenex.messeapp.core.tools

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import app.store.EntityType
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.StringResIds
import de.elmenex.messeapp.core.StringResourceIds
import de.elmenex.messeapp.core.Topic
import de.elmenex.messeapp.core.events.ScheduledStatusEvent
import de.elmenex.messeapp.core.list.ListUtils
import de.elmenex.messeapp.core.model.UserContentType
import de.elmenex.messeapp.core.model.UserContentUtils
import de.elmenex.messeapp.core.schedule.NoteRecord
import de.elmenex.messeapp.core.schedule.NoteRepository
import de.elmenex.messeapp.core.schedule.ScheduleEntry
import de.elmenex.messeapp.core.stand.Hall
import de.elmenex.messeapp.core.network.date.isEligible
import de.elmenex.messeapp.core.tools.AppUtils.getString
import io.realm.Realm
import io.realm.kotlin.oneOf
import io.realm.kotlin.where
import java.util.Date
import org.greenrobot.eventbus.EventBus

/**
 * The public entry points test whether a scheduling change alters the set of halls bound to a
 * topic day. When it does, they ask the user for confirmation through a dialog. They then persist
 * through the private persist helpers, each of which posts a ScheduledStatusEvent and shows a
 * count snackbar.
 */
object TopicDayRouting {

  /**
   * Callers pass the needsRecalculation result as async. So the route is marked stale only when
   * the day's hall set would change.
   */
  private fun persistAddContents(realm: Realm, ucRealm: Realm, topicDay: NoteRecord, userContents: Collection<ScheduleEntry>, view: View, async: Boolean) {
    if (async) {
      // Marks the day's route stale in the main realm, in its own transaction before the schedule
      // entries change.
      realm.executeTransaction { AppHolder.component.topicDayProvider.dayStore.findRouteForDay(topicDay, true)?.isStale = true }
    }

    // All entries gain the date inside one transaction, so a failure part-way through leaves none
    // of them changed.
    ucRealm.executeTransaction { userContents.forEach { it.addDate(topicDay) } }

    // The event is posted after the commit, so subscribers that read the schedule see the new
    // dates.
    EventBus.getDefault().post(ScheduledStatusEvent(topicDay.date))
    showSelectionSnackbar(ucRealm, topicDay, view)
  }

  /**
   * This is true when buildMap returns null or an empty map. The add path uses it to skip the
   * dialog for days with no bound halls.
   */
  private fun hasNoBindings(topicDay: NoteRecord): Boolean =
    AppHolder.component.topicDayProvider.topicMapper.buildMap(topicDay).let { bindings -> bindings == null || bindings.isEmpty() }

  /**
   * This mirrors persistAddContents but takes topicDay out of each entry's dates.
   */
  private fun persistRemoveContents(realm: Realm, ucRealm: Realm, topicDay: NoteRecord, userContents: Collection<ScheduleEntry>, view: View, async: Boolean) {
    if (async) {
      realm.executeTransaction { AppHolder.component.topicDayProvider.dayStore.findRouteForDay(topicDay, true)?.isStale = true }
    }

    ucRealm.executeTransaction { userContents.forEach { it.removeDate(topicDay) } }

    EventBus.getDefault().post(ScheduledStatusEvent(topicDay.date))
    showSelectionSnackbar(ucRealm, topicDay, view)
  }

  /**
   * The dialog has no callback, so the caller reports failure to its listener itself.
   */
  private fun showScheduleLimitDialog(context: Context) {
    AlertDialog.Builder(context)
      .setTitle(StringResourceIds.routing_schedule_limit_dialog_title)
      .setMessage(StringResourceIds.routing_schedule_limit_dialog_message)
      .setPositiveButton(StringResourceIds.dialog_ok) { _, _ -> }
      .show()
  }
  
  /**
   * The result is true when the user aborts, by back or outside-touch cancel or by the Cancel
   * button. It is false only for Continue. Callers treat true as failure.
   */
  private fun showRecalculateDialog(context: Context, result: ((Boolean) -> Unit)?) {
    AlertDialog.Builder(context)
      .setTitle(StringResourceIds.routing_schedule_recalculate_dialog_title)
      .setMessage(StringResourceIds.routing_schedule_recalculate_dialog_message)
      .setOnCancelListener { result?.invoke(true) }
      .setNegativeButton(StringResourceIds.dialog_cancel) { _, _ -> result?.invoke(true) }
      .setPositiveButton(StringResourceIds.dialog_continue) { _, _ -> result?.invoke(false) }
      .show()
  }
  
  private fun showSelectionSnackbar(ucRealm: Realm, topicDay: NoteRecord, view: View?) {
    // Only exhibitor entries are counted, read after the commit so the new state is included.
    val count = UserContentUtils.countScheduledOnDate(ucRealm, UserContentType.EXHIBITOR, topicDay.date).toInt()

    val message =
      if (count > 0) AppUtils.getQuantityString(StringResIds.routing_topicday_selected_summary, count)
      else getString(StringResourceIds.routing_topicday_selected_summary_zero)
    // The message is built even when no view is given, but it is only shown with one.
    if (view != null) {
      Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }
  }
  
  /**
   * JvmOverloads lets Java callers omit the topic, so the default is the one from topicManager.
   */
  @JvmOverloads
  fun refreshTopicDays(topic: Topic = AppHolder.component.topicManager().orSelectTopic) =
    rebuildTopicDays(topic)
  
  // Compares the halls of the scheduled exhibitors with the halls currently bound to the topic day.
  private fun needsRecalculation(topicDay: NoteRecord, added: Collection<String>? = null, removed: Collection<String>? = null): Boolean =
    AppHolder.component.realmCombo.use { persistence ->
      val realm = persistence.realm
      val ucRealm = persistence.userContentRealm
      val provider = AppHolder.component.topicDayProvider
      val bindings = provider.topicMapper.buildMap(topicDay)

      if (bindings == null || bindings.isEmpty()) {
        true
      } else {
        // The pending change is applied to this copy of the id list before anything is saved, so
        // the check reflects the schedule as it would look afterwards.
        val selected = UserContentUtils.getScheduledIdList(ucRealm, UserContentType.EXHIBITOR, topicDay.date)
        added?.let { selected.addAll(it) }
        removed?.let { selected.removeAll(it) }

        val query = realm.where(Hall::class.java)
        // This finds halls that have a stand whose binding points to any selected exhibitor. Halls
        // that have no node in the provider's store are dropped by mapNotNull.
        query.oneOf(ListUtils.joinPath("stands", "standBindings", "exhibitor", "realmId"), selected.toTypedArray())
        val selectedHalls = query
          .findAll()
          .mapNotNull { provider.store.getNode(it.realmId)?.uniqueId }
          .toSet()

        when {
          bindings.keys == selectedHalls -> false
          bindings.filterValues { it.accessible }.keys == selectedHalls -> false
          else -> true
        }
      }
    }
  
  /**
   * The limit counts only entries not yet on this day plus those already scheduled. Example: with
   * 98 scheduled and 3 new entries, 101 exceeds 100, so the limit dialog appears and the listener
   * gets false.
   */
  fun addUserContentsChecked(realm: Realm, ucRealm: Realm, topicDay: NoteRecord, userContents: Collection<ScheduleEntry>, view: View, listener: (Boolean) -> Unit) {
    userContents
      .filter { !it.dates.contains(topicDay) }
      .let {
        val success = it.size + UserContentUtils.countScheduledOnDate(ucRealm, UserContentType.EXHIBITOR, topicDay.date).toInt() <= 100
        if (!success) {
          showScheduleLimitDialog(view.context)
          listener(false)
          // This is a non-local return from the inline let, so it leaves addUserContentsChecked
          // without persisting.
          return
        }
      }

    // Every entry's id is added here, including entries already on the day, unlike in the limit
    // check above.
    val added = userContents.map { it.relatedEntityId }
    val needsRecalc = needsRecalculation(topicDay, added)

    // With no bindings, needsRecalc is true but no dialog is shown. The direct persist therefore
    // still marks the route stale.
    if (topicDay.date.isEligible && !hasNoBindings(topicDay) && needsRecalc) {
      showRecalculateDialog(view.context) {
        if (it) {
          listener(false)
        } else {
          // The persist flag is the recalculation result, so the day's route is marked stale only
          // when its halls change.
          persistAddContents(realm, ucRealm, topicDay, userContents, view, needsRecalc)
          listener(true)
        }
      }
    } else {
      persistAddContents(realm, ucRealm, topicDay, userContents, view, needsRecalc)
      listener(true)
    }
  }
  
  /**
   * This takes topicDay out of the entries' dates. Unlike the add path, there is no hasNoBindings
   * test, so a day without bindings on an eligible date always prompts.
   */
  fun addUserContentsWithRecalc(realm: Realm, ucRealm: Realm, topicDay: NoteRecord, userContents: Collection<ScheduleEntry>, view: View, listener: (Boolean) -> Unit) {
    val removed = userContents.map { it.relatedEntityId }
    val needsRecalc = needsRecalculation(topicDay, removed = removed)

    if (topicDay.date.isEligible && needsRecalc) {
      showRecalculateDialog(view.context) {
        if (it) {
          listener(false)
        } else {
          persistRemoveContents(realm, ucRealm, topicDay, userContents, view, needsRecalc)
          listener(true)
        }
      }
    } else {
      persistRemoveContents(realm, ucRealm, topicDay, userContents, view, needsRecalc)
      listener(true)
    }
  }
  
  fun addUserContentByDate(realm: Realm, ucRealm: Realm, topicDate: Date, userContent: ScheduleEntry, view: View, listener: (Boolean) -> Unit) {
    // The day is matched by exact Date. When no record matches, the method returns without calling
    // the listener.
    val topicDay: NoteRecord
        = ucRealm
        .where<NoteRecord>()
        .equalTo("date", topicDate)
        .findFirst() ?: return

    // This toggles the entry: it is added when not yet on the day and removed otherwise.
    if (!userContent.dates.contains(topicDay)) {
      addUserContentsChecked(realm, ucRealm, topicDay, setOf(userContent), view, listener)
    } else {
      addUserContentsWithRecalc(realm, ucRealm, topicDay, setOf(userContent), view, listener)
    }
  }

  fun rebuildTopicDays(topic: Topic) {
    NoteRepository
      .builder()
      .setDataSource(EntityType.ROUTING)
      .build()
      .use { repository ->
        repository.realm.run {
          // copyFromRealm yields unmanaged copies. Setting dateText on them changes nothing stored
          // until repository.save.
          val oldTopicDays = copyFromRealm(where<NoteRecord>().findAll())
          val topicDays = mutableMapOf<Date, NoteRecord>()
          for (oldTopicDay in oldTopicDays) {
            topicDays[oldTopicDay.date] = oldTopicDay
          }
          // The default entrance and exit come from the first stored day and go to every newly
          // created day; with no stored days both are null.
          val topicRealmId = oldTopicDays.asSequence().map { it.topicRealmId }.firstOrNull()
          val topicName = oldTopicDays.asSequence().map { it.topicName }.firstOrNull()

          repository.autoCommit = false

          // Both ends are truncated to the day so that loop dates match the keys of stored days.
          var date = topic.firstDate.truncateToDay()
          val lastDate = topic.lastDate.truncateToDay()
          val dateTexts: Map<Date, String> = topic.getDateTexts(date)

          // The range includes lastDate. For example, a topic running from the 1st to the 3rd
          // yields three saved days.
          while (date <= lastDate) {
            val topicDay =
              topicDays[date] ?: run {
                NoteRecord().apply {
                  // The epoch milliseconds of the day's start serve as the id of a new record.
                  realmId = date.time.toString()
                  this.date = date
                  this.topicRealmId = topicRealmId
                  this.topicName = topicName
                }
              }

            // A day missing from dateTexts gets a null dateText, which overwrites any text it had
            // before.
            topicDay.dateText = dateTexts[topicDay.date]

            repository.save(topicDay)
            // advance by one day (1440 minutes)
            date = date.addMinutes(1440)
          }
          repository.findAll()
        }
      }
  }
}
