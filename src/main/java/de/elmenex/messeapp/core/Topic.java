/*
 * Represents one topic identified by a string id. It holds the inclusive list of calendar days
 * between its start and end date, plus per-topic flags kept in default SharedPreferences. Start
 * and end setters each rebuild the whole day list, keeping the other bound from the current first
 * or last day. The loaded and emergency-supply flags live in shared string sets keyed by topic id,
 * so every Topic with the same id sees the same flags.
 */
package de.elmenex.messeapp.core;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import de.elmenex.messeapp.core.di.SessionComponent;
import de.elmenex.messeapp.core.tools.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Topic {
    private SessionComponent handler;
    private SharedPreferences preferences;

    private String topicId;
    private int resId;

    /**
     * Locale.US keeps the numeric "yyyy-MM-dd HH:mm" and "yyyy-MM-dd" patterns parsing the same
     * whatever the device locale is.
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private List<Date> dates = new ArrayList<>();

    public Topic(String id) {
        this(id, null, null);
    }

    public Topic(String id, String startDate, String endDate) {
        this(id, startDate, endDate, 0);
    }

    /**
     * The start is set before the end. With no dates yet, setStartDate yields a one-day list, and
     * setEndDate then extends it from that first day. The handler is created last, so it receives
     * a topic whose id and dates are already set.
     */
    public Topic(String id, String startDate, String endDate, int resId) {
        preferences = PreferenceManager.getDefaultSharedPreferences(AppHolder.instance);

        this.topicId = id;
        this.resId = resId;

        setStartDate(startDate);
        setEndDate(endDate);

        handler = AppHolder.instance.createTopicComponent(this);

        getDisplayName();
    }

    private String getDisplayName() {
        // Ids that start with four digits and an underscore lose that prefix, so
        // "1234_spring_fair" gives "spring_fair". Any other id is returned unchanged.
        if (!topicId.matches("^\\d{4}_.*")) {
            return topicId;
        }
        String name = topicId;
        return name.substring(name.indexOf("_") + 1);
    }

    private void updateDates(Date startDate, Date endDate) {
        dates.clear();
        // A missing bound is copied from the other, so a single date gives a one-day list. If both
        // are null the list stays empty, and an end before the start also leaves it empty because
        // the loop never runs.
        if (startDate != null || endDate != null) {
            if (startDate == null)
                startDate = endDate;
            if (endDate == null)
                endDate = startDate;
            startDate = DateUtils.truncateToDay(startDate);
            endDate = DateUtils.truncateToDay(endDate);
            // Example: a start on day D at 14:00 and an end on D+2 at 09:00 are truncated to their
            // days, giving three entries: D, D+1 and D+2.
            for (Date d = startDate; d.compareTo(endDate) <= 0; d = nextDay(d))
                dates.add(d);
        }
    }

    private static Date nextDay(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    public Date getLastDate() {
        return dates.isEmpty() ? null : dates.get(dates.size() - 1);
    }

    public Date getFirstDate() {
        return dates.isEmpty() ? null : dates.get(0);
    }

    public SessionComponent getHandler() {
        return handler;
    }

    public List<Date> getDates() {
        return Collections.unmodifiableList(dates);
    }

    public String getTopicId() {
        return topicId;
    }

    public boolean isLoaded() {
        return preferences.getStringSet("loadedTopics", Collections.emptySet()).contains(topicId);
    }

    public boolean isEmergencySupply() {
        return preferences.getStringSet("emergencySupplyTopics", Collections.emptySet()).contains(topicId);
    }

    /**
     * Entries are "date|text"; a date written as "{n}" means n days after topicDate.
     */
    public Map<Date, String> getDateTexts(Date topicDate) {
        if (resId == 0)
            return Collections.emptyMap();

        String[] dateTexts = AppHolder.instance.getResources().getStringArray(resId);
        Map<Date, String> result = new HashMap<>(dateTexts.length);
        for (String str : dateTexts) {
            try {
                // The limit of 2 keeps any further '|' inside the text. An entry without '|'
                // throws on parts[1] and, like an unparsable date, is skipped. If a date appears
                // twice, the later entry's text wins.
                String[] parts = str.split("\\|", 2);

                String datePart = parts[0];
                // "{2}" becomes topicDate plus 2*24*60 = 2880 minutes, two days later. A plain
                // date is parsed as yyyy-MM-dd.
                result.put(datePart.matches("\\{.*\\}")
                        ? DateUtils.addMinutes(topicDate, Integer.parseInt(datePart.replaceAll("[\\{\\}]", "")) * 24 * 60)
                        : dateFormat.parse(datePart), parts[1]);
            } catch (Exception e) {
            }
        }
        return result;
    }

    public void setLoaded(boolean loaded) {
        // The set returned by getStringSet must not be modified, so it is copied before editing.
        // apply writes the change asynchronously.
        Set<String> loadedTopics = new HashSet<>(preferences.getStringSet("loadedTopics", Collections.emptySet()));
        if (loaded)
            loadedTopics.add(topicId);
        else
            loadedTopics.remove(topicId);
        preferences.edit().putStringSet("loadedTopics", loadedTopics).apply();
    }

    public void setEmergencySupply(boolean emergency) {
        Set<String> emergencyTopics = new HashSet<>(preferences.getStringSet("emergencySupplyTopics", Collections.emptySet()));
        if (emergency)
            emergencyTopics.add(topicId);
        else
            emergencyTopics.remove(topicId);
        preferences.edit().putStringSet("emergencySupplyTopics", emergencyTopics).apply();
    }

    public void setEndDate(String date) {
        try {
            setEndDate(date != null ? dateTimeFormat.parse(date) : null);
        } catch (ParseException e) {
            Log.e("Topic", "invalid end date", e);
        }
    }

    public void setEndDate(Date date) {
        updateDates(getFirstDate(), date);
    }

    public void saveSelectedTopic() {
        preferences.edit().putString("selectedTopic", topicId).apply();
    }

    public void setStartDate(String date) {
        try {
            setStartDate(date != null ? dateTimeFormat.parse(date) : null);
        } catch (ParseException e) {
            Log.e("Topic", "invalid start date", e);
        }
    }

    public void setStartDate(Date date) {
        updateDates(date, getLastDate());
    }
}
