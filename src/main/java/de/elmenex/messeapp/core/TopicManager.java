/*
 * Tracks which topic is selected among the topics in the app configuration, and indexes those
 * topics by id when it is constructed. getOrSelectTopic selects lazily. It first tries the id
 * stored under the preference key selectedTopic, as long as that id is still in the index.
 * Otherwise it falls back to findLatestTopic. setTopic is the only place the selection changes: it
 * saves the topic, notifies listeners and can post a sticky EventBus event.
 */
package de.elmenex.messeapp.core;

import android.content.SharedPreferences;
import android.util.Log;

import app.placeholder.Sentinel;

import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class TopicManager {

    private static final String TAG = "x5";
    private Topic selectedTopic;
    private SharedPreferences prefs = AppUtils.getPreferences();
    private Map<String, Topic> topicsById = new HashMap<>();

    @Inject
    public TopicManager() {

        for (Topic topic : AppConfig.getInstance().navigationItems) {
            // If two topics share an id, the one later in the array wins.
            topicsById.put(topic.getTopicId(), topic);
        }

    }

    public Topic getTopic() {
        return selectedTopic;
    }

    @NotNull
    public Topic getOrSelectTopic() {

        if (selectedTopic == null) {

            String storedId = prefs.getString("selectedTopic", null);

            if ((storedId != null) && topicsById.containsKey(storedId)) {
                // Passing false here means lazy selection never posts an EventBus event.
                setTopic(topicsById.get(storedId), false);
            } else {
                Topic latest = findLatestTopic();
                setTopic(latest, false);
            }
        }

        return selectedTopic;
    }

    /**
     * Returns the running topic; otherwise the next upcoming one, or the latest if all have ended.
     */
    @NotNull
    public Topic findLatestTopic() {
        Topic[] navigationItems = AppConfig.getInstance().navigationItems;

        // Sorts the shared configuration array in place by first date, so later readers see it
        // reordered. An empty array makes the next index -1 and throws.
        Arrays.sort(navigationItems, (o1, o2) -> o1.getFirstDate().compareTo(o2.getFirstDate()));

        Topic latestTopic = navigationItems[navigationItems.length - 1];

        // Walks from the latest start backwards. Example: topics on days 1–3, 10–12 and 20–22,
        // with now at day 15. The 20–22 topic is upcoming and is remembered. Then 10–12 has ended,
        // so 20–22 is returned.
        for (int i = navigationItems.length - 1; i >= 0; i--) {
            Topic topic = navigationItems[i];

            long now = System.currentTimeMillis();
            long startDate = topic.getFirstDate().getTime();
            long endDate = topic.getLastDate().getTime();

            if (endDate < now) {
                return latestTopic;
            }

            if (startDate < now) {
                return topic;
            }

            latestTopic = topic;
        }

        return latestTopic;
    }

    public Topic findTopic(String id, boolean autoSelect) {
        Topic match = topicsById.get(id);

        if (match != null) {
            return match;
        }

        if (autoSelect) {
            return findLatestTopic();
        }

        return null;
    }

    public Map<String, Topic> getTopics() {
        return topicsById;
    }

    /**
     * Sets the topic, saves it and notifies about the switch.
     * @param topic new Topic
     * @param bindUI whether to post the switch event on the EventBus
     * @return true if Topic has changed
     */
    public boolean setTopic(Topic topic, boolean bindUI) {

        // A null topic always gets past this check, so setTopic(null, …) clears the selection and
        // returns true.
        if (topic != null && topic.equals(selectedTopic)) {
            return false;
        }

        selectedTopic = topic;

        String storedId = "null";

        if (selectedTopic != null) {
            selectedTopic.saveSelectedTopic();

            storedId = selectedTopic.getTopicId();
        }

        AppUtils.notifyTopicSwitched();
        Log.i(TAG, "topic switched to " + storedId);

        // Sticky, so the launcher that a restart brings up after the switch gets it too.
        if (bindUI) {
            EventBus.getDefault().postSticky(new Sentinel());
        }

        return true;
    }

}
