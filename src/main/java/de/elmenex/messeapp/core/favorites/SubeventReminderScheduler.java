package de.elmenex.messeapp.core.favorites;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.events.FavoriteChangedEvent;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.realm.model.EventDate;

import io.realm.Realm;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sets an alarm for every favorite event date that lies ahead, which starts
 * SubeventReminderService shortly before the date begins (at the start of its day when it is
 * all-day or has no start time). The service checks again that the date is still a favorite when
 * the alarm fires, so alarms of dates removed since are left to run out.
 */
public class SubeventReminderScheduler {

    private static final String LOG_TAG = SubeventReminderScheduler.class.getSimpleName();
    /**
     * Timed reminders fire this long before the start time: 15 minutes, 900,000 ms. All-day dates
     * and dates without a start time get no lead time.
     */
    static final long LEAD_TIME_MILLIS = 15 * 60 * 1000;

    /**
     * Runs after the posting code has returned, so a change written in a transaction is committed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onFavoriteChangedEvent(FavoriteChangedEvent event) {
        scheduleReminders();
    }

    public void scheduleReminders() {
        Context context = AppHolder.component.getAppContext();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long now = System.currentTimeMillis();
        // Both realms are closed when the try block ends, on the early return as well.
        try (Realm realm = AppHolder.component.getRealmInstance(); Realm userRealm = AppHolder.component.getUserRealmInstance()) {
            String[] ids = UserContentUtils.getFavoriteIds(userRealm, UserContentType.EVENT_DATE);
            // With no favorite dates there is nothing to schedule, so the query is not run with an
            // empty id list.
            if (ids.length == 0) {
                return;
            }
            for (EventDate eventDate : realm.where(EventDate.class).in("realmId", ids).findAll()) {
                Long remindAt = reminderTime(eventDate);
                // A date without a day, or one whose reminder time has passed, gets no alarm, so
                // alarms are never set for the past.
                if (remindAt == null || remindAt <= now) {
                    continue;
                }
                Intent intent = new Intent(context, SubeventReminderService.class);
                intent.putExtra("subeventId", eventDate.getId());
                // One alarm per date: the request code comes from the id, so setting it again
                // replaces the earlier alarm.
                PendingIntent operation = PendingIntent.getService(context, eventDate.getId().hashCode(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                alarmManager.set(AlarmManager.RTC_WAKEUP, remindAt, operation);
                Log.d(LOG_TAG, "reminder for " + eventDate.getId() + " at " + new Date(remindAt));
            }
        }
    }

    /**
     * The day comes from the date, the time of day from the start time; null without a day.
     */
    static Long reminderTime(EventDate eventDate) {
        Date day = eventDate.l1();
        if (day == null) {
            return null;
        }
        // Calendar.getInstance uses the device's default time zone, so day and time are read in
        // local time.
        Calendar begin = Calendar.getInstance();
        begin.setTime(day);
        Date startTime = eventDate.getStartTime();
        // All-day dates and dates without a start time get a reminder at midnight at the start of
        // the day.
        if (eventDate.isFullTime() || startTime == null) {
            begin.set(Calendar.HOUR_OF_DAY, 0);
            begin.set(Calendar.MINUTE, 0);
            begin.set(Calendar.SECOND, 0);
            begin.set(Calendar.MILLISECOND, 0);
            return begin.getTimeInMillis();
        }
        Calendar time = Calendar.getInstance();
        time.setTime(startTime);
        // Only hour and minute come from the start time; its own day is ignored. Example: a start
        // time of 09:30 gives a reminder at 09:15 on the date's day.
        begin.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        begin.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        begin.set(Calendar.SECOND, 0);
        begin.set(Calendar.MILLISECOND, 0);
        return begin.getTimeInMillis() - LEAD_TIME_MILLIS;
    }
}
